// Stand-in for Brigadier (not served by any registry here): a small working replacement, members the mod and the stand-in game call.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final String name;
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command) {
        super(command);
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        // Unlike Brigadier's argument node, which parses into a CommandContextBuilder and records
        // the string range, this stub stores only the parsed value by name and always reports a
        // match.
        context.putArgument(name, type.parse(reader));
        return true;
    }
}
