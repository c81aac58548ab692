// Stand-in for Minecraft 1.19.4's DrawableHelper (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import net.minecraft.client.main.Main;

public abstract class class_332 {
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        // Corners are logged as given; Minecraft's fill first swaps them, so either order covers
        // the same area.
        Main.FRAME.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public static void method_25300(class_4587 matrices, class_327 textRenderer, String text, int centerX, int y, int color) {
        textRenderer.method_1729(matrices, text, centerX - textRenderer.method_27525(class_2561.method_43470(text)) / 2, y, color);
    }

    public static void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(matrices, textRenderer, text.getString(), centerX, y, color);
    }
}
