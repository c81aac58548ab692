// Stand-in for Brigadier (not served by any registry here): a small working replacement, members the mod and the stand-in game call.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command) {
        super(command);
        this.literal = literal;
    }

    @Override
    public boolean parse(StringReader reader, CommandContext<S> context) {
        String input = reader.getString();
        int end = reader.getCursor() + literal.length();
        // A mismatch returns false here, whereas Brigadier's literal node throws a syntax
        // exception.
        if (!input.startsWith(literal, reader.getCursor()) || (end < input.length() && input.charAt(end) != ' ')) return false;
        reader.setCursor(end);
        return true;
    }
}
