// Stand-in for Fabric API (not served here): just enough for the mod to run in the stand-in game.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_4587;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = EventFactory.createArrayBacked(listeners -> (matrixStack, tickDelta) -> {
        for (HudRenderCallback listener : listeners) listener.onHudRender(matrixStack, tickDelta);
    });

    void onHudRender(class_4587 matrixStack, float tickDelta);
}
