// Stand-in for Minecraft 1.19.4's World (flattened with BlockView and HeightLimitView) (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(new class_2960("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = new class_5321<>(new class_2960("minecraft", "the_nether"));
    public static final class_5321<class_1937> field_25181 = new class_5321<>(new class_2960("minecraft", "the_end"));
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2248> blocks = new ConcurrentHashMap<>();

    public class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_5321<class_1937> method_27983() { return key; }

    public class_2680 method_8320(class_2338 pos) {
        // Positions outside the height range get no special case here; Minecraft's world answers
        // void air for them.
        return blocks.getOrDefault(pos, class_2246.field_10124).state;
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        if (block == class_2246.field_10124) blocks.remove(pos);
        else blocks.put(pos, block);
    }

    /** The overworld spans y -64 to 320, every other dimension 0 to 256. */
    public int method_31607() { return key == field_25179 ? -64 : 0; }
    public int method_31600() { return key == field_25179 ? 320 : 256; }
}
