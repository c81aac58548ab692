/*
 * Drives the game through Game.play with typed lines, one run per call, and checks both the
 * printed lines and the file that Game.saved() returns. Each test starts with no settings file, so
 * the mod begins from ModConfig's defaults. The assertions match exact printed text, coordinates
 * and colours, and settings-screen clicks use fixed pixel positions, so moving a button or
 * changing a colour breaks these tests.
 */
package com.example.portalpath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test per job of the mod, each through the stand-in game as a person drives it. */
class JobsTest {
    @BeforeEach
    void freshGameDirectory() throws Exception {
        Game.settings(null);
    }

    @Test
    void startCreatesSettingsAndRegistersTheHud() throws Exception {
        String out = Game.play("render");
        assertTrue(Files.exists(Game.CONFIG));
        // A single render with no file still creates the file, because the first getInstance()
        // saves the defaults.
        assertTrue(out.contains("text 424 9 #FFFFFF S"));
    }

    @Test
    void keyPTogglesTheOverlay() throws Exception {
        // Key 80 is the P of the test's name. The action bar reports the new state, the render
        // after it has no Nether line, and the toggle has already been saved.
        String out = Game.play("key 80", "render");
        assertTrue(out.contains("[action bar] [PortalPath] Disabled"));
        assertFalse(out.contains("Nether:"));
        assertTrue(Game.saved().contains("\"enabled\":false"));
    }

    @Test
    void portalcoordsCommandTogglesTheOverlay() throws Exception {
        assertTrue(Game.play("/portalcoords").contains("[chat] [PortalPath] Disabled"));
        assertTrue(Game.saved().contains("\"enabled\":false"));
    }

    @Test
    void nchAddSavesAWaypointAndRefusesBadArguments() throws Exception {
        // The first call quotes a name that contains a space. The dispatcher's input starts at
        // nch, so the a of abc is character 13, where readDouble finds no digits. The third call
        // ends after y, and that node has no command.
        String out = Game.play("/nch add \"My Base\" 100 64 -200", "/nch add Home abc 64 0", "/nch add Home 1 2");
        assertTrue(out.contains("[chat] Waypoint added!"));
        assertTrue(out.contains("[chat] Expected double at position 13"));
        assertTrue(out.contains("[chat] Unknown or incomplete command"));
        // saved() strips spaces, so My Base matches as MyBase; the closing ] shows the two refused
        // calls added nothing.
        assertTrue(Game.saved().contains("\"name\":\"MyBase\",\"x\":100.0,\"y\":64.0,\"z\":-200.0,\"dimension\":\"minecraft:overworld\","
                + "\"serverAddr\":\"local\",\"category\":\"NORMAL\",\"icon\":\"NONE\",\"visible\":true,\"showBeam\":true,\"isPinned\":false}]"));
    }

    @Test
    void portalLineShowsTheOtherDimension() throws Exception {
        // At 800, -240 the Nether line shows x and z divided by 8, giving 100 and -30, with y
        // unchanged. In the nether the same numbers are multiplied by 8 again.
        String out = Game.play("pos 800 70 -240", "render", "dim the_nether", "pos 100 70 -30", "render");
        assertTrue(out.contains("text 10 10 #FF5555 Nether: 100, 70, -30"));
        assertTrue(out.contains("text 10 10 #55FF55 Overworld: 800, 70, -240"));
    }

    @Test
    void waypointPanelListsTheCache() throws Exception {
        String out = Game.play("/nch add Home 10 64 0", "tick 10", "render");
        // The tick fills the cache that the panel reads. With the player at 0, 64, 0, the point at
        // x 10 is 10 blocks away and is shown with its x and z.
        assertTrue(out.contains("text 10 21 #FFFFFF [ Waypoints ]\ntext 10 32 #55FF55 ▼ Home [Direct] 10 blocks (10, 0)"));
    }

    @Test
    void compassMarksAWaypointAhead() throws Exception {
        assertTrue(Game.play("/nch add Ahead 0 64 50", "tick 10", "render").contains("text 425 6 #FFFFFF ▼"));
    }

    @Test
    void syncHelperBoxStandsInTheOtherDimension() throws Exception {
        Game.settings("{\"showPortalSyncHelper\":true}");
        // The player at 800, -80 links to 100, -10 in the nether, and the box spans about one
        // block around that column, from y 64 up to 67.
        assertTrue(Game.play("pos 800 64 -80", "render").contains("lines 24 vertices x 99.49..100.51 y 64.00..67.01 z -10.50..-9.50"));
    }

    @Test
    void beamAndMarkerStandAtTheWaypoint() throws Exception {
        String out = Game.play("/nch add Home 100 64 -200", "tick 10", "render");
        // The beam is 0.3 wide around the waypoint's x and z and runs from y 0 to 320; the name
        // floats 1.6 above the point's y of 64.
        assertTrue(out.contains("lightning 160 vertices x 99.85..100.15 y 0.00..320.00 z -200.15..-199.85 rgba 0.30,0.70,1.00,0.50"));
        assertTrue(out.contains("world-text 100.00 65.60 -200.00 Home"));
    }

    @Test
    void blockFinderOutlinesTheBlock() throws Exception {
        Game.settings("{\"blockFinderEnabled\":true}");
        String out = Game.play("block diamond_ore 3 12 5", "tick 10", "wait 1000", "render");
        // After waiting for the scan, the block at 3, 12, 5 is outlined with 0.01 of padding in
        // searchColor 0x00FFFF, written as 0,1,1 floats: once at 0.9 alpha and once at half alpha.
        assertTrue(out.contains("lines 48 vertices x 2.99..4.01 y 11.99..13.01 z 4.99..6.01 rgba 0.00,1.00,1.00,0.90 0.00,1.00,1.00,0.50"));
        assertFalse(out.contains("off their normal"));
    }

    @Test
    void oneDeathPointPerDeath() throws Exception {
        // The tick while health is 0 must add nothing, so two deaths give exactly two DEATH
        // entries, each named Death plus a clock time and placed where the player died.
        Game.play("pos 5 70 5", "health 0", "tick 5", "health 20", "health 0");
        assertEquals(2, Game.saved().split("\"category\":\"DEATH\"").length - 1);
        assertTrue(Game.saved().matches(".*\\{\"name\":\"Death\\d\\d:\\d\\d:\\d\\d\",\"x\":5.0,\"y\":70.0,\"z\":5.0,.*"));
    }

    @Test
    void scoreboardSettingHidesTheSidebar() throws Exception {
        // The sidebar appears in the first render only: the click at 450, 150 turns showScoreboard
        // off, and the render after key 256 leaves it out.
        String out = Game.play("sidebar kills", "render", "key 79", "click 450 150", "key 256", "render");
        assertEquals(2, out.split("sidebar kills").length);
    }

    @Test
    void settingsScreenOpensAndCloses() throws Exception {
        // Key 79 opens the screen and the first render shows one title. Key 256 closes it, the
        // click at 400, 460 closes it before the next render, and a second key 79 also closes it.
        // So the title appears once in all.
        String out = Game.play("key 79", "render", "key 256", "render", "key 79", "click 400 460", "render", "key 79", "key 79", "render");
        assertEquals(2, out.split("PortalPath Settings").length);
    }

    @Test
    void generalTabButtonsFlipCycleAndSave() throws Exception {
        StringBuilder clicks = new StringBuilder("key 79");
        // Rows are 25 pixels apart from y 50, in two columns. The HUD button at x 274 with width
        // 145 covers x 274 to 419 and y 44 to 64, so the click at 300, 50 lands on it.
        for (int row = 0; row < 7; row++) clicks.append("\nclick 300 ").append(50 + 25 * row).append("\nclick 450 ").append(50 + 25 * row);
        String out = Game.play(clicks.toString(), "render");
        assertTrue(out.contains("button 274 44 145 20 HUD: Disabled") && out.contains("button 274 194 145 20 Unit: METERS"));
        // Each of the three cycles has moved one step: TOP_LEFT to TOP_RIGHT, DIMENSIONAL to WHITE
        // and BLOCKS to METERS.
        assertTrue(Game.saved().startsWith("{\"enabled\":false,\"showPortalCoords\":false,\"showWaypoints\":true,\"showCompass\":false,"
                + "\"showInWorldMarkers\":false,\"showBeamsGlobal\":false,\"useGlowEffect\":false,\"useDynamicColors\":true,"
                + "\"showScoreboard\":false,\"autoSaveDeathPoints\":true,\"showPortalSyncHelper\":true,\"autoSaveSpawn\":true,"
                + "\"enableTeleport\":true,\"blockFinderEnabled\":false,\"hudPosition\":\"TOP_RIGHT\",\"hudColorMode\":\"WHITE\","
                + "\"distanceUnit\":\"METERS\""));
    }

    @Test
    void waypointsTabAddsTeleportsTogglesAndDeletes() throws Exception {
        Game.settings("{\"enableTeleport\":true}");
        // The new Home is added at the player's 0, 64, 0. The clicks on its row at y 95 leave it
        // hidden, without a beam and pinned, and the click at 470 sends /tp because teleport is
        // on.
        String out = Game.play("key 79", "click 400 20", "click 300 70", "type Home", "click 510 65", "click 550 65",
                "click 470 95", "click 495 95", "click 515 95", "click 540 95");
        assertTrue(out.contains("[server] /tp 0 64 0"));
        assertTrue(Game.saved().contains("{\"name\":\"Home\",\"x\":0.0,\"y\":64.0,\"z\":0.0,\"dimension\":\"minecraft:overworld\","
                + "\"serverAddr\":\"local\",\"category\":\"NORMAL\",\"icon\":\"HOME\",\"visible\":false,\"showBeam\":false,\"isPinned\":true}"));
        // A new run rereads the file, so the click at 560, 95 deletes the waypoint that the first
        // run saved.
        Game.play("key 79", "click 400 20", "click 560 95");
        assertTrue(Game.saved().endsWith("\"waypoints\":[]}"));
    }

    @Test
    void blockFinderTabSuggestsAndSetsTheSearch() throws Exception {
        Game.settings("{\"searchBlockId\":\"\"}");
        // The click at y 80 falls in the row filled from 77 to 89, below the first suggestion at
        // 67, and picks deepslate_diamond_ore. The next three clicks turn the finder on and step
        // the range from 4 to 8 chunks and the limit from 100 to 200.
        String out = Game.play("key 79", "click 500 20", "click 400 50", "type diamond", "render", "click 400 80",
                "click 400 120", "click 400 145", "click 400 170");
        assertTrue(out.contains("text 332 67 #FFFFFF minecraft:diamond_ore\nfill 327 77 527 89 #FF000000"));
        assertTrue(Game.saved().contains("\"blockFinderEnabled\":true,\"hudPosition\""));
        assertTrue(Game.saved().contains("\"searchBlockId\":\"minecraft:deepslate_diamond_ore\",\"searchRangeChunks\":8,\"maxResults\":200"));
    }

    @Test
    void settingsPersistAcrossRestart() throws Exception {
        Game.play("key 80");
        // The second run uses a new class loader, so the disabled state can come only from the
        // file that the first run saved.
        String second = Game.play("render", "key 80");
        assertFalse(second.contains("Nether:"));
        assertTrue(second.contains("[action bar] [PortalPath] Enabled"));
    }

    @Test
    void autoSpawnSavesASpawnPointOnRespawnOnlyWhenOn() throws Exception {
        // The first death and respawn happen with autoSaveSpawn off and save no spawn. The click
        // at 300, 150 turns it on, so only the respawn after dying at 7, 80, 9 adds a HOME point.
        Game.play("health 0", "health 20", "key 79", "click 300 150", "key 256", "pos 7 80 9", "health 0", "health 20");
        String saved = Game.saved();
        assertEquals(1, saved.split("\"name\":\"Spawn").length - 1);
        assertTrue(saved.matches(".*\\{\"name\":\"Spawn\\d\\d:\\d\\d:\\d\\d\",\"x\":7.0,\"y\":80.0,\"z\":9.0,\"dimension\":\"minecraft:overworld\","
                + "\"serverAddr\":\"local\",\"category\":\"NORMAL\",\"icon\":\"HOME\".*"));
    }

    @Test
    void letterOCanBeTypedInATextField() throws Exception {
        // Key 79 opens the screen, yet the o in Home must go into the field and leave the screen
        // open.
        String out = Game.play("key 79", "click 400 20", "click 300 70", "type Home", "render");
        assertTrue(out.contains("field 272 60 80 18 \"Home\" #E0E0E0") && out.contains("PortalPath Settings"));
    }
}
