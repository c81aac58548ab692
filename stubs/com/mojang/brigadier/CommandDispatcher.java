// Stand-in for Brigadier (not served by any registry here): a small working replacement, members the mod and the stand-in game call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Walks the tree one space-separated node at a time and runs the command of the last node. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
                reader.skip();
            }
            CommandNode<S> next = null;
            // The first child that parses wins, with no backtracking; real Brigadier tries every
            // child that can match and keeps the best parse.
            for (CommandNode<S> child : node.getChildren()) {
                if (child.parse(reader, context)) {
                    next = child;
                    break;
                }
            }
            if (next == null) throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", reader);
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command", reader);
        return node.getCommand().run(context);
    }
}
