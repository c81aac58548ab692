// Stand-in for Minecraft 1.19.4's Screen (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_332 implements class_4069, class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called by the client when it shows this screen. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_41843() {
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }

    protected <T extends class_364 & class_6379> T method_25429(T child) {
        children.add(child);
        return child;
    }

    /**
     * Fills the whole screen with one colour, unlike the game, which draws a vertical gradient
     * while a world is loaded and the dirt texture otherwise.
     */
    public void method_25420(class_4587 matrices) {
        method_25294(matrices, 0, 0, field_22789, field_22790, 0xC0101010);
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables) drawable.method_25394(matrices, mouseX, mouseY, delta);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Escape (256) closes the screen; other keys go to the focused child. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, even where the game's shouldCloseOnEsc would refuse, and Tab
        // does not move focus.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return class_4069.super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override public List<? extends class_364> method_25396() { return children; }
    @Override public class_364 method_25399() { return focused; }
    @Override public void method_25395(class_364 focused) { this.focused = focused; }
}
