// Stand-in for Minecraft 1.19.4's Identifier (the host program, not served here), members the mod and the stand-in game use.
package net.minecraft;

public class class_2960 {
    private final String namespace, path;

    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** "ns:path", or a bare path in the minecraft namespace; null when a part has a character ids don't allow. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        String namespace = colon > 0 ? id.substring(0, colon) : "minecraft", path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]*") ? new class_2960(namespace, path) : null;
    }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2960 id && id.toString().equals(toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }
}
