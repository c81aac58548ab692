// Stand-in for Minecraft 1.19.4's TextArgumentType (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2178 implements ArgumentType<class_2561> {
    public static class_2178 method_9281() {
        return new class_2178();
    }

    /** A quoted string or a bare word becomes literal text. */
    @Override
    public class_2561 parse(StringReader reader) throws CommandSyntaxException {
        // Minecraft's text argument parses JSON text instead.
        return class_2561.method_43470(reader.readString());
    }
}
