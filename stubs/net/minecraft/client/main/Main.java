// Stand-in for Minecraft 1.19.4's client start together with Fabric Loader's part (the host programs, not served here):
// loads the mod from fabric.mod.json as Fabric does, then plays one player in a small world from lines read on standard
// input, running one client tick and drawing one frame after each line. The lines are listed in the README.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.*;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Main {
    /** The loaded en_us translations. */
    public static final Map<String, String> LANG = new HashMap<>();
    /** What the current frame shows, one printed line each (a vertex batch prints itself when the frame is printed). */
    public static final List<Object> FRAME = new ArrayList<>();
    public static class_4184 camera;
    /** "target class.method" to the mixins' @Inject(at = HEAD) handlers. */
    private static final Map<String, List<Method>> HEAD_INJECTIONS = new HashMap<>();

    public static String plain(String text) {
        return text.replaceAll("§.", "");
    }

    public static void main(String[] args) throws Exception {
        JsonObject mod = json("fabric.mod.json");
        // Mixin applies every injection by rewriting the target classes' bytecode, but here mixins
        // only supply HEAD handlers, which run just where a stub calls runHeadInjections.
        for (JsonElement config : mod.getAsJsonArray("mixins")) loadMixins(json(config.getAsString()));
        // Only this mod's en_us file is loaded, whereas the game merges the language files of the
        // game and every mod.
        LANG.putAll(new Gson().<Map<String, String>>fromJson(json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json"),
                Map.class));
        // Entries must be plain class-name strings here, while Fabric Loader also accepts objects
        // with an adapter and value, and runs main entrypoints before client ones.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client"))
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();

        class_310 client = new class_310();
        Map<String, class_638> worlds = new HashMap<>();
        client.field_1687 = worlds.computeIfAbsent("overworld", name -> new class_638(class_1937.field_25179, client));
        client.field_1724 = new class_746();
        class_269 scoreboard = new class_269();
        FabricClientCommandSource source = new FabricClientCommandSource() {
            @Override public void sendFeedback(class_2561 message) { System.out.println("[chat] " + plain(message.getString())); }
            @Override public void sendError(class_2561 message) { sendFeedback(message); }
            @Override public class_638 getWorld() { return client.field_1687; }
        };
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Fabric fires this when joining a world and passes a non-null registry access, but here
        // it fires once at start with null.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int mouseX = 0, mouseY = 0;
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] a = line.trim().split(" +");
            class_746 player = client.field_1724;
            switch (a[0]) {
                case "key" -> {
                    if (client.currentScreen != null) client.currentScreen.method_25404(Integer.parseInt(a[1]), 0, 0);
                    else class_304.onKeyPressed(Integer.parseInt(a[1]));
                }
                case "type" -> {
                    for (char c : line.substring(line.indexOf("type") + 5).toCharArray()) {
                        if (client.currentScreen != null) client.currentScreen.method_25404(Character.isLetter(c) ? Character.toUpperCase(c) : c, 0, 0);
                        if (client.currentScreen != null) client.currentScreen.method_25400(c, 0);
                    }
                }
                case "click" -> {
                    mouseX = Integer.parseInt(a[1]);
                    mouseY = Integer.parseInt(a[2]);
                    if (client.currentScreen != null) client.currentScreen.method_25402(mouseX, mouseY, 0);
                }
                case "pos" -> {
                    player.x = Double.parseDouble(a[1]);
                    player.y = Double.parseDouble(a[2]);
                    player.z = Double.parseDouble(a[3]);
                    if (a.length > 4) player.yaw = Float.parseFloat(a[4]);
                }
                case "dim" -> client.field_1687 = worlds.computeIfAbsent(a[1], name -> new class_638(
                        name.equals("the_nether") ? class_1937.field_25180 : name.equals("the_end") ? class_1937.field_25181 : class_1937.field_25179, client));
                case "health" -> player.health = Float.parseFloat(a[1]);
                case "server" -> client.serverEntry = a[1].equals("local") ? null : new class_642(a[1], a[1], false);
                case "block" -> client.field_1687.setBlock(new class_2338(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])),
                        class_7923.field_41175.method_10223(class_2960.method_12829(a[1])));
                case "sidebar" -> scoreboard.setObjectiveSlot(1, a.length > 1 ? new class_266(a[1]) : null);
                case "tick" -> {
                    for (int i = 0; i < Integer.parseInt(a[1]); i++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
                case "wait" -> Thread.sleep(Long.parseLong(a[1]));
                case "render", "" -> { }
                default -> {
                    if (!line.startsWith("/")) System.out.println("unknown line: " + line);
                    else try {
                        // Every slash line goes to the client dispatcher, so an unknown command
                        // reports a syntax error, whereas Fabric lets commands it does not know go
                        // on to the server.
                        dispatcher.execute(line.substring(1), source);
                    } catch (CommandSyntaxException e) {
                        source.sendError(class_2561.method_43470(e.getMessage()));
                    }
                }
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            draw(client, scoreboard, mouseX, mouseY);
            if (a[0].equals("render")) FRAME.forEach(System.out::println);
        }
    }

    /** The world pass with a camera at the player's eyes, then the HUD and the sidebar, then the open screen. */
    private static void draw(class_310 client, class_269 scoreboard, int mouseX, int mouseY) {
        FRAME.clear();
        class_746 player = client.field_1724;
        camera = new class_4184(new class_243(player.x, player.y + 1.62, player.z), player.yaw);
        class_4597 consumers = layer -> {
            Batch batch = new Batch(layer.name);
            FRAME.add(batch);
            return batch;
        };
        WorldRenderEvents.END.invoker().onEnd(new Context(camera, new class_4587(), consumers));
        // The tick delta is always 0 here, where the game passes the frame's partial tick.
        HudRenderCallback.EVENT.invoker().onHudRender(new class_4587(), 0);
        class_266 sidebar = scoreboard.method_1189(1);
        if (sidebar != null) FRAME.add("sidebar " + sidebar.name);
        if (client.currentScreen != null) client.currentScreen.method_25394(new class_4587(), mouseX, mouseY, 0);
    }

    private record Context(class_4184 camera, class_4587 matrixStack, class_4597 consumers) implements WorldRenderContext {
    }

    /**
     * Collects one getBuffer batch and prints its vertex count, the world box they span and their colours. The lines layer draws each
     * vertex pair along the normal, as the game's does, so it also counts the pairs whose normal does not run along them.
     */
    private static final class Batch implements class_4588 {
        private final String layer;
        private final float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE}, max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        private final Set<String> colors = new LinkedHashSet<>();
        private final Vector3f vertex = new Vector3f(), normal = new Vector3f(), start = new Vector3f();
        private String color = "";
        private int count, skewed;

        Batch(String layer) {
            this.layer = layer;
        }

        @Override
        public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
            class_243 cam = camera.method_19326();
            matrix.transformPosition(x, y, z, vertex).add((float) cam.field_1352, (float) cam.field_1351, (float) cam.field_1350);
            return this;
        }

        @Override
        public class_4588 method_22915(float red, float green, float blue, float alpha) {
            color = String.format("%.2f,%.2f,%.2f,%.2f", red, green, blue, alpha);
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            normal.set(x, y, z);
            return this;
        }

        @Override
        public void method_1344() {
            if (layer.equals("lines") && count % 2 == 1 && new Vector3f(vertex).sub(start).cross(normal).length() > 1e-4f) skewed++;
            start.set(vertex);
            count++;
            colors.add(color);
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], vertex.get(i));
                max[i] = Math.max(max[i], vertex.get(i));
            }
        }

        @Override
        public String toString() {
            return String.format("%s %d vertices x %.2f..%.2f y %.2f..%.2f z %.2f..%.2f rgba %s", layer, count, min[0], max[0], min[1], max[1],
                    min[2], max[2], String.join(" ", colors)) + (skewed > 0 ? " " + skewed + " lines off their normal" : "");
        }
    }

    private static JsonObject json(String resource) throws IOException {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IOException("missing resource " + resource);
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** Reads each mixin class's @Mixin targets from its bytes (the annotation is not kept at run time) and its HEAD injections. */
    @SuppressWarnings("unchecked")
    private static void loadMixins(JsonObject config) throws Exception {
        String pkg = config.get("package").getAsString();
        for (String side : new String[] {"mixins", "client"}) {
            if (!config.has(side)) continue;
            for (JsonElement name : config.getAsJsonArray(side)) {
                String className = pkg + "." + name.getAsString();
                ClassNode node = new ClassNode();
                try (InputStream in = Main.class.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                }
                for (AnnotationNode annotation : node.invisibleAnnotations) {
                    if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
                    // Only the value element is read, though Mixin also accepts targets given as
                    // class-name strings in targets.
                    List<Type> targets = (List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1);
                    for (Method method : Class.forName(className).getDeclaredMethods()) {
                        Inject inject = method.getAnnotation(Inject.class);
                        if (inject == null || !inject.at()[0].value().equals("HEAD")) continue;
                        method.setAccessible(true);
                        for (Type target : targets)
                            for (String targetMethod : inject.method())
                                HEAD_INJECTIONS.computeIfAbsent(target.getClassName() + "." + targetMethod, k -> new ArrayList<>()).add(method);
                    }
                }
            }
        }
    }

    /** Calls the HEAD handlers of target's method with its arguments and the callback info, until one cancels. */
    public static void runHeadInjections(Object target, String method, CallbackInfo info, Object... args) {
        Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
        handlerArgs[args.length] = info;
        try {
            for (Method handler : HEAD_INJECTIONS.getOrDefault(target.getClass().getName() + "." + method, List.of())) {
                // A new instance of the mixin class receives each call, whereas Mixin merges the
                // handler into the target class so it runs on the target instance itself.
                handler.invoke(handler.getDeclaringClass().getDeclaredConstructor().newInstance(), handlerArgs);
                if (info.isCancelled()) return;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
