/*
 * At the start of class_269.method_1189, a request for slot 1 returns null and skips the original
 * while PortalPathClient.scoreboardVisible is false; other cases pass through.
 */
package com.example.portalpath.mixin;

import com.example.portalpath.client.PortalPathClient;

import net.minecraft.class_266;
import net.minecraft.class_269;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_269.class)
public class ScoreboardMixin {
    @Inject(method = "method_1189", at = @At("HEAD"), cancellable = true)
    private void onGetObjectiveForSlot(int slot, CallbackInfoReturnable<class_266> cir) {
        if (slot == 1 && !PortalPathClient.scoreboardVisible) {
            cir.setReturnValue(null);
        }
    }
}
