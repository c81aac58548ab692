// Stand-in for Minecraft 1.19.4's ChunkManager (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public abstract class class_2802 {
    public abstract boolean method_12123(int x, int z);
}
