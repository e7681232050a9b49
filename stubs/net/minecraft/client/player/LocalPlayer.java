// Stand-in for Minecraft's LocalPlayer: only what fenrira uses; the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player implements ClientAvatarEntity {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
