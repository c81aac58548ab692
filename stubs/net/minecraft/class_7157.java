// Stand-in for Minecraft 1.19.4's CommandRegistryAccess (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public interface class_7157 {
}
