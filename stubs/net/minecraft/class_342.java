// Stand-in for Minecraft 1.19.4's TextFieldWidget (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import java.util.function.Consumer;

import net.minecraft.client.main.Main;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener;
    private int editableColor = 0xE0E0E0;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public String method_1882() { return text; }
    public void method_1863(Consumer<String> listener) { changedListener = listener; }
    public void method_1868(int color) { editableColor = color; }

    public void method_1852(String text) {
        this.text = text;
        changed();
    }

    private void changed() {
        if (changedListener != null) changedListener.accept(text);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Appends any character with no focus, validity or length check; Minecraft's field inserts
        // at the cursor and caps text at 32 characters by default.
        text += chr;
        changed();
        return true;
    }

    /** Backspace (259) deletes the last character. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 259 || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        changed();
        return true;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        Main.FRAME.add(String.format("field %d %d %d %d \"%s\" #%06X", x, y, width, height, text, editableColor));
    }
}
