// Stand-in for Minecraft 1.19.4's TextRenderer (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import net.minecraft.client.main.Main;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public final int field_2000 = 9;

    /** Six pixels a character; section-sign codes take no room. */
    public int method_27525(class_5348 text) {
        String plain = Main.plain(text.getString());
        return 6 * plain.codePointCount(0, plain.length());
    }

    public int method_1729(class_4587 matrices, String text, float x, float y, int color) {
        Main.FRAME.add(String.format("text %d %d #%06X %s", (int) x, (int) y, color & 0xFFFFFF, Main.plain(text)));
        return (int) x + method_27525(class_2561.method_43470(text));
    }

    public int method_30881(class_4587 matrices, class_2561 text, float x, float y, int color) {
        return method_1729(matrices, text.getString(), x, y, color);
    }

    /** Text in the world, printed at the world position where the matrix puts its origin. */
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 consumers, class_6415 layerType, int backgroundColor, int light) {
        Vector3f at = matrix.transformPosition(new Vector3f());
        class_243 cam = Main.camera.method_19326();
        Main.FRAME.add(String.format("world-text %.2f %.2f %.2f %s", at.x + cam.field_1352, at.y + cam.field_1351, at.z + cam.field_1350,
                Main.plain(text.getString())));
        return (int) x + method_27525(text);
    }

    public enum class_6415 {
        field_33994
    }
}
