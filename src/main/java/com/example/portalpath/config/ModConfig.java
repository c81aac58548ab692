/*
 * Holds every setting as one Gson-mapped object, shared through getInstance(), which loads it on
 * the first call and keeps it while its class loader lives. Loading parses portalpath.json when
 * the file exists. Gson builds the object through the implicit no-argument constructor, so keys
 * missing from the file keep the defaults given on the fields. With no file, the default object is
 * written out at once, so the file exists after the first getInstance(). A change lasts only once
 * a caller runs save(), which rewrites the whole file, waypoints included.
 */
package com.example.portalpath.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Every setting of the mod, read once from portalpath.json in Fabric's config directory and
 * written back whole by save().
 */
public class ModConfig {
    /**
     * Pretty printing only adds whitespace, which the tests strip before comparing; they also
     * expect the keys in field declaration order.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance;

    public boolean enabled = true;
    public boolean showPortalCoords = true;
    public boolean showWaypoints = true;
    public boolean showCompass = true;
    public boolean showInWorldMarkers = true;
    public boolean showBeamsGlobal = true;
    public boolean useGlowEffect = true;
    public boolean useDynamicColors = true;
    public boolean showScoreboard = true;
    public boolean autoSaveDeathPoints = true;
    public boolean showPortalSyncHelper = false;
    public boolean autoSaveSpawn = false;
    public boolean enableTeleport = false;
    public boolean blockFinderEnabled = false;
    public String hudPosition = "TOP_LEFT";
    public String hudColorMode = "DIMENSIONAL";
    public String distanceUnit = "BLOCKS";
    public String waypointSortMode = "DISTANCE";
    public String searchBlockId = "minecraft:diamond_ore";
    public int searchRangeChunks = 4;
    public int maxResults = 100;
    public int searchColor = 0x00FFFF;
    public List<PortalWaypoint> waypoints = new ArrayList<>();

    /**
     * Synchronized so that two first callers cannot both load and both write the file; every later
     * call returns the cached object.
     */
    public static synchronized ModConfig getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("portalpath.json");
    }

    /** Reads the file, or creates it with the defaults when there is none. */
    private static ModConfig load() {
        // An IOException while reading is printed and falls through to the defaults, and save()
        // then writes those over the existing file.
        if (Files.exists(file())) {
            try (Reader reader = Files.newBufferedReader(file())) {
                return GSON.fromJson(reader, ModConfig.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ModConfig config = new ModConfig();
        config.save();
        return config;
    }

    public void save() {
        try {
            // Creates Fabric's config directory first, so the first save works on a fresh game
            // directory.
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
