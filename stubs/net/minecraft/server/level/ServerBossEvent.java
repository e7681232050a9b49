// Stand-in for Minecraft's ServerBossEvent: only what fenrira calls (flattened: BossEvent's state kept here).
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private Component name;
    private float progress = 1.0F;

    public ServerBossEvent(UUID id, Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        // The id, color and overlay are dropped; Minecraft's boss event keeps all three.
        this.name = name;
    }

    public void addPlayer(ServerPlayer player) {
        // Records the bar on the player instead of sending it a packet.
        if (players.add(player)) player.bossBars.add(this);
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) player.bossBars.remove(this);
    }

    public Collection<ServerPlayer> getPlayers() {
        return Collections.unmodifiableSet(players);
    }

    public Component getName() {
        return name;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
