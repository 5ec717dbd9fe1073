// Stand-in for Minecraft's MouseButtonEvent: where a click landed.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y) {
}
