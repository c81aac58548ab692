// Stand-in for Minecraft 1.19.4's Registries (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_7923 {
    /** A defaulted registry: unknown ids give air. Ids are listed in the game's registration order. */
    public static final class_7922<class_2248> field_41175 = new class_7922<>() {
        private final Map<class_2960, class_2248> blocks = new LinkedHashMap<>();

        {
            blocks.put(new class_2960("minecraft", "air"), class_2246.field_10124);
            // Any other block id, such as minecraft:ice, gives air here, where the game gives that
            // block.
            for (String path : ("stone granite dirt grass_block cobblestone bedrock sand gravel gold_ore deepslate_gold_ore iron_ore "
                    + "deepslate_iron_ore coal_ore deepslate_coal_ore diamond_ore deepslate_diamond_ore diamond_block obsidian chest "
                    + "netherrack ancient_debris").split(" "))
                blocks.put(new class_2960("minecraft", path), new class_2248());
        }

        @Override
        public class_2248 method_10223(class_2960 id) { return blocks.getOrDefault(id, class_2246.field_10124); }

        @Override
        public Set<class_2960> method_10235() { return blocks.keySet(); }
    };
}
