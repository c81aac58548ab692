// Stand-in for Minecraft 1.19.4's Scoreboard (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import net.minecraft.client.main.Main;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class class_269 {
    private final class_266[] slots = new class_266[19];

    public void setObjectiveSlot(int slot, class_266 objective) {
        slots[slot] = objective;
    }

    /** Runs the mixins' HEAD handlers first and returns their value when one cancels. */
    public class_266 method_1189(int slot) {
        CallbackInfoReturnable<class_266> cir = new CallbackInfoReturnable<>("method_1189", true);
        Main.runHeadInjections(this, "method_1189", cir, slot);
        return cir.isCancelled() ? cir.getReturnValue() : slots[slot];
    }
}
