/*
 * Client entry point that wires the mod together: it registers two key bindings, an end-of-tick
 * handler, two client commands and the HUD and world renderers, all sharing one ModConfig. On each
 * tick the handler reads key presses first. On every tenth tick it rebuilds the waypoint display
 * cache and may start a background block scan, and then it checks death state to auto-save points.
 * cachedWaypoints and foundBlocks are the shared results; their writers replace the contents while
 * holding each collection's own monitor.
 */
package com.example.portalpath.client;

import com.example.portalpath.client.gui.NetherCoordsHelperScreen;
import com.example.portalpath.config.ModConfig;
import com.example.portalpath.config.PortalWaypoint;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_124;
import net.minecraft.class_2178;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

public class PortalPathClient implements ClientModInitializer {
	public static ModConfig config;
	/**
	 * Set from config.showScoreboard at start-up.
	 */
	public static boolean scoreboardVisible = true;
	private static class_304 toggleKey;
	private static class_304 configKey;
	/**
	 * Holds the previous tick's death state, so a death point is saved only on the change from
	 * alive to dead.
	 */
	private static boolean wasDead = false;
	/**
	 * True while dead, so the first tick alive afterwards triggers the spawn save.
	 */
	private static boolean deadBeforeSpawn = false;
	/**
	 * Incremented after each read on ticks that have a player and a world; the periodic work runs
	 * when the old value is 0, 10, 20 and so on.
	 */
	private static int tickCounter = 0;

	/**
	 * updateWaypointCache replaces the contents and HudRenderer reads them; writes lock on the
	 * list itself.
	 */
	public static final List<WaypointDisplayInfo> cachedWaypoints = new ArrayList<>();
	/**
	 * The scan thread fills this set and the tick handler clears it; writes lock on the set
	 * itself.
	 */
	public static final Set<class_2338> foundBlocks = new HashSet<>();
	/**
	 * Allows at most one scan thread at a time; it is set before the thread starts and cleared in
	 * that thread's finally block.
	 */
	private static boolean isSearching = false;

	@Override
	public void onInitializeClient() {
		config = ModConfig.getInstance();
		scoreboardVisible = config.showScoreboard;

		toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.portalpath.toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_P, "category.portalpath.general"));
		configKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.portalpath.config", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, "category.portalpath.general"));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Keys are read before the enabled check, so P can turn a disabled overlay back on.
			// The loop drains every queued press, so two presses in one tick toggle twice.
			while (toggleKey.method_1436()) {
				config.enabled = !config.enabled;
				config.save();
				class_2561 state = config.enabled ? class_2561.method_43471("gui.portalpath.enabled").method_27692(class_124.field_1060) : class_2561.method_43471("gui.portalpath.disabled").method_27692(class_124.field_1061);
				client.field_1724.method_7353(class_2561.method_43469("text.portalpath.prefix", state), true);
			}

			while (configKey.method_1436()) {
				client.method_1507(new NetherCoordsHelperScreen(null));
			}

			// While the overlay is disabled, the shared results are emptied so the renderers show
			// nothing; checking isEmpty outside the lock avoids locking on every tick.
			if (!config.enabled) {
				if (!foundBlocks.isEmpty()) {
					synchronized(foundBlocks) { foundBlocks.clear(); }
				}
				if (!cachedWaypoints.isEmpty()) {
					synchronized(cachedWaypoints) { cachedWaypoints.clear(); }
				}
				return;
			}
			if (client.field_1724 == null || client.field_1687 == null) return;
			
			// The tick with tickCounter 0 does this work, then the ticks with 10, 20 and so on.
			if (tickCounter++ % 10 == 0) {
				if (config.showWaypoints) {
					updateWaypointCache(client);
				} else if (!cachedWaypoints.isEmpty()) {
					synchronized(cachedWaypoints) { cachedWaypoints.clear(); }
				}

				if (config.blockFinderEnabled) {
					startBlockSearch(client);
				} else if (!foundBlocks.isEmpty()) {
					synchronized(foundBlocks) { foundBlocks.clear(); }
				}
			}

			// The player counts as dead when method_29504 returns true or method_6032 is at or
			// below 0.
			boolean isDead = client.field_1724.method_29504() || client.field_1724.method_6032() <= 0;
			if (config.autoSaveDeathPoints) {
				if (isDead && !wasDead) savePoint(client, "text.portalpath.death_point", "DEATH", "DEATH");
				wasDead = isDead;
			}
			// The respawn is edge-triggered the same way: the first tick alive after a death.
			if (config.autoSaveSpawn) {
				if (!isDead && deadBeforeSpawn) savePoint(client, "text.portalpath.spawn_point", "NORMAL", "HOME");
				deadBeforeSpawn = isDead;
			}
		});

		registerCommands();
		HudRenderCallback.EVENT.register(new HudRenderer(config));
		WorldRenderEvents.END.register(new WorldRenderer(config));
	}

	/**
	 * Gives the key used to tag and filter waypoints by server: "local" when method_1542 is true,
	 * otherwise field_3761 of method_1558, or "unknown" when method_1558 returns null.
	 */
	public static String getServerAddr(net.minecraft.class_310 client) {
		if (client.method_1542()) return "local";
		if (client.method_1558() != null) return client.method_1558().field_3761;
		return "unknown";
	}

	private void updateWaypointCache(net.minecraft.class_310 client) {
		double pX = client.field_1724.method_23317();
		double pY = client.field_1724.method_23318();
		double pZ = client.field_1724.method_23321();
		String currentDim = client.field_1687.method_27983().method_29177().toString();
		String currentServer = getServerAddr(client);

		List<WaypointDisplayInfo> freshCache = new ArrayList<>();
		for (PortalWaypoint wp : config.waypoints) {
			if (!wp.visible) continue;
			// A waypoint with no serverAddr appears on every server; any other waypoint appears
			// only where its key matches.
			if (wp.serverAddr != null && !wp.serverAddr.equals(currentServer)) continue;

			double tX = wp.x, tY = wp.y, tZ = wp.z;
			String typeKey = "hud.portalpath.type.direct";
			boolean valid = false;

			// Points in the current dimension are used as stored. Cross-dimension points are
			// scaled by 8 in X and Z only: a the_nether point at x 100 shows at 800 in the
			// overworld, and an overworld point at x 800 shows at 100 in the_nether. Any other
			// pairing is skipped. Dimensions are matched with contains on the id strings.
			if (wp.dimension.equals(currentDim)) valid = true;
			else if (currentDim.contains("overworld") && wp.dimension.contains("the_nether")) {
				tX *= 8; tZ *= 8; typeKey = "hud.portalpath.type.nether_link"; valid = true;
			} else if (currentDim.contains("the_nether") && wp.dimension.contains("overworld")) {
				tX /= 8; tZ /= 8; typeKey = "hud.portalpath.type.overworld_link"; valid = true;
			}

			if (valid) {
				var info = new WaypointDisplayInfo(wp, typeKey, tX, tY, tZ);
				// The straight-line distance includes height, so offsets of 3, 4 and 0 give 5.
				info.distance = Math.sqrt(Math.pow(pX - tX, 2) + Math.pow(pY - tY, 2) + Math.pow(pZ - tZ, 2));
				// With dynamic colours, under 20 is green, under 100 is yellow and anything
				// further is grey; a distance of 50 gives 0xFFFF55.
				info.color = !config.useDynamicColors ? 0xAAAAAA : (info.distance < 20 ? 0x55FF55 : (info.distance < 100 ? 0xFFFF55 : 0xAAAAAA));
				freshCache.add(info);
			}
		}

		// Apply Sorting
		Comparator<WaypointDisplayInfo> comparator;
		// Any unknown sort mode falls back to nearest first.
		switch (config.waypointSortMode) {
			case "NAME" -> comparator = Comparator.comparing(w -> w.name.toLowerCase());
			case "ICON" -> comparator = Comparator.comparing(w -> w.icon);
			default -> comparator = Comparator.comparingDouble(w -> w.distance);
		}
		Collections.sort(freshCache, comparator);

		// Pins always at top
		Collections.sort(freshCache, (a, b) -> Boolean.compare(b.isPinned, a.isPinned));

		// The list is cleared and refilled inside one locked block, so a frame never copies a
		// half-built list.
		synchronized(cachedWaypoints) {
			cachedWaypoints.clear();
			cachedWaypoints.addAll(freshCache);
		}
	}

	private void startBlockSearch(net.minecraft.class_310 client) {
		if (isSearching) return;
		isSearching = true;
		// The scan runs on its own thread, so the tick does not wait for it.
		new Thread(() -> {
			try {
				if (!config.blockFinderEnabled) return;
				class_2338 playerPos = client.field_1724.method_24515();
				int chunkRange = config.searchRangeChunks;
				List<class_2338> results = new ArrayList<>();
				// The input is trimmed, lowercased and given the minecraft namespace when it has
				// none, so " Diamond_Ore" becomes "minecraft:diamond_ore".
				String targetId = config.searchBlockId.trim().toLowerCase();
				if (!targetId.isEmpty() && !targetId.contains(":")) targetId = "minecraft:" + targetId;
				// An invalid or unknown id leaves the results empty, which clears the found blocks
				if (targetId.matches("[a-z0-9_.-]+:[a-z0-9_/.-]+")) {
					class_2960 id = class_2960.method_12829(targetId);
					if (id != null) {
						class_2248 targetBlock = class_7923.field_41175.method_10223(id);
						// If the lookup yields class_2246.field_10124, there is no target and
						// nothing is scanned.
						if (targetBlock != class_2246.field_10124) {
							// Shifting right by 4 turns block coordinates into chunk coordinates
							// and floors negatives, so x -17 gives chunk -2.
							int pCX = playerPos.method_10263() >> 4, pCZ = playerPos.method_10260() >> 4;
							// A range r covers a square of (2r+1) by (2r+1) chunks, 25 for r = 2,
							// and each column is scanned over the full height from method_31607 to
							// method_31600.
							for (int cx = -chunkRange; cx <= chunkRange; cx++) {
								for (int cz = -chunkRange; cz <= chunkRange; cz++) {
									// This is checked for each chunk, so turning the finder off
									// ends the scan early and returns before foundBlocks is
									// touched.
									if (!config.blockFinderEnabled) return;
									// Chunks for which method_12123 returns false are skipped.
									if (!client.field_1687.method_2935().method_12123(pCX + cx, pCZ + cz)) continue;
									for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++)
										for (int y = client.field_1687.method_31607(); y < client.field_1687.method_31600(); y++) {
											// OR works here because the shifted chunk coordinate
											// has zero low bits: chunk -2 gives -32, and with x 5
											// the result is -27.
											class_2338 pos = new class_2338(((pCX + cx) << 4) | x, y, ((pCZ + cz) << 4) | z);
											if (client.field_1687.method_8320(pos).method_26204() == targetBlock) results.add(pos);
										}
								}
							}
						}
					}
				}
				// Sorting by ascending method_10262 against playerPos decides which hits survive
				// the maxResults cut; the HashSet they go into keeps no order.
				results.sort(Comparator.comparingDouble(p -> p.method_10262(playerPos)));
				if (results.size() > config.maxResults) results = results.subList(0, config.maxResults);
				synchronized(foundBlocks) { foundBlocks.clear(); foundBlocks.addAll(results); }
			} catch (Exception e) { e.printStackTrace(); } finally { isSearching = false; }
		}).start();
	}

	/**
	 * Stores the player's current position, dimension and server key under a name built from
	 * nameKey and the local time as HH:mm:ss, then saves the config.
	 */
	private void savePoint(net.minecraft.class_310 client, String nameKey, String category, String icon) {
		String time = DateTimeFormatter.ofPattern("HH:mm:ss").format(LocalTime.now());
		String name = class_2561.method_43469(nameKey, time).getString();
		config.waypoints.add(new PortalWaypoint(name, client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321(), client.field_1687.method_27983().method_29177().toString(), getServerAddr(client), category, icon, true, true, false));
		config.save();
	}

	private void registerCommands() {
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
			dispatcher.register(ClientCommandManager.literal("portalcoords").executes(c -> {
				// /portalcoords toggles the same flag as P, but gives literal English feedback.
				config.enabled = !config.enabled; config.save();
				c.getSource().sendFeedback(class_2561.method_43469("text.portalpath.prefix", config.enabled ? class_2561.method_43470("Enabled").method_27692(class_124.field_1060) : class_2561.method_43470("Disabled").method_27692(class_124.field_1061)));
				return 1;
			}));
			dispatcher.register(ClientCommandManager.literal("nch")
				.then(ClientCommandManager.literal("add").then(ClientCommandManager.argument("name", class_2178.method_9281()).then(ClientCommandManager.argument("x", DoubleArgumentType.doubleArg()).then(ClientCommandManager.argument("y", DoubleArgumentType.doubleArg()).then(ClientCommandManager.argument("z", DoubleArgumentType.doubleArg()).executes(context -> {
							class_2561 nameText = context.getArgument("name", class_2561.class);
							net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
							// /nch add stores a point at the given coordinates in the command
							// source's dimension, tagged with the current server key.
							config.waypoints.add(new PortalWaypoint(nameText.getString(), DoubleArgumentType.getDouble(context, "x"), DoubleArgumentType.getDouble(context, "y"), DoubleArgumentType.getDouble(context, "z"), context.getSource().getWorld().method_27983().method_29177().toString(), getServerAddr(client)));
							config.save(); context.getSource().sendFeedback(class_2561.method_43470("§aWaypoint added!")); return 1;
						}))))))
			);
		});
	}
}
