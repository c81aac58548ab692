// Stand-in for Minecraft 1.19.4's GameOptions (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
