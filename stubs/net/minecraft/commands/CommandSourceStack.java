// Stand-in for Minecraft's CommandSourceStack: the source of a client command; its messages print as "[chat] <text>".
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        System.out.println("[chat] " + message.get().getString());
    }

    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        sendSuccess(message, broadcast);
    }
}
