// Stand-in for Minecraft 1.19.4's ClientPlayNetworkHandler (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_634 {
    /** Prints what would be sent to the server. */
    public boolean method_45731(String command) {
        System.out.println("[server] /" + command);
        return true;
    }
}
