// Stand-in for Minecraft 1.19.4's MathHelper (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_3532 {
    /** The angle in [-180, 180). */
    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
