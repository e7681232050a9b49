// Stand-in for Minecraft's ServerPlayer: only what fenrira calls; system messages are kept in a list.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** Stand-in record of the system messages sent to this player, oldest first. */
    public final List<Component> messages = new ArrayList<>();
    /** Stand-in record of the boss bars shown to this player, oldest first. */
    public final List<ServerBossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void sendSystemMessage(Component message) { messages.add(message); }
}
