// Stand-in for Minecraft 1.19.4's ClientPlayerEntity (flattened with its entity superclasses) (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_746 {
    public final class_634 field_3944 = new class_634();
    public double x, y = 64, z;
    /**
     * Health is a plain field with no clamp to 0..max, which the game's setHealth applies.
     */
    public float yaw, health = 20;

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_6032() { return health; }
    public boolean method_29504() { return health <= 0; }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + Main.plain(message.getString()));
    }
}
