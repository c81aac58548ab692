// Stand-in for Minecraft 1.19.4's Blocks (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248();
}
