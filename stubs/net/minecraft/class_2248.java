// Stand-in for Minecraft 1.19.4's Block (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_2248 {
    public final class_2680 state = new class_2680(this);
}
