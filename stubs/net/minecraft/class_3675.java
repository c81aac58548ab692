// Stand-in for Minecraft 1.19.4's InputUtil (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
