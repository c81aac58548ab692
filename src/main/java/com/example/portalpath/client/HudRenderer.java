/*
 * Draws the mod's overlay on each HUD frame: an optional compass strip at the top centre and a
 * text box of portal coordinates and waypoint rows. onHudRender copies
 * PortalPathClient.cachedWaypoints under its lock. It then builds two parallel lists of text lines
 * and colours and hands them to renderLines, which sizes the box and places it according to
 * hudPosition. The tick handler has already sorted and distance-coloured the waypoints, so this
 * class only groups and trims them.
 */
package com.example.portalpath.client;

import com.example.portalpath.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5321;

public class HudRenderer implements HudRenderCallback {
    /**
     * Read on every frame, so config changes take effect on the next frame without registering
     * again.
     */
    private final ModConfig config;

    public HudRenderer(ModConfig config) {
        this.config = config;
    }

    @Override
    public void onHudRender(class_4587 matrixStack, float tickDelta) {
        if (!config.enabled)
            return;

        class_310 client = class_310.method_1551();
        // Nothing is drawn while field_1724 or field_1687 is null, or while the field_1842 flag of
        // field_1690 is set.
        if (client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842)
            return;

        double pX = client.field_1724.method_23317();
        double pZ = client.field_1724.method_23321();
        float pYaw = client.field_1724.method_36454();
        class_5321<class_1937> dimKey = client.field_1687.method_27983();

        List<WaypointDisplayInfo> waypoints;
        // The copy is taken under the same monitor the tick handler locks when it replaces the
        // list, so the frame works on a stable snapshot and does not hold the lock while drawing.
        synchronized (PortalPathClient.cachedWaypoints) {
            waypoints = new ArrayList<>(PortalPathClient.cachedWaypoints);
        }

        if (config.showCompass)
            renderCompass(matrixStack, client, pYaw, pX, pZ, waypoints);

        // lines and colors are parallel lists: every add to one is paired with an add to the
        // other, because renderLines reads colors.get(i) for lines.get(i).
        List<class_2561> lines = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        if (config.showPortalCoords) {
            if (dimKey.equals(class_1937.field_25179)) {
                // X and Z are divided by 8 and rounded, so a pX of 800 shows as 100; Y is shown
                // unscaled.
                lines.add(class_2561.method_43469("hud.portalpath.nether_portal", Math.round(pX / 8.0),
                        Math.round(client.field_1724.method_23318()), Math.round(pZ / 8.0)));
                colors.add("DIMENSIONAL".equals(config.hudColorMode) ? 0xFF5555 : 0xFFFFFF);
            } else if (dimKey.equals(class_1937.field_25180)) {
                // This branch multiplies by 8, so a pX of 100 shows as 800. Any other dimension
                // adds no coordinate line.
                lines.add(class_2561.method_43469("hud.portalpath.overworld_portal", Math.round(pX * 8.0),
                        Math.round(client.field_1724.method_23318()), Math.round(pZ * 8.0)));
                colors.add("DIMENSIONAL".equals(config.hudColorMode) ? 0x55FF55 : 0xFFFFFF);
            }
        }

        if (config.showWaypoints && !waypoints.isEmpty()) {
            String unit = class_2561.method_43471("METERS".equals(config.distanceUnit) ? "text.portalpath.unit.meters"
                    : "text.portalpath.unit.blocks").getString();

            // Pinned Section
            List<WaypointDisplayInfo> pinned = waypoints.stream().filter(w -> w.isPinned).toList();
            // Every pinned row is listed; the remaining rows are split into a death section and a
            // standard section, each keeping the cache order.
            List<WaypointDisplayInfo> unpinned = waypoints.stream().filter(w -> !w.isPinned).toList();

            if (!pinned.isEmpty()) {
                lines.add(class_2561.method_43470("§l[ Pinned ]"));
                colors.add(0xFFFFFF);
                for (var w : pinned) {
                    lines.add(formatWp(w, unit));
                    colors.add(w.color);
                }
            }

            // Deaths Section
            List<WaypointDisplayInfo> deaths = unpinned.stream().filter(w -> "DEATH".equals(w.category)).toList();
            if (!deaths.isEmpty()) {
                lines.add(class_2561.method_43470("§l[ Deaths ]"));
                colors.add(0xFFFFFF);
                // At most two death rows are listed, and three standard rows below, so with five
                // unpinned deaths only the first two appear.
                for (int i = 0; i < Math.min(2, deaths.size()); i++) {
                    lines.add(formatWp(deaths.get(i), unit));
                    colors.add(deaths.get(i).color);
                }
            }

            // Standard Section
            List<WaypointDisplayInfo> normal = unpinned.stream().filter(w -> !"DEATH".equals(w.category)).toList();
            if (!normal.isEmpty()) {
                lines.add(class_2561.method_43470("§l[ Waypoints ]"));
                colors.add(0xFFFFFF);
                for (int i = 0; i < Math.min(3, normal.size()); i++) {
                    lines.add(formatWp(normal.get(i), unit));
                    colors.add(normal.get(i).color);
                }
            }
        }

        // When every section is off or empty, no background box is drawn.
        if (lines.isEmpty())
            return;
        renderLines(matrixStack, client, lines, colors);
    }

    private class_2561 formatWp(WaypointDisplayInfo w, String unit) {
        String icon = getIconChar(w.icon, w.isPinned ? "§6📌 " : "§e▼ ");
        // The int cast truncates the distance, so 19.9 shows as 19, while the target coordinates
        // are rounded.
        return class_2561.method_43470(icon).method_10852(
                class_2561.method_43469("hud.portalpath.waypoint_format", w.name, class_2561.method_43471(w.typeKey),
                        (int) w.distance, unit, (int) Math.round(w.targetX), (int) Math.round(w.targetZ)));
    }

    private void renderLines(class_4587 stack, class_310 client, List<class_2561> lines, List<Integer> colors) {
        class_327 tr = client.field_1772;
        int maxW = 0;
        for (class_2561 l : lines)
            maxW = Math.max(maxW, tr.method_27525(l));
        // Each row is lh pixels tall, which is tr.field_2000 plus a 2-pixel gap, and h covers all
        // rows.
        int pad = 4, lh = tr.field_2000 + 2, h = lines.size() * lh;
        int sW = client.method_22683().method_4486(), sH = client.method_22683().method_4502();
        // The default is the top-left corner at 10,10. TOP_CENTER starts at y 25, below the
        // compass strip that spans y 5 to 20. Right-aligned layouts subtract the widest line, so a
        // 400-wide screen with maxW 120 gives rX 270.
        int rX = 10, rY = "TOP_CENTER".equals(config.hudPosition) ? 25 : 10;
        if ("TOP_RIGHT".equals(config.hudPosition))
            rX = sW - maxW - 10;
        else if ("BOTTOM_LEFT".equals(config.hudPosition))
            rY = sH - h - 10;
        else if ("BOTTOM_RIGHT".equals(config.hudPosition)) {
            rX = sW - maxW - 10;
            rY = sH - h - 10;
        } else if ("TOP_CENTER".equals(config.hudPosition))
            rX = (sW - maxW) / 2;

        // The background reaches pad pixels past the text, minus the 2-pixel gap after the last
        // row; an alpha of 0x88 makes it translucent.
        class_332.method_25294(stack, rX - pad, rY - pad, rX + maxW + pad, rY + h + pad - 2, 0x88000000);
        for (int i = 0; i < lines.size(); i++)
            tr.method_30881(stack, lines.get(i), rX, rY + i * lh, colors.get(i));
    }

    /**
     * Known icon names map to a glyph with a trailing space; null or unknown names fall back to
     * def.
     */
    private String getIconChar(String icon, String def) {
        if (icon == null) return def;
        return switch (icon) {
            case "HOME" -> "❤ ";
            case "FARM" -> "★ ";
            case "MINE" -> "☢ ";
            case "PORTAL" -> "☄ ";
            case "DEATH" -> "☠ ";
            default -> def;
        };
    }

    private void renderCompass(class_4587 stack, class_310 client, float yaw, double pX, double pZ,
            List<WaypointDisplayInfo> wps) {
        // The 160-pixel strip spans 180 degrees, so each degree of diff moves a mark w/180 pixels:
        // a diff of 45 lands 40 pixels right of centre.
        int cX = client.method_22683().method_4486() / 2, y = 5, w = 160;
        class_332.method_25294(stack, cX - w / 2, y, cX + w / 2, y + 15, 0x88000000);
        String[] dirs = { "N", "E", "S", "W" };
        for (int i = 0; i < 4; i++) {
            // Each letter's angle is i*90 offset by yaw+180 and passed through method_15393; only
            // results within 90 either way are drawn.
            float diff = class_3532.method_15393(i * 90 - (yaw + 180));
            if (Math.abs(diff) < 90)
                client.field_1772.method_1729(stack, dirs[i], cX + (int) (diff * (w / 180.0)) - 3, y + 4, 0xFFFFFF);
        }
        for (var wp : wps) {
            // The bearing is the atan2 of the Z and X deltas in degrees, minus 90, so a target
            // straight along +Z gives 90 - 90 = 0.
            double angle = Math.atan2(wp.targetZ - pZ, wp.targetX - pX) * (180.0 / Math.PI) - 90;
            float diff = class_3532.method_15393((float) angle - yaw);
            if (Math.abs(diff) < 90) {
                // Pinned points get the pin, DEATH-category points a red D, and other points their
                // trimmed icon glyph; the skull glyph of the DEATH icon is also replaced by the
                // red D.
                String marker = wp.isPinned ? "§6📌" : ("DEATH".equals(wp.category) ? "§cD" : getIconChar(wp.icon, "§e▼").trim());
                if (marker.contains("☠"))
                    marker = "§cD";
                client.field_1772.method_1729(stack, marker, cX + (int) (diff * (w / 180.0)) - 2, y + 1, 0xFFFFFF);
            }
        }
        // An opaque red centre line two pixels wide.
        class_332.method_25294(stack, cX - 1, y, cX + 1, y + 15, 0xFFFF5555);
    }
}
