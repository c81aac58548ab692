// Stand-in for Minecraft 1.19.4's RenderLayer (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_1921 {
    private static final class_1921 LINES = new class_1921("lines"), LIGHTNING = new class_1921("lightning");
    public final String name;

    private class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_23594() { return LINES; }
    public static class_1921 method_23593() { return LIGHTNING; }
}
