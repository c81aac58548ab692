// Stand-in for Minecraft 1.19.4's Text (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message, class_5348 {
    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }
}
