// Stand-in for Minecraft 1.19.4's VertexConsumerProvider (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
