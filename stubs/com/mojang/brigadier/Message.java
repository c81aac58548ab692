// Stand-in for Brigadier (not served by any registry here): a small working replacement, members the mod and the stand-in game call.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
