// Stand-in for Minecraft 1.19.4's Camera (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private final class_243 pos;
    private final Quaternionf rotation;

    public class_4184(class_243 pos, float yaw) {
        this.pos = pos;
        // Pitch is fixed at zero here; Minecraft's camera also turns by pitch.
        this.rotation = new Quaternionf().rotationYXZ((float) Math.toRadians(-yaw), 0, 0);
    }

    public class_243 method_19326() { return pos; }
    public Quaternionf method_23767() { return rotation; }
}
