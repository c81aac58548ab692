// Stand-in for Fabric API (not served here): just enough for the mod to run in the stand-in game.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    /** Adds the binding to the game's bindings, so presses of its key reach it. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // No duplicate check here, unlike Fabric, which throws on a repeated binding.
        class_304.BINDINGS.add(keyBinding);
        return keyBinding;
    }
}
