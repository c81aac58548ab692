// Stand-in for Fabric API (not served here): just enough for the mod to run in the stand-in game.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class EventFactory {
    /** An event whose invoker, made by the factory from the live list of listeners, calls each of them. */
    public static <T> Event<T> createArrayBacked(Function<List<T>, T> invokerFactory) {
        List<T> listeners = new CopyOnWriteArrayList<>();
        Event<T> event = new Event<>() {
            @Override
            public void register(T listener) {
                listeners.add(listener);
            }
        };
        event.invoker = invokerFactory.apply(listeners);
        return event;
    }
}
