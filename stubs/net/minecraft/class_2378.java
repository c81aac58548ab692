// Stand-in for Minecraft 1.19.4's Registry (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> {
    T method_10223(class_2960 id);

    Set<class_2960> method_10235();
}
