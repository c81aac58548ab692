// Stand-in for Fabric API (not served here): just enough for the mod to run in the stand-in game.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;
import net.minecraft.class_638;

public interface FabricClientCommandSource {
    void sendFeedback(class_2561 message);

    void sendError(class_2561 message);

    class_638 getWorld();
}
