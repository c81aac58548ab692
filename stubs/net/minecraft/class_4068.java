// Stand-in for Minecraft 1.19.4's Drawable (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta);
}
