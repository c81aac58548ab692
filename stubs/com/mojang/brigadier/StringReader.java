// Stand-in for Brigadier (not served by any registry here): a small working replacement, members the mod and the stand-in game call.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && (Character.isLetterOrDigit(peek()) || "_-.+".indexOf(peek()) >= 0)) cursor++;
        return string.substring(start, cursor);
    }

    /** A string in double or single quotes, where a backslash escapes the quote or itself. */
    public String readQuotedString() throws CommandSyntaxException {
        char quote = string.charAt(cursor++);
        StringBuilder result = new StringBuilder();
        while (canRead()) {
            char c = string.charAt(cursor++);
            if (c == quote) return result.toString();
            // Any escaped character is kept; real Brigadier throws on an escape of anything but
            // the quote or a backslash.
            if (c == '\\' && canRead()) c = string.charAt(cursor++);
            result.append(c);
        }
        throw new CommandSyntaxException("Unclosed quoted string", this);
    }

    public String readString() throws CommandSyntaxException {
        return canRead() && (peek() == '"' || peek() == '\'') ? readQuotedString() : readUnquotedString();
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-')) cursor++;
        String number = string.substring(start, cursor);
        if (number.isEmpty()) throw new CommandSyntaxException("Expected double", this);
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid double '" + number + "'", this);
        }
    }
}
