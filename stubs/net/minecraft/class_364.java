// Stand-in for Minecraft 1.19.4's Element (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean method_25400(char chr, int modifiers) { return false; }
}
