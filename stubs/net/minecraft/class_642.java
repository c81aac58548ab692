// Stand-in for Minecraft 1.19.4's ServerInfo (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_642 {
    public String name, field_3761;
    public boolean local;

    public class_642(String name, String address, boolean local) {
        this.name = name;
        this.field_3761 = address;
        this.local = local;
    }
}
