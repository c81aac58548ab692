/*
 * Describes one saved point as plain public fields that Gson reads and writes inside
 * ModConfig.waypoints, so the field names are the JSON keys in the settings file. Points are shown
 * only for the dimension and server key they were saved with.
 */
package com.example.portalpath.config;

/**
 * A saved point, tied to a dimension id and a server key (see PortalPathClient.getServerAddr).
 */
public class PortalWaypoint {
    public String name;
    public double x, y, z;
    public String dimension;
    public String serverAddr;
    /** NORMAL or DEATH. */
    public String category;
    /** NONE, HOME, FARM, MINE, PORTAL or DEATH. */
    public String icon;
    public boolean visible;
    public boolean showBeam;
    public boolean isPinned;

    /**
     * The /nch add test saves exactly these defaults: NORMAL, NONE, visible, beam on, not pinned.
     */
    public PortalWaypoint(String name, double x, double y, double z, String dimension, String serverAddr) {
        this(name, x, y, z, dimension, serverAddr, "NORMAL", "NONE", true, true, false);
    }

    public PortalWaypoint(String name, double x, double y, double z, String dimension, String serverAddr,
            String category, String icon, boolean visible, boolean showBeam, boolean isPinned) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
        this.serverAddr = serverAddr;
        this.category = category;
        this.icon = icon;
        this.visible = visible;
        this.showBeam = showBeam;
        this.isPinned = isPinned;
    }
}
