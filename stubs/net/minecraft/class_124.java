// Stand-in for Minecraft 1.19.4's Formatting (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public enum class_124 {
    field_1060, field_1061, field_1067
}
