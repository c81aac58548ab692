// Stand-in for Minecraft 1.19.4's ClientWorld (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_631 chunkManager;

    public class_638(class_5321<class_1937> key, class_310 client) {
        super(key);
        this.chunkManager = new class_631(client);
    }

    public class_631 method_2935() { return chunkManager; }
}
