/*
 * Keeps one waypoint in a form ready to draw. The constructor copies name, icon, category,
 * dimension and pin flag from the PortalWaypoint, but takes the target and type key from the
 * caller and never reads wp's x, y or z, so the caller decides any scaling. distance and color are
 * the only writable fields and start at 0.
 */
package com.example.portalpath.client;

import com.example.portalpath.config.PortalWaypoint;

/**
 * One entry of the waypoint cache: a waypoint as seen from the current dimension, with its target
 * already scaled for a nether/overworld link. The tick code fills in distance and color.
 */
public class WaypointDisplayInfo {
    public final String name, icon, category, dimension, typeKey;
    public final boolean isPinned;
    public final double targetX, targetY, targetZ;
    public double distance;
    public int color;

    public WaypointDisplayInfo(PortalWaypoint wp, String typeKey, double targetX, double targetY, double targetZ) {
        this.name = wp.name;
        this.icon = wp.icon;
        this.category = wp.category;
        this.dimension = wp.dimension;
        this.isPinned = wp.isPinned;
        this.typeKey = typeKey;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }
}
