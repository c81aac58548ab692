/*
 * Checks the rules behind each feature through whole runs of the game, often seeding the settings
 * file with chosen waypoints or values. showInWorldMarkers is turned off where a name must appear
 * only in the panel, because markers print waypoint names as well.
 */
package com.example.portalpath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: linking, the cache's order and colours, the panel, the block scan, the screen's checks. */
class RulesTest {
    @BeforeEach
    void freshGameDirectory() throws Exception {
        Game.settings(null);
    }

    @Test
    void netherAndOverworldLinkOtherDimensionsAndServersDrop() throws Exception {
        String out = Game.play("/nch add Base 100 64 100", "dim the_nether", "/nch add Fort 20 70 -5", "dim the_end", "/nch add End 1 1 1",
                "server other.net", "dim overworld", "/nch add Far 5 64 5", "server local", "tick 10", "render",
                "dim the_nether", "tick 10", "render");
        // With the player at 0, 64, 0, Fort's nether point 20, -5 links to 160, -40 in the
        // overworld. In the nether, Base's 100, 100 becomes 12.5, shown as 13, and its distance of
        // 17.68 is shown as 17. Fort's distance is 21.47 (400+36+25 under the root, so y counts)
        // and is shown as 21.
        assertTrue(out.contains("Base [Direct] 141 blocks (100, 100)") && out.contains("Fort [Nether Link] 165 blocks (160, -40)"));
        assertTrue(out.contains("Base [Overworld Link] 17 blocks (13, 13)") && out.contains("Fort [Direct] 21 blocks (20, -5)"));
        // End belongs to the_end and Far to the server key other.net, so neither is listed.
        assertFalse(out.contains("End [") || out.contains("Far ["));
    }

    @Test
    void sortModesKeepPinnedFirstAndColoursFollowDistance() throws Exception {
        String waypoints = String.join(",", Game.waypoint("Bb", 10, "NORMAL", "PORTAL", false), Game.waypoint("Cc", 50, "NORMAL", "HOME", false),
                Game.waypoint("Aa", 200, "NORMAL", "MINE", false), Game.waypoint("Zz", 500, "NORMAL", "NONE", true));
        // Pinned Zz comes first in every mode. Below it, DISTANCE orders 10, 50, 200, NAME orders
        // by name, and ICON orders by icon name: HOME, MINE, PORTAL.
        for (Map.Entry<String, String> mode : Map.of("DISTANCE", "Bb.*Cc.*Aa", "NAME", "Aa.*Bb.*Cc", "ICON", "Cc.*Aa.*Bb").entrySet()) {
            Game.settings("{\"showInWorldMarkers\":false,\"waypointSortMode\":\"" + mode.getKey() + "\",\"waypoints\":[" + waypoints + "]}");
            String out = Game.play("render");
            assertTrue(out.matches("(?s).*Pinned.*Zz.*Waypoints.*" + mode.getValue() + ".*"), mode.getKey());
            // Colours follow distance alone, whatever the mode: 10 blocks is green, 50 yellow and
            // 200 grey.
            assertTrue(out.contains("#55FF55 ☄ Bb") && out.contains("#FFFF55 ❤ Cc") && out.contains("#AAAAAA ☢ Aa"));
        }
    }

    @Test
    void panelShowsTwoDeathsThreeWaypointsAndAPinnedDeathOnce() throws Exception {
        StringBuilder waypoints = new StringBuilder(Game.waypoint("PinnedDeath", 1, "DEATH", "DEATH", true));
        for (int i = 2; i <= 4; i++) waypoints.append(",").append(Game.waypoint("Death" + i, i, "DEATH", "DEATH", false));
        for (int i = 5; i <= 8; i++) waypoints.append(",").append(Game.waypoint("Point" + i, i, "NORMAL", "NONE", false));
        Game.settings("{\"showInWorldMarkers\":false,\"waypoints\":[" + waypoints + "]}");
        String out = Game.play("render");
        // Deaths sit at x 2 to 4 and points at x 5 to 8, so only the two nearest deaths and the
        // three nearest points are listed, and PinnedDeath appears only once.
        assertEquals(2, out.split("PinnedDeath \\[").length);
        assertTrue(out.contains("Death3 [") && !out.contains("Death4 ["));
        assertTrue(out.contains("Point7 [") && !out.contains("Point8 ["));
    }

    @Test
    void hudPositionAnchorsThePanel() throws Exception {
        for (Map.Entry<String, String> position : Map.of("TOP_RIGHT", "748 10", "BOTTOM_LEFT", "10 459", "BOTTOM_RIGHT", "748 459",
                "TOP_CENTER", "379 25", "ELSEWHERE", "10 10").entrySet()) {
            Game.settings("{\"showCompass\":false,\"hudColorMode\":\"WHITE\",\"hudPosition\":\"" + position.getKey() + "\"}");
            // An unknown position falls back to 10, 10, the same place as TOP_LEFT. The compass is
            // off and the colour white, so the Nether line is one fixed string.
            assertTrue(Game.play("render").contains("text " + position.getValue() + " #FFFFFF Nether: 0, 64, 0"), position.getKey());
        }
    }

    @Test
    void blockIdIsNormalisedResultsAreCappedAndAnUnknownIdClears() throws Exception {
        Game.settings("{\"blockFinderEnabled\":true,\"searchBlockId\":\" Diamond_Ore\",\"maxResults\":1}");
        // Twelve backspaces erase the 12 characters of " Diamond_Ore", which still matched
        // diamond_ore. With maxResults 1 only the block at x 3 gets a box, and once the id becomes
        // nosuch no box is drawn, so there is one box in all.
        String out = Game.play("block diamond_ore 40 12 5", "block diamond_ore 3 12 5", "tick 10", "wait 1000", "render",
                "key 79", "click 500 20", "click 400 50", String.join("\n", Collections.nCopies(12, "key 259")), "type nosuch", "key 256", "tick 10", "wait 1000", "render");
        assertEquals(2, out.split("lines 48 vertices").length);
        assertTrue(out.contains("lines 48 vertices x 2.99..4.01"));
    }

    @Test
    void blockScanSkipsUnloadedChunks() throws Exception {
        Game.settings("{\"blockFinderEnabled\":true,\"searchRangeChunks\":13}");
        // x 200 is in chunk 12 and x 210 in chunk 13, and both lie inside the 13-chunk range, so
        // the missing second box comes from skipping a chunk that is not loaded.
        String out = Game.play("block diamond_ore 200 12 5", "block diamond_ore 210 12 5", "tick 10", "wait 3000", "render");
        assertTrue(out.contains("lines 48 vertices x 199.99..201.01") && !out.contains("x 209.99"));
    }

    @Test
    void waypointsTabRefusesBadNumbersAndFilters() throws Exception {
        Game.settings("{\"waypoints\":[" + Game.waypoint("Home", 1, "NORMAL", "NONE", false) + ","
                + Game.waypoint("Mine", 2, "NORMAL", "NONE", false) + "]}");
        // With teleport off, the click at 470, 95 sends nothing. A field holding "x" turns red and
        // the add saves nothing, so the file keeps two names. Typing mi in the search field leaves
        // only Mine.
        String[] frames = Game.play("key 79", "click 400 20", "click 470 95", "click 380 65", "key 259", "type x", "click 550 65", "render",
                "click 300 40", "type mi", "render").split("PortalPath Settings");
        assertFalse(frames[0].contains("[server]"));
        assertTrue(frames[0].contains("field 357 60 45 18 \"x\" #FF5555") && frames[0].contains("Home (1,0)"));
        assertTrue(frames[1].contains("Mine (2,0)") && !frames[1].contains("Home (1,0)"));
        assertEquals(2, Game.saved().split("\"name\"").length - 1);
    }

    @Test
    void blockFinderTabWrapsRangeAndLimitAndChecksTheLimitField() throws Exception {
        Game.settings("{\"searchRangeChunks\":20,\"maxResults\":1000}");
        String out = Game.play("key 79", "click 500 20", "click 400 145", "click 400 170", "click 500 170", "type 0", "type 0", "render");
        // One click wraps a range of 20 to 4. The file keeps maxResults at 1000 while the limit
        // field shows 10000 in red.
        assertTrue(out.contains("button 327 140 200 20 Range: 4 Chunks") && out.contains("field 472 165 55 20 \"10000\" #FF5555"));
        assertTrue(Game.saved().contains("\"searchRangeChunks\":4,\"maxResults\":1000"));
    }
}
