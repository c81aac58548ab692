// Stand-in for Minecraft 1.19.4's MutableText (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.main.Main;

public class class_5250 implements class_2561 {
    private final String content;
    /** Null for literal text; else content is a translation key and these fill its %s. */
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content, Object[] args) {
        this.content = content;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** The stand-in prints text without its style, so the formatting is not kept. */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    /** The text without its style: a missing translation shows its key. */
    @Override
    public String getString() {
        // String.format throws when the translation asks for more arguments than it is given,
        // whereas the game's translatable text shows the translation unfilled instead.
        StringBuilder result = new StringBuilder(args == null ? content : String.format(Main.LANG.getOrDefault(content, content),
                Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : String.valueOf(a)).toArray()));
        for (class_2561 sibling : siblings) result.append(sibling.getString());
        return result.toString();
    }
}
