// Stand-in for Minecraft 1.19.4's EntryListWidget (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Rows are laid out from top, itemHeight and getRowWidth(), centred; only rows inside top..bottom are drawn. */
public abstract class class_350<E extends class_350.class_351<E>> extends class_332 implements class_4068, class_4069, class_6379 {
    protected final class_310 field_22740;
    protected int field_22742, top, bottom;
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private E focused;

    public class_350(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
        this.field_22740 = client;
        this.field_22742 = width;
        this.top = top;
        this.bottom = bottom;
        this.itemHeight = itemHeight;
    }

    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected void method_25339() {
        entries.clear();
        focused = null;
    }

    public int method_25322() { return 220; }
    protected int method_25329() { return field_22742 / 2 + 124; }
    public E method_25336() { return focused; }
    @Override public class_364 method_25399() { return focused; }
    @Override public List<E> method_25396() { return entries; }

    @SuppressWarnings("unchecked")
    @Override
    public void method_25395(class_364 focused) {
        this.focused = (E) focused;
    }

    private int rowLeft() { return field_22742 / 2 - method_25322() / 2 + 2; }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < entries.size(); i++) {
            // No scroll offset is subtracted, so rows past bottom are skipped and cannot be
            // scrolled into view; Minecraft's list subtracts its scroll amount here.
            int rowTop = top + 4 + i * itemHeight;
            if (rowTop + itemHeight >= top && rowTop <= bottom)
                entries.get(i).method_25343(matrices, i, rowTop, rowLeft(), method_25322(), itemHeight - 4, mouseX, mouseY, false, delta);
        }
    }

    /** Only the row under the mouse gets the click. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int i = (int) Math.floor((mouseY - top - 4) / itemHeight);
        if (mouseY < top || mouseY > bottom || mouseX < rowLeft() || mouseX > rowLeft() + method_25322() || i < 0 || i >= entries.size()
                || !entries.get(i).method_25402(mouseX, mouseY, button)) return false;
        method_25395(entries.get(i));
        return true;
    }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        public abstract void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
