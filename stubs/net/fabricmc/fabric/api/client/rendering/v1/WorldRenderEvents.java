// Stand-in for Fabric API (not served here): just enough for the mod to run in the stand-in game.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class WorldRenderEvents {
    public static final Event<End> END = EventFactory.createArrayBacked(listeners -> context -> {
        for (End listener : listeners) listener.onEnd(context);
    });

    @FunctionalInterface
    public interface End {
        void onEnd(WorldRenderContext context);
    }
}
