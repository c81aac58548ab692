package com.example.portalpath;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test per job of the mod, each through the stand-in game as a person drives it. */
class JobsTest {
    @BeforeEach
    void freshGameDirectory() throws Exception {
        Game.settings(null);
    }

    @Test
    void settingsPersistAcrossRestart() throws Exception {
        Game.play("key 80");
        assertTrue(Game.saved().contains("\"enabled\":false"));
        String second = Game.play("render", "key 80");
        assertFalse(second.contains("Nether:"));
        assertTrue(second.contains("[action bar] [PortalPath] Enabled"));
    }
}
