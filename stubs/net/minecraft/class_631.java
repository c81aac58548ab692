// Stand-in for Minecraft 1.19.4's ClientChunkManager (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_631 extends class_2802 {
    private final class_310 client;
    public int viewDistance = 12;

    public class_631(class_310 client) {
        this.client = client;
    }

    /** Chunks within the view distance of the player's chunk are loaded. */
    @Override
    public boolean method_12123(int x, int z) {
        class_2338 pos = client.field_1724.method_24515();
        // A chunk in range counts as loaded, where the game's needs the server to have sent it.
        return Math.abs(x - (pos.method_10263() >> 4)) <= viewDistance && Math.abs(z - (pos.method_10260() >> 4)) <= viewDistance;
    }
}
