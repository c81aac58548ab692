// Stand-in for Brigadier (not served by any registry here): a small working replacement, members the mod and the stand-in game call.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandNode<S> {
    private final List<CommandNode<S>> children = new ArrayList<>();
    private final Command<S> command;

    protected CommandNode(Command<S> command) {
        this.command = command;
    }

    public Command<S> getCommand() { return command; }
    public List<CommandNode<S>> getChildren() { return children; }
    /**
     * Always appends, even when a child of that name exists; Brigadier's node merges the new one
     * into the existing child.
     */
    public void addChild(CommandNode<S> node) { children.add(node); }

    /** Reads this node's part at the reader's cursor; false (cursor unmoved) when it does not match. */
    public abstract boolean parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException;
}
