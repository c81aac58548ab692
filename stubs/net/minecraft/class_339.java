// Stand-in for Minecraft 1.19.4's ClickableWidget (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    protected int x, y;
    protected final int width, height;
    protected class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override public void method_46421(int x) { this.x = x; }
    @Override public void method_46419(int y) { this.y = y; }
    public void method_25355(class_2561 message) { this.message = message; }

    /** A left click inside an active widget is taken. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        // No click sound plays here, unlike Minecraft's widget, which plays one before its click
        // handler.
        onClick();
        return true;
    }

    protected void onClick() {
    }
}
