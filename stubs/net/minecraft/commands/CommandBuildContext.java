// Stand-in for Minecraft's CommandBuildContext, handed to Fabric's command callback: compiled, never used.
package net.minecraft.commands;

public interface CommandBuildContext {
}
