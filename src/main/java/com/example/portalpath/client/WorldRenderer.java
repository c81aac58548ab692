/*
 * Draws the mod's in-world overlays once per frame at the end of world rendering. The overlays are
 * a box at the player's position scaled by 8 between the two named dimensions, outlines around
 * found blocks, and a beam and floating label per waypoint. onEnd checks the config flags and
 * passes the context and cam to each private renderer. Each renderer translates by a world
 * position minus cam and writes vertices into a buffer from ctx.consumers(). Found blocks and
 * waypoints come from static lists on PortalPathClient, copied under their own locks.
 * drawBoxOutline is the shared line-box helper.
 */
package com.example.portalpath.client;

import com.example.portalpath.config.ModConfig;
import com.example.portalpath.config.PortalWaypoint;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

public class WorldRenderer implements WorldRenderEvents.End {
    /**
     * Read fresh on every frame, so toggling a flag takes effect on the next render without
     * rebuilding this object.
     */
    private final ModConfig config;

    public WorldRenderer(ModConfig config) { this.config = config; }

    @Override
    public void onEnd(WorldRenderContext context) {
        if (!config.enabled) return;
        class_310 client = class_310.method_1551();
        // Skips the whole pass when either client field is null, so the renderers below can
        // dereference both without checks.
        if (client.field_1724 == null || client.field_1687 == null) return;

        class_243 cam = context.camera().method_19326();
        // Built from the world's identifier; the same string drives waypoint filtering and the
        // dimension test in renderSyncHelper.
        String currentDim = client.field_1687.method_27983().method_29177().toString();

        // Portal sync helper
        if (config.showPortalSyncHelper) {
            // Overlays are drawn in this fixed order: sync box, then found blocks, then waypoints.
            renderSyncHelper(context, client, cam, currentDim);
        }
        // Block finder
        if (config.blockFinderEnabled) {
            renderBlockFinder(context, cam);
        }
        // Waypoints
        if (config.showWaypoints) {
            renderWaypoints(context, cam, currentDim);
        }
    }

    private void renderWaypoints(WorldRenderContext context, class_243 cam, String currentDim) {
        List<WaypointDisplayInfo> activeList;
        // Copying under the lock lets the loop run without holding it, so a writer elsewhere never
        // waits on rendering and never changes the list mid-iteration.
        synchronized (PortalPathClient.cachedWaypoints) {
            if (PortalPathClient.cachedWaypoints.isEmpty()) return;
            activeList = new ArrayList<>(PortalPathClient.cachedWaypoints);
        }
        for (WaypointDisplayInfo wp : activeList) {
            if (!wp.dimension.equals(currentDim)) continue;

            // Matches a config entry by name and by x equal to targetX; if none matches, original
            // is null and the beam is drawn anyway.
            PortalWaypoint original = config.waypoints.stream()
                    .filter(o -> o.name.equals(wp.name) && o.x == wp.targetX)
                    .findFirst().orElse(null);

            if (config.showBeamsGlobal && (original == null || original.showBeam)) renderBeam(context, wp, cam);
            // Labels only appear under 1000 distance units, while beams have no distance limit.
            if (config.showInWorldMarkers && wp.distance < 1000) renderMarker(context, wp, cam);
        }
    }

    private void renderBlockFinder(WorldRenderContext ctx, class_243 cam) {
        List<class_2338> blocksToRender;
        synchronized (PortalPathClient.foundBlocks) {
            if (PortalPathClient.foundBlocks.isEmpty()) return;
            blocksToRender = new ArrayList<>(PortalPathClient.foundBlocks);
        }

        class_4587 stack = ctx.matrixStack();
        // Unpacks a 0xRRGGBB int, for example 0xFF8000 gives r = 1.0, g ≈ 0.502 and b = 0.0; any
        // bits above the low 24 are ignored.
        float r = ((config.searchColor >> 16) & 0xFF) / 255f;
        float g = ((config.searchColor >> 8) & 0xFF) / 255f;
        float b = (config.searchColor & 0xFF) / 255f;

        for (class_2338 pos : blocksToRender) {
            stack.method_22903();
            // Each block gets its own bracketed translation, so its box is drawn from 0 to 1 in
            // local units at the block's corner.
            stack.method_22904(pos.method_10263() - cam.field_1352, pos.method_10264() - cam.field_1351, pos.method_10260() - cam.field_1350);

            Matrix4f mat = stack.method_23760().method_23761();
            class_4588 buffer = ctx.consumers().getBuffer(class_1921.method_23594());

            // A sharp outline first.
            drawBoxOutline(mat, buffer, 0, 0, 0, 1, 1, 1, r, g, b, 0.9f, 0.005f);
            // A second, fainter pass at twice the spread thickens the first outline into a soft
            // halo.
            drawBoxOutline(mat, buffer, 0, 0, 0, 1, 1, 1, r, g, b, 0.5f, 0.010f);

            stack.method_22909();
        }
    }

    private void renderSyncHelper(WorldRenderContext ctx, class_310 client, class_243 cam, String currentDim) {
        double tX = client.field_1724.method_23317();
        double tZ = client.field_1724.method_23321();
        // Scales the player position between dimensions, for example x = 800 in the overworld
        // gives 100, and x = 100 in the nether gives 800; any other dimension draws nothing.
        if (currentDim.contains("overworld")) { tX /= 8.0; tZ /= 8.0; }
        else if (currentDim.contains("the_nether")) { tX *= 8.0; tZ *= 8.0; }
        else return;

        class_4587 stack = ctx.matrixStack();
        stack.method_22903();
        stack.method_22904(tX - cam.field_1352, client.field_1724.method_23318() - cam.field_1351, tZ - cam.field_1350);
        Matrix4f mat = stack.method_23760().method_23761();
        class_4588 buffer = ctx.consumers().getBuffer(class_1921.method_23594());
        // A 1 × 3 × 1 box whose base is centred on the scaled point, at the player's own height.
        drawBoxOutline(mat, buffer, -0.5f, 0, -0.5f, 1, 3, 1, 0.8f, 0.2f, 1.0f, 0.6f, 0.005f);
        stack.method_22909();
    }

    private void renderBeam(WorldRenderContext ctx, WaypointDisplayInfo wp, class_243 cam) {
        class_4587 stack = ctx.matrixStack();
        stack.method_22903();
        // The y translation is only -cam.field_1351, so the beam's base sits at world y 0 whatever
        // the waypoint's height.
        stack.method_22904(wp.targetX - cam.field_1352, -cam.field_1351, wp.targetZ - cam.field_1350);

        Matrix4f mat = stack.method_23760().method_23761();
        class_4588 buffer = ctx.consumers().getBuffer(class_1921.method_23593());

        float r = 0.3f, g = 0.7f, b = 1.0f, a = 0.5f;
        // A death category wins over pinned, so a pinned death waypoint stays red.
        if ("DEATH".equals(wp.category)) { r = 1.0f; g = 0.1f; b = 0.1f; }
        else if (wp.isPinned) { r=1.0f; g=0.8f; b=0.2f; }

        float w = 0.15f;
        // Emits 40 segments of height 8, covering y 0 to 320, with four vertices each forming two
        // crossed diagonals of half-width w.
        for (int y = 0; y < 320; y += 8) {
            buffer.method_22918(mat, -w, y, -w).method_22915(r, g, b, a).method_1344();
            buffer.method_22918(mat, w, y + 8, w).method_22915(r, g, b, a).method_1344();
            buffer.method_22918(mat, w, y, -w).method_22915(r, g, b, a).method_1344();
            buffer.method_22918(mat, -w, y + 8, w).method_22915(r, g, b, a).method_1344();
        }
        stack.method_22909();
    }

    private void renderMarker(WorldRenderContext ctx, WaypointDisplayInfo wp, class_243 cam) {
        class_4587 stack = ctx.matrixStack();
        stack.method_22903();
        // Lifts the label 1.6 above the waypoint's own height.
        stack.method_22904(wp.targetX - cam.field_1352, (wp.targetY - cam.field_1351) + 1.6, wp.targetZ - cam.field_1350);
        stack.method_22907(ctx.camera().method_23767());

        float scale = 0.025f;
        // The negative x and y scale flips the text's axes, and 0.025 shrinks each text unit to a
        // fortieth of a block.
        stack.method_22905(-scale, -scale, scale);

        Matrix4f mat = stack.method_23760().method_23761();
        class_327 textRenderer = class_310.method_1551().field_1772;

        String prefix = wp.isPinned ? "📌 " : "";
        // The pin prefix is only a fallback, so a known icon replaces it rather than being added
        // to it.
        String iconChar = getIconChar(wp.icon, prefix);

        class_2561 text = class_2561.method_43470(iconChar + wp.name);
        float textWidth = textRenderer.method_27525(text);
        // Centres the label, for example a width of 60 puts its left edge at -30.
        float x = -textWidth / 2f;

        // Dark background behind the text
        if (config.useGlowEffect) {
            int bgColor = wp.isPinned ? 0x66FFAA00 : 0x88000000;
            // The box spans 4 units past the text on each side and y from -2 to 10; a pinned label
            // gets a translucent orange box instead of a dark one.
            class_332.method_25294(stack, (int)x - 4, -2, (int)(x + textWidth + 4), 10, bgColor);
        }

        textRenderer.method_30882(text, x, 0, 0xFFFFFF, true, mat, ctx.consumers(), class_327.class_6415.field_33994, 0, 0xF000F0);
        stack.method_22909();
    }

    private String getIconChar(String icon, String def) {
        // A null or unrecognised icon returns def, which renderMarker passes as the pin prefix or
        // an empty string.
        if (icon == null) return def;
        return switch(icon) {
            case "HOME" -> "❤ ";
            case "FARM" -> "★ ";
            case "MINE" -> "☢ ";
            case "PORTAL" -> "☄ ";
            case "DEATH" -> "☠ ";
            default -> def;
        };
    }

    /**
     * Grows the box by spread on every side. For example, a unit box with spread 0.005 spans
     * -0.005 to 1.005. Each of the 12 edges is two vertices, so corners repeat, and every vertex
     * carries its edge's direction as the normal, which the line layer draws along.
     */
    private void drawBoxOutline(Matrix4f mat, class_4588 buffer, float x, float y, float z, float w, float h, float d, float r, float g, float b, float a, float spread) {
        // Shifting the origin by spread and widening by twice spread puts the far face at x + w +
        // spread.
        float mx = x - spread, my = y - spread, mz = z - spread;
        float mw = w + spread * 2, mh = h + spread * 2, md = d + spread * 2;

        // Bottom
        buffer.method_22918(mat, mx, my, mz).method_22915(r, g, b, a).method_22914(1, 0, 0).method_1344();
        buffer.method_22918(mat, mx + mw, my, mz).method_22915(r, g, b, a).method_22914(1, 0, 0).method_1344();
        buffer.method_22918(mat, mx + mw, my, mz).method_22915(r, g, b, a).method_22914(0, 0, 1).method_1344();
        buffer.method_22918(mat, mx + mw, my, mz + md).method_22915(r, g, b, a).method_22914(0, 0, 1).method_1344();
        buffer.method_22918(mat, mx + mw, my, mz + md).method_22915(r, g, b, a).method_22914(-1, 0, 0).method_1344();
        buffer.method_22918(mat, mx, my, mz + md).method_22915(r, g, b, a).method_22914(-1, 0, 0).method_1344();
        buffer.method_22918(mat, mx, my, mz + md).method_22915(r, g, b, a).method_22914(0, 0, -1).method_1344();
        buffer.method_22918(mat, mx, my, mz).method_22915(r, g, b, a).method_22914(0, 0, -1).method_1344();
        // Top
        buffer.method_22918(mat, mx, my + mh, mz).method_22915(r, g, b, a).method_22914(1, 0, 0).method_1344();
        buffer.method_22918(mat, mx + mw, my + mh, mz).method_22915(r, g, b, a).method_22914(1, 0, 0).method_1344();
        buffer.method_22918(mat, mx + mw, my + mh, mz).method_22915(r, g, b, a).method_22914(0, 0, 1).method_1344();
        buffer.method_22918(mat, mx + mw, my + mh, mz + md).method_22915(r, g, b, a).method_22914(0, 0, 1).method_1344();
        buffer.method_22918(mat, mx + mw, my + mh, mz + md).method_22915(r, g, b, a).method_22914(-1, 0, 0).method_1344();
        buffer.method_22918(mat, mx, my + mh, mz + md).method_22915(r, g, b, a).method_22914(-1, 0, 0).method_1344();
        buffer.method_22918(mat, mx, my + mh, mz + md).method_22915(r, g, b, a).method_22914(0, 0, -1).method_1344();
        buffer.method_22918(mat, mx, my + mh, mz).method_22915(r, g, b, a).method_22914(0, 0, -1).method_1344();
        // Verticals
        buffer.method_22918(mat, mx, my, mz).method_22915(r, g, b, a).method_22914(0, 1, 0).method_1344(); buffer.method_22918(mat, mx, my + mh, mz).method_22915(r, g, b, a).method_22914(0, 1, 0).method_1344();
        buffer.method_22918(mat, mx + mw, my, mz).method_22915(r, g, b, a).method_22914(0, 1, 0).method_1344(); buffer.method_22918(mat, mx + mw, my + mh, mz).method_22915(r, g, b, a).method_22914(0, 1, 0).method_1344();
        buffer.method_22918(mat, mx + mw, my, mz + md).method_22915(r, g, b, a).method_22914(0, 1, 0).method_1344(); buffer.method_22918(mat, mx + mw, my + mh, mz + md).method_22915(r, g, b, a).method_22914(0, 1, 0).method_1344();
        buffer.method_22918(mat, mx, my, mz + md).method_22915(r, g, b, a).method_22914(0, 1, 0).method_1344(); buffer.method_22918(mat, mx, my + mh, mz + md).method_22915(r, g, b, a).method_22914(0, 1, 0).method_1344();
    }
}
