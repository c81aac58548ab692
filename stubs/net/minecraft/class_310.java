// Stand-in for Minecraft 1.19.4's MinecraftClient (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    /** The multiplayer server entry; null in singleplayer. */
    public class_642 serverEntry;
    private final class_1041 window = new class_1041(854, 480);

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /**
     * True here whenever no server entry is set; Minecraft checks its integrated server, so it is
     * false with no world open.
     */
    public boolean method_1542() { return serverEntry == null; }
    public class_642 method_1558() { return serverEntry; }
    public class_1041 method_22683() { return window; }
}
