// Stand-in for Minecraft 1.19.4's Widget (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public interface class_8021 {
    void method_46421(int x);

    void method_46419(int y);
}
