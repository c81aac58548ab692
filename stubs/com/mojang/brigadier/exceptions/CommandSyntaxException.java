// Stand-in for Brigadier (not served by any registry here): a small working replacement, members the mod and the stand-in game call.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, StringReader reader) {
        super(message);
        this.input = reader.getString();
        this.cursor = reader.getCursor();
    }

    /** The message, then the ten characters before the failing position. */
    @Override
    public String getMessage() {
        // Unlike Brigadier, no ... marks a context cut to ten characters.
        return super.getMessage() + " at position " + cursor + ": " + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }
}
