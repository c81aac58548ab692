// Stand-in for Minecraft 1.19.4's DefaultedRegistry (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
