/*
 * Mod entry point. Its constructor passes the game directory and a logger to the shared init, then
 * logs that initialization finished.
 */
package ru.selrorel.performancehud;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

@Mod(PerformanceHudCommon.MOD_ID)
public final class PerformanceHud {
    private static final Logger LOGGER = LogUtils.getLogger();

    public PerformanceHud() {
        PerformanceHudCommon.init(FMLPaths.GAMEDIR.get(), LOGGER);
        LOGGER.info("{} initialized", PerformanceHudCommon.MOD_NAME);
    }
}
