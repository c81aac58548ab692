// Stand-in for Minecraft 1.19.4's BlockPos (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }
}
