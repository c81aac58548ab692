// Stand-in for Minecraft 1.19.4's KeyBinding (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The registered bindings, which the game's key handling presses. */
    public static final List<class_304> BINDINGS = new ArrayList<>();
    public final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public static void onKeyPressed(int code) {
        // Every binding on this code is pressed here; Minecraft maps each key to one binding.
        for (class_304 binding : BINDINGS) if (binding.code == code) binding.timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
