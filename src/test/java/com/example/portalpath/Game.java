/*
 * Runs the game once per play() call in a new URLClassLoader whose parent is the platform loader.
 * Every class is loaded again, including static state such as ModConfig's instance, so only the
 * settings file carries state from one run to the next. play() swaps System.in and System.out for
 * the run and restores them in finally. settings() prepares or removes the file before a run,
 * saved() reads it back afterwards, and waypoint() builds JSON entries for settings().
 */
package com.example.portalpath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the stand-in game through its own Main in a class loader of its own, as a new process would, feeds it the
 * lines a person types and returns what it printed. Settings live in config/ under the working directory (target/).
 */
final class Game {
    static final Path CONFIG = Path.of("config", "portalpath.json").toAbsolutePath();

    static String play(String... lines) throws Exception {
        List<URL> urls = new ArrayList<>();
        // Reuses the test's own classpath, so the same entries are defined again by the new
        // loader.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) urls.add(Path.of(entry).toUri().toURL());
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            // The (Object) cast passes the empty array as main's single String[] argument instead
            // of spreading it as varargs.
            loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** A fresh game directory holding these settings (JSON), or none. */
    static void settings(String json) throws Exception {
        Files.deleteIfExists(CONFIG);
        if (json != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, json);
        }
    }

    static String saved() throws Exception {
        // Removes every whitespace character, including those inside strings, so a name saved as
        // "My Base" compares as "MyBase".
        return Files.readString(CONFIG).replaceAll("\\s+", "");
    }

    /** A waypoint in the settings file, in the overworld of the local game. */
    static String waypoint(String name, double x, String category, String icon, boolean pinned) {
        // x goes through %s as a double, so 10 is written as 10.0. y is always 64, z is 0 and the
        // server key is local.
        return String.format("{\"name\":\"%s\",\"x\":%s,\"y\":64,\"z\":0,\"dimension\":\"minecraft:overworld\",\"serverAddr\":\"local\","
                + "\"category\":\"%s\",\"icon\":\"%s\",\"visible\":true,\"showBeam\":true,\"isPinned\":%s}", name, x, category, icon, pinned);
    }
}
