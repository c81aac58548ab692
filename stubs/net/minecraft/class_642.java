// Stand-in for Minecraft 1.19.4's ServerInfo (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_642 {
    public String field_3761;

    public class_642(String name, String address, boolean local) {
        // The name and local flag are dropped, unlike the game's.
        this.field_3761 = address;
    }
}
