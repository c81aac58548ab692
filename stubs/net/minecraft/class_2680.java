// Stand-in for Minecraft 1.19.4's BlockState (flattened with AbstractBlockState) (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() { return block; }
}
