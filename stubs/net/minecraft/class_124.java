// Stand-in for Minecraft 1.19.4's Formatting (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public enum class_124 {
    field_1060('a'), field_1061('c'), field_1067('l');

    /** The character after the section sign that stands for this formatting. */
    public final char code;

    class_124(char code) {
        this.code = code;
    }
}
