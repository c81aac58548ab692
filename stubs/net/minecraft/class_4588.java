// Stand-in for Minecraft 1.19.4's VertexConsumer (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    class_4588 method_22915(float red, float green, float blue, float alpha);

    class_4588 method_22914(float x, float y, float z);

    void method_1344();
}
