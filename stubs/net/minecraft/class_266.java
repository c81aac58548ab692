// Stand-in for Minecraft 1.19.4's ScoreboardObjective (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_266 {
    public final String name;

    public class_266(String name) {
        this.name = name;
    }
}
