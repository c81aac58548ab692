/*
 * A client-side settings screen with three tabs (General, Waypoints, Block Finder) that edits the
 * shared ModConfig instance and calls config.save() after each change. Switching tabs, changing
 * the sort mode, adding a waypoint or deleting one sets state and then calls refreshScreen, which
 * rebuilds the widgets for currentTab. Fields such as currentTab and selectedIcon survive that
 * rebuild; text typed into fields does not. Two inner scrolling lists hold the General toggles and
 * the waypoints of the current server. They are registered for input only and drawn by
 * method_25394, along with the block-ID suggestion dropdown, whose boxes method_25402 hit-tests
 * with the same geometry.
 */
package com.example.portalpath.client.gui;

import com.example.portalpath.client.PortalPathClient;
import com.example.portalpath.config.ModConfig;
import com.example.portalpath.config.PortalWaypoint;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_6379;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public class NetherCoordsHelperScreen extends class_437 {
    /**
     * Screen handed back to the client by method_25419 when this screen closes.
     */
    private final class_437 parent;
    /**
     * Config fetched once from ModConfig.getInstance(); every handler mutates it directly and then
     * calls save().
     */
    private final ModConfig config;
    /**
     * Selected tab, kept across refreshScreen so method_25426 rebuilds the same tab; a new screen
     * starts on GENERAL.
     */
    private Tab currentTab = Tab.GENERAL;
    /**
     * Text fields are recreated on each init, only for the tab that uses them; fields of other
     * tabs keep their last instance.
     */
    private class_342 nameField, xField, yField, zField, searchField, blockSearchField, limitField;
    /**
     * Only the list matching currentTab is rebuilt on init, so method_25394 checks the tab before
     * drawing either reference.
     */
    private SettingsListWidget settingsList;
    private WaypointListWidget waypointList;
    /**
     * Icon given to the next waypoint added; the icon button advances it with cycleIcon, and it
     * stays set when the screen rebuilds.
     */
    private String selectedIcon = "NONE";
    /**
     * Up to three identifiers matching the block search text; filled by updateSuggestions, drawn
     * under the search field, and emptied when one is clicked.
     */
    private List<String> blockSuggestions = new ArrayList<>();

    private enum Tab {
        GENERAL,
        WAYPOINTS,
        BLOCK_FINDER
    }

    public NetherCoordsHelperScreen(class_437 parent) {
        super(class_2561.method_43471("gui.portalpath.title"));
        this.parent = parent;
        this.config = ModConfig.getInstance();
    }

    /**
     * Called after tab switches, sort changes, adds and deletes, so labels and lists built from
     * config are recreated from the new values.
     */
    private void refreshScreen() {
        this.method_41843();
    }

    @Override
    protected void method_25426() {
        // Every widget x position is an offset from this centre, so the layout stays centred at
        // any screen width.
        int centerX = this.field_22789 / 2;

        // List widgets are only registered for input; they are drawn manually in method_25394
        if (currentTab == Tab.GENERAL) {
            // General rows span y 40 to field_22790-35 at 25 pixels each, leaving the tab bar
            // above and the Done button at field_22790-28 below.
            this.settingsList = new SettingsListWidget(this.field_22787, this.field_22789, this.field_22790, 40, this.field_22790 - 35, 25);
            this.method_25429(this.settingsList);
        } else if (currentTab == Tab.WAYPOINTS) {
            // The waypoint list starts lower, at y 85, because the search row (y 35) and the add
            // row (y 60) sit above it.
            this.waypointList = new WaypointListWidget(this.field_22787, this.field_22789, this.field_22790, 85, this.field_22790 - 35, 25);
            this.method_25429(this.waypointList);
        }

        // Three 100-wide tab buttons sit at centerX-155, -50 and +55, leaving 5-pixel gaps; the
        // active tab's label gets a yellow bold "> " prefix from the section-sign codes.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470(currentTab == Tab.GENERAL ? "§e§l> " : "").method_10852(class_2561.method_43471("gui.portalpath.tab.general")),
                b -> {
                    // The tab is set before rebuilding so that method_25426 builds the new tab's
                    // widgets.
                    currentTab = Tab.GENERAL;
                    refreshScreen();
                }).method_46434(centerX - 155, 10, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470(currentTab == Tab.WAYPOINTS ? "§e§l> " : "").method_10852(class_2561.method_43471("gui.portalpath.tab.waypoints")),
                b -> {
                    currentTab = Tab.WAYPOINTS;
                    refreshScreen();
                }).method_46434(centerX - 50, 10, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470(currentTab == Tab.BLOCK_FINDER ? "§e§l> " : "").method_10852(class_2561.method_43470("Block Finder")),
                b -> {
                    currentTab = Tab.BLOCK_FINDER;
                    refreshScreen();
                }).method_46434(centerX + 55, 10, 100, 20).method_46431());

        // Waypoints and Block Finder add their own widgets here; General has nothing beyond its
        // list.
        if (currentTab == Tab.WAYPOINTS) {
            initWaypointOverlays(centerX);
        } else if (currentTab == Tab.BLOCK_FINDER) {
            initBlockFinderOverlays(centerX);
        }

        // The Done button returns to the parent through method_25419, the same path Escape takes.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.portalpath.button.done").method_27692(class_124.field_1067),
                b -> this.method_25419()).method_46434(centerX - 100, this.field_22790 - 28, 200, 20).method_46431());
    }

    private void initBlockFinderOverlays(int centerX) {
        this.blockSearchField = new class_342(this.field_22793, centerX - 100, 45, 200, 20, class_2561.method_43470("🔍 Block ID"));
        this.blockSearchField.method_1852(config.searchBlockId);
        // Each edit stores and saves the raw text immediately and recomputes suggestions, so the
        // search target follows typing with no confirm step.
        this.blockSearchField.method_1863(s -> {
            config.searchBlockId = s;
            config.save();
            updateSuggestions(s);
        });
        this.method_37063(this.blockSearchField);

        this.method_37063(class_4185
                .method_46430(getToggleText("Block Finder: ", config.blockFinderEnabled), b -> {
                    config.blockFinderEnabled = !config.blockFinderEnabled;
                    config.save();
                    b.method_25355(getToggleText("Block Finder: ", config.blockFinderEnabled));
                }).method_46434(centerX - 100, 115, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Range: " + config.searchRangeChunks + " Chunks"), b -> {
            // Steps 4, 8, 12, 16, 20, then wraps to 4 once the value is 20 or more; a stored 22
            // would also go to 4.
            config.searchRangeChunks = config.searchRangeChunks >= 20 ? 4 : config.searchRangeChunks + 4;
            config.save();
            b.method_25355(class_2561.method_43470("Range: " + config.searchRangeChunks + " Chunks"));
        }).method_46434(centerX - 100, 140, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Limit: " + config.maxResults), b -> {
            // Steps by 100 and wraps to 100 at 1000 or above (900 to 1000, then 100); the text
            // field beside it is updated so both show the same value.
            config.maxResults = config.maxResults >= 1000 ? 100 : config.maxResults + 100;
            config.save();
            b.method_25355(class_2561.method_43470("Limit: " + config.maxResults));
            if (this.limitField != null) {
                this.limitField.method_1852(String.valueOf(config.maxResults));
            }
        }).method_46434(centerX - 100, 165, 140, 20).method_46431());

        // A typed limit is accepted only as an integer from 100 to 1000 inclusive; other or
        // non-numeric text turns the field red and leaves config.maxResults unchanged.
        this.limitField = new class_342(this.field_22793, centerX + 45, 165, 55, 20, class_2561.method_43470("Limit"));
        this.limitField.method_1852(String.valueOf(config.maxResults));
        this.limitField.method_1863(s -> {
            try {
                int val = Integer.parseInt(s);
                if (val >= 100 && val <= 1000) {
                    config.maxResults = val;
                    config.save();
                    this.limitField.method_1868(0xFFFFFF);
                } else {
                    this.limitField.method_1868(0xFF5555);
                }
            } catch (Exception e) {
                this.limitField.method_1868(0xFF5555);
            }
        });
        this.method_37063(this.limitField);
    }

    private void updateSuggestions(String query) {
        // Clearing first means input shorter than two characters leaves the dropdown empty.
        blockSuggestions.clear();
        if (query.length() < 2)
            return;
        // The lowercased query is matched against full identifier strings, namespace included, so
        // a fragment may match anywhere in an id.
        String q = query.toLowerCase().replace("🔍 ", "");
        // Keeps the first three ids, in the registry's iteration order, that contain the query;
        // the list is replaced, not appended to.
        blockSuggestions = class_7923.field_41175.method_10235().stream()
                .map(class_2960::toString)
                .filter(id -> id.contains(q))
                .limit(3)
                .collect(Collectors.toList());
    }

    private void initWaypointOverlays(int centerX) {
        // The search field re-filters the list on every keystroke; a rebuild recreates it empty
        // and the list unfiltered, so sorting or adding clears the filter.
        this.searchField = new class_342(this.field_22793, centerX - 155, 35, 240, 18, class_2561.method_43470("🔍 ").method_10852(class_2561.method_43471("gui.portalpath.search")));
        this.searchField.method_1863(s -> waypointList.refresh(s));
        this.method_37063(this.searchField);
        // The label shows the current mode as a translation argument; clicking advances it with
        // cycleSort, saves, and rebuilds so the label shows the new mode.
        this.method_37063(class_4185
                .method_46430(class_2561.method_43469("gui.portalpath.button.sort", config.waypointSortMode), b -> {
                    config.waypointSortMode = cycleSort(config.waypointSortMode);
                    config.save();
                    refreshScreen();
                }).method_46434(centerX + 90, 35, 65, 18).method_46431());
        // Add row: name, X, Y and Z fields, then the icon and Add buttons, all at y 60.
        this.nameField = new class_342(this.field_22793, centerX - 155, 60, 80, 18, class_2561.method_43470("Name"));
        this.xField = new class_342(this.field_22793, centerX - 70, 60, 45, 18, class_2561.method_43470("X"));
        this.yField = new class_342(this.field_22793, centerX - 20, 60, 45, 18, class_2561.method_43470("Y"));
        this.zField = new class_342(this.field_22793, centerX + 30, 60, 45, 18, class_2561.method_43470("Z"));

        // Coordinates default to the player's position, truncated toward zero by the int cast
        // (-12.7 becomes -12); this is skipped when there is no player.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.xField.method_1852(String.valueOf((int) this.field_22787.field_1724.method_23317()));
            this.yField.method_1852(String.valueOf((int) this.field_22787.field_1724.method_23318()));
            this.zField.method_1852(String.valueOf((int) this.field_22787.field_1724.method_23321()));
        }

        this.method_37063(this.nameField);
        this.method_37063(this.xField);
        this.method_37063(this.yField);
        this.method_37063(this.zField);

        // Only the label and selectedIcon change here; no rebuild is needed.
        this.method_37063(class_4185.method_46430(getIconBtnText(), b -> {
            selectedIcon = cycleIcon(selectedIcon);
            b.method_25355(getIconBtnText());
        }).method_46434(centerX + 80, 60, 35, 18).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§a+ Add"), b -> {
            try {
                // Any parse failure, or any other exception while building or saving the waypoint,
                // turns all three coordinate fields red and adds nothing.
                double x = Double.parseDouble(xField.method_1882());
                double y = Double.parseDouble(yField.method_1882());
                double z = Double.parseDouble(zField.method_1882());
                // A blank or whitespace-only name becomes "Waypoint"; any other name is kept
                // untrimmed.
                String name = nameField.method_1882().trim().isEmpty() ? "Waypoint" : nameField.method_1882();
                // The waypoint stores the current world's dimension id and the server address;
                // WaypointListWidget.refresh later filters on that address.
                config.waypoints.add(new PortalWaypoint(name, x, y, z,
                        this.field_22787.field_1687.method_27983().method_29177().toString(),
                        PortalPathClient.getServerAddr(this.field_22787), "NORMAL", selectedIcon, true, true, false));
                config.save();
                // The rebuild resets the inputs, so X, Y and Z return to the player's position and
                // the name clears.
                refreshScreen();
            } catch (Exception e) {
                xField.method_1868(0xFF5555);
                yField.method_1868(0xFF5555);
                zField.method_1868(0xFF5555);
            }
        }).method_46434(centerX + 120, 60, 35, 18).method_46431());
    }

    private String cycleSort(String curr) {
        // DISTANCE to NAME to ICON to DISTANCE; null or any other value restarts at DISTANCE.
        return "DISTANCE".equals(curr) ? "NAME" : "NAME".equals(curr) ? "ICON" : "DISTANCE";
    }

    private String cycleIcon(String curr) {
        // NONE, HOME, FARM, MINE, PORTAL, wrapping from PORTAL to NONE; an unknown value such as
        // DEATH also returns NONE.
        String[] icons = { "NONE", "HOME", "FARM", "MINE", "PORTAL" };
        for (int i = 0; i < icons.length; i++)
            if (icons[i].equals(curr))
                return icons[(i + 1) % icons.length];
        return "NONE";
    }

    private class_2561 getIconBtnText() {
        String s = "";
        // Maps the four selectable icons to a glyph; NONE and any other value show the word None.
        switch (selectedIcon) {
            case "HOME":
                s = "❤";
                break;
            case "FARM":
                s = "★";
                break;
            case "MINE":
                s = "☢";
                break;
            case "PORTAL":
                s = "☄";
                break;
            default:
                s = "None";
        }
        return class_2561.method_43470(s);
    }

    private class_2561 getToggleText(String k, boolean v) {
        // The state is a translated enabled or disabled text, each with its own formatting.
        class_2561 state = v ? class_2561.method_43471("gui.portalpath.enabled").method_27692(class_124.field_1060)
                : class_2561.method_43471("gui.portalpath.disabled").method_27692(class_124.field_1061);
        // Keys with gui.portalpath.button are translated with the state as argument, e.g.
        // "gui.portalpath.button.hud"; a key ending in ": " such as "Block Finder: " is literal
        // text followed by the state; anything else is literal plus state.
        if (k.contains("gui.portalpath.button") || k.contains("Block Finder")) {
            return k.endsWith(": ") ? class_2561.method_43470(k).method_10852(state) : class_2561.method_43469(k, state);
        }
        return class_2561.method_43470(k).method_10852(state);
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // Order matters: background, then the tab's list or captions, then super draws registered
        // widgets, then the dropdown over them, then the title.
        this.method_25420(matrices);
        if (currentTab == Tab.GENERAL && settingsList != null) {
            settingsList.method_25394(matrices, mouseX, mouseY, delta);
        } else if (currentTab == Tab.WAYPOINTS && waypointList != null) {
            waypointList.method_25394(matrices, mouseX, mouseY, delta);
        } else if (currentTab == Tab.BLOCK_FINDER) {
            method_25300(matrices, this.field_22793, "§lBlock Finder", this.field_22789 / 2, 28, 0xFFFFFF);
            method_25300(matrices, this.field_22793, "Type block ID (e.g. diamond_ore)", this.field_22789 / 2, 68,
                    0xAAAAAA);
        }
        super.method_25394(matrices, mouseX, mouseY, delta);

        if (currentTab == Tab.BLOCK_FINDER && !blockSuggestions.isEmpty()) {
            // This geometry must match method_25402: 12-pixel rows from y 65, 200 wide from
            // centre-100, each a black box with a one-pixel grey top line.
            int yOff = 65;
            int xOff = this.field_22789 / 2 - 100;
            for (String suggestion : blockSuggestions) {
                class_332.method_25294(matrices, xOff, yOff, xOff + 200, yOff + 12, 0xFF000000);
                class_332.method_25294(matrices, xOff, yOff, xOff + 200, yOff + 1, 0xFF555555);
                this.field_22793.method_1729(matrices, "§b" + suggestion, xOff + 5, yOff + 2, 0xFFFFFF);
                yOff += 12;
            }
        }

        // The title is centred at y 5, above the tab buttons at y 10.
        method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 5, 0xFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Suggestion rows are checked before widgets, so a row over another widget wins. Bounds
        // are inclusive; with field_22789 at 400 the rows are x 100–300 and y 65–77, 77–89 and
        // 89–101, so a click at y 77 picks the first row.
        if (currentTab == Tab.BLOCK_FINDER && !blockSuggestions.isEmpty()) {
            int yOff = 65;
            int xOff = this.field_22789 / 2 - 100;
            for (String suggestion : blockSuggestions) {
                if (mouseX >= xOff && mouseX <= xOff + 200 && mouseY >= yOff && mouseY <= yOff + 12) {
                    // Picking fills the field, stores and saves the id, and empties the list so
                    // the dropdown disappears.
                    blockSearchField.method_1852(suggestion);
                    config.searchBlockId = suggestion;
                    config.save();
                    blockSuggestions.clear();
                    return true;
                }
                yOff += 12;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // O closes only while no text field has the focus, so it can be typed there.
        if (keyCode == GLFW.GLFW_KEY_O && !(this.method_25399() instanceof class_342) || keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Returning true keeps the key from reaching the focused widget.
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // With no client set, nothing happens and the screen stays open.
        if (this.field_22787 != null)
            this.field_22787.method_1507(parent);
    }

    /**
     * Scrolling list of General settings, two per row; each button is built once in the
     * constructor at (0,0), 145 by 20, and positioned by Entry every frame.
     */
    private class SettingsListWidget extends class_4265<SettingsListWidget.Entry> {
        public SettingsListWidget(class_310 client, int w, int h, int top, int bottom, int itemHeight) {
            super(client, w, h, top, bottom, itemHeight);
            List<class_4185> buttons = new ArrayList<>();
            // Boolean settings go through createBtn and relabel with getToggleText; cycling
            // settings use a translation key with the value as argument. The 13 buttons give seven
            // rows, the last with no right button.
            buttons.add(createBtn("gui.portalpath.button.hud", config.enabled,
                    b -> {
                        config.enabled = !config.enabled;
                        config.save();
                        b.method_25355(getToggleText("gui.portalpath.button.hud", config.enabled));
                    }));
            buttons.add(class_4185.method_46430(class_2561.method_43469("gui.portalpath.button.hud_pos", config.hudPosition),
                    b -> {
                        config.hudPosition = cyclePos(config.hudPosition);
                        config.save();
                        b.method_25355(class_2561.method_43469("gui.portalpath.button.hud_pos", config.hudPosition));
                    }).method_46434(0, 0, 145, 20).method_46431());
            buttons.add(class_4185
                    .method_46430(class_2561.method_43469("gui.portalpath.button.hud_color", config.hudColorMode), b -> {
                        // Any value other than DIMENSIONAL switches to DIMENSIONAL.
                        config.hudColorMode = "DIMENSIONAL".equals(config.hudColorMode) ? "WHITE" : "DIMENSIONAL";
                        config.save();
                        b.method_25355(class_2561.method_43469("gui.portalpath.button.hud_color", config.hudColorMode));
                    }).method_46434(0, 0, 145, 20).method_46431());
            buttons.add(createBtn("gui.portalpath.button.show_portal_coords", config.showPortalCoords,
                    b -> {
                        config.showPortalCoords = !config.showPortalCoords;
                        config.save();
                        b.method_25355(getToggleText("gui.portalpath.button.show_portal_coords", config.showPortalCoords));
                    }));
            buttons.add(createBtn("gui.portalpath.button.markers", config.showInWorldMarkers,
                    b -> {
                        config.showInWorldMarkers = !config.showInWorldMarkers;
                        config.save();
                        b.method_25355(getToggleText("gui.portalpath.button.markers", config.showInWorldMarkers));
                    }));
            buttons.add(createBtn("gui.portalpath.button.beams_global", config.showBeamsGlobal,
                    b -> {
                        config.showBeamsGlobal = !config.showBeamsGlobal;
                        config.save();
                        b.method_25355(getToggleText("gui.portalpath.button.beams_global", config.showBeamsGlobal));
                    }));
            buttons.add(createBtn("gui.portalpath.button.compass", config.showCompass,
                    b -> {
                        config.showCompass = !config.showCompass;
                        config.save();
                        b.method_25355(getToggleText("gui.portalpath.button.compass", config.showCompass));
                    }));
            buttons.add(createBtn("gui.portalpath.button.glow", config.useGlowEffect,
                    b -> {
                        config.useGlowEffect = !config.useGlowEffect;
                        config.save();
                        b.method_25355(getToggleText("gui.portalpath.button.glow", config.useGlowEffect));
                    }));
            buttons.add(createBtn("gui.portalpath.button.auto_spawn", config.autoSaveSpawn,
                    b -> {
                        config.autoSaveSpawn = !config.autoSaveSpawn;
                        config.save();
                        b.method_25355(getToggleText("gui.portalpath.button.auto_spawn", config.autoSaveSpawn));
                    }));
            buttons.add(createBtn("gui.portalpath.button.scoreboard", config.showScoreboard,
                    b -> {
                        config.showScoreboard = !config.showScoreboard;
                        // The new value is mirrored into the static
                        // PortalPathClient.scoreboardVisible as well as the config.
                        PortalPathClient.scoreboardVisible = config.showScoreboard;
                        config.save();
                        b.method_25355(getToggleText("gui.portalpath.button.scoreboard", config.showScoreboard));
                    }));
            buttons.add(createBtn("gui.portalpath.button.teleport", config.enableTeleport,
                    b -> {
                        config.enableTeleport = !config.enableTeleport;
                        config.save();
                        b.method_25355(getToggleText("gui.portalpath.button.teleport", config.enableTeleport));
                    }));
            buttons.add(createBtn("gui.portalpath.button.sync_helper", config.showPortalSyncHelper,
                    b -> {
                        config.showPortalSyncHelper = !config.showPortalSyncHelper;
                        config.save();
                        b.method_25355(getToggleText("gui.portalpath.button.sync_helper", config.showPortalSyncHelper));
                    }));
            buttons.add(class_4185.method_46430(class_2561.method_43469("gui.portalpath.button.distance_unit", config.distanceUnit), b -> {
                // METERS becomes BLOCKS; any other value becomes METERS.
                config.distanceUnit = "METERS".equals(config.distanceUnit) ? "BLOCKS" : "METERS";
                config.save();
                b.method_25355(class_2561.method_43469("gui.portalpath.button.distance_unit", config.distanceUnit));
            }).method_46434(0,0,145,20).method_46431());

            // Two buttons per row
            for (int i = 0; i < buttons.size(); i += 2)
                this.method_25321(
                        new Entry(buttons.get(i), i + 1 < buttons.size() ? buttons.get(i + 1) : null));
        }

        private class_4185 createBtn(String k, boolean v, class_4185.class_4241 p) {
            return class_4185.method_46430(getToggleText(k, v), p).method_46434(0, 0, 145, 20).method_46431();
        }

        private String cyclePos(String c) {
            // TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP_CENTER, TOP_LEFT; TOP_LEFT and any unknown
            // value go to TOP_RIGHT.
            return switch (c) {
                case "TOP_RIGHT" -> "BOTTOM_LEFT";
                case "BOTTOM_LEFT" -> "BOTTOM_RIGHT";
                case "BOTTOM_RIGHT" -> "TOP_CENTER";
                case "TOP_CENTER" -> "TOP_LEFT";
                default -> "TOP_RIGHT";
            };
        }
        /**
         * Row width 310 covers both buttons, which span x to x+300; the scrollbar sits at half of
         * field_22742 plus 158, just past that.
         */
        @Override public int method_25322() { return 310; }
        @Override protected int method_25329() { return this.field_22742 / 2 + 158; }
        @Nullable @Override public class_364 method_25399() { return super.method_25336(); }

        /**
         * One row with a left button and an optional right one; the row only moves its buttons and
         * never recreates them.
         */
        private class Entry extends class_4265.class_4266<Entry> {
            private final class_4185 l, r;
            public Entry(class_4185 l, class_4185 r) {
                this.l = l;
                this.r = r;
            }

            @Override
            public void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX,
                    int mouseY, boolean hovered, float tickDelta) {
                // Positions are set while drawing because the row's x and y change with scrolling;
                // the right button sits 155 pixels after the left, leaving a 10-pixel gap.
                l.method_46421(x);
                l.method_46419(y);
                l.method_25394(matrices, mouseX, mouseY, tickDelta);
                if (r != null) {
                    r.method_46421(x + 155);
                    r.method_46419(y);
                    r.method_25394(matrices, mouseX, mouseY, tickDelta);
                }
            }

            @Override
            public List<? extends class_364> method_25396() {
                // The children list routes clicks and focus; a missing right button is left out
                // because List.of rejects null.
                return r != null ? List.of(l, r) : List.of(l);
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return r != null ? List.of(l, r) : List.of(l);
            }
        }
    }

    /**
     * Scrolling list of waypoints for the current server; the constructor fills it with an empty
     * filter.
     */
    private class WaypointListWidget extends class_4265<WaypointListWidget.Entry> {
        public WaypointListWidget(class_310 client, int w, int h, int top, int bottom, int itemHeight) {
            super(client, w, h, top, bottom, itemHeight);
            refresh("");
        }

        public void refresh(String query) {
            // Clears all rows, then re-adds matches in config.waypoints order: the server address
            // must equal the current one, and a non-empty filter must appear in the lowercased
            // name ("Base" matches "my base").
            this.method_25339();
            String currentServer = PortalPathClient.getServerAddr(this.field_22740);
            String filter = query.toLowerCase().replace("🔍 ", "");
            config.waypoints.stream()
                    .filter(wp -> currentServer.equals(wp.serverAddr))
                    .filter(wp -> filter.isEmpty() || wp.name.toLowerCase().contains(filter))
                    .forEach(wp -> this.method_25321(new Entry(wp)));
        }

        @Override
        public int method_25322() {
            return 300;
        }

        @Override
        protected int method_25329() {
            return this.field_22742 / 2 + 158;
        }

        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }

        private class Entry extends class_4265.class_4266<Entry> {
            private final class_4185 del, beam, vis, pin, tp;
            private final PortalWaypoint wp;

            public Entry(PortalWaypoint wp) {
                this.wp = wp;
                // Delete removes this object from config.waypoints, saves, and rebuilds the whole
                // screen, which runs the list filter again.
                this.del = class_4185.method_46430(class_2561.method_43470("§c[X]"), b -> {
                    config.waypoints.remove(wp);
                    config.save();
                    refreshScreen();
                }).method_46434(0, 0, 20, 20).method_46431();
                this.beam = class_4185
                        .method_46430(class_2561.method_43470(wp.showBeam ? "§b|" : "§7|"), b -> {
                            wp.showBeam = !wp.showBeam;
                            config.save();
                            b.method_25355(class_2561.method_43470(wp.showBeam ? "§b|" : "§7|"));
                        }).method_46434(0, 0, 20, 20).method_46431();
                this.vis = class_4185
                        .method_46430(class_2561.method_43470(wp.visible ? "§aO" : "§8X"), b -> {
                            wp.visible = !wp.visible;
                            config.save();
                            b.method_25355(class_2561.method_43470(wp.visible ? "§aO" : "§8X"));
                        }).method_46434(0, 0, 20, 20).method_46431();
                this.pin = class_4185
                        .method_46430(class_2561.method_43470(wp.isPinned ? "§6📌" : "§7📌"), b -> {
                            wp.isPinned = !wp.isPinned;
                            config.save();
                            b.method_25355(class_2561.method_43470(wp.isPinned ? "§6📌" : "§7📌"));
                        }).method_46434(0, 0, 20, 20).method_46431();
                this.tp = class_4185.method_46430(class_2561.method_43470("§dTP"), b -> {
                    // Sends a tp command with coordinates truncated toward zero (10.9 becomes 10,
                    // -3.7 becomes -3), only when a player exists.
                    if (WaypointListWidget.this.field_22740.field_1724 != null)
                        WaypointListWidget.this.field_22740.field_1724.field_3944
                                .method_45731("tp " + (int) wp.x + " " + (int) wp.y + " " + (int) wp.z);
                }).method_46434(0, 0, 25, 20).method_46431();
            }

            @Override
            public void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX,
                    int mouseY, boolean hovered, float tickDelta) {
                // "nether" is tested before "end": minecraft:the_nether gives N, minecraft:the_end
                // gives E, and minecraft:overworld gives O.
                String dim = wp.dimension.contains("nether") ? "N"
                        : (wp.dimension.contains("end") ? "E" : "O");
                String ic = "";
                // DEATH gets a glyph here though the add row cannot select it; null or unknown
                // icons show nothing.
                if (wp.icon != null) {
                    switch (wp.icon) {
                        case "HOME":
                            ic = "❤";
                            break;
                        case "FARM":
                            ic = "★";
                            break;
                        case "MINE":
                            ic = "☢";
                            break;
                        case "PORTAL":
                            ic = "☄";
                            break;
                        case "DEATH":
                            ic = "☠";
                            break;
                    }
                }
                // Gold * when pinned, then glyph, name or Pt, truncated (x,z) and the dimension
                // tag, e.g. "❤ Home (120,-45) [O]"; hidden waypoints are drawn dimmer.
                class_2561 label = class_2561.method_43470((wp.isPinned ? "§6*" : "") + ic +
                        " " + (wp.name != null ? wp.name : "Pt") + " (" + (int) wp.x + "," + (int) wp.z + ") [" + dim + "]");
                NetherCoordsHelperScreen.this.field_22793.method_30881(matrices, label, x + 2, y + 5,
                        wp.visible ? 0xDDDDDD : 0x555555);
                // Buttons are laid out from 120 pixels before the row's right edge: tp (25 wide)
                // at off, then pin, vis, beam and del at +27, +49, +71 and +93, each 20 wide with
                // 2-pixel gaps.
                int off = x + entryWidth - 120;
                tp.method_46421(off);
                tp.method_46419(y);
                // field_22763 is set from config.enableTeleport every frame, so the General toggle
                // applies without rebuilding this row.
                tp.field_22763 = config.enableTeleport;
                tp.method_25394(matrices, mouseX, mouseY, tickDelta);
                pin.method_46421(off + 27);
                pin.method_46419(y);
                pin.method_25394(matrices, mouseX, mouseY, tickDelta);
                vis.method_46421(off + 49);
                vis.method_46419(y);
                vis.method_25394(matrices, mouseX, mouseY, tickDelta);
                beam.method_46421(off + 71);
                beam.method_46419(y);
                beam.method_25394(matrices, mouseX, mouseY, tickDelta);
                del.method_46421(off + 93);
                del.method_46419(y);
                del.method_25394(matrices, mouseX, mouseY, tickDelta);
            }

            @Override
            public List<? extends class_364> method_25396() {
                // All five buttons are listed as children so that clicks reach them.
                return List.of(del, beam, vis, pin, tp);
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return List.of(del, beam, vis, pin, tp);
            }
        }
    }
}
