// Stand-in for Fabric API (not served here): just enough for the mod to run in the stand-in game.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    protected T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
