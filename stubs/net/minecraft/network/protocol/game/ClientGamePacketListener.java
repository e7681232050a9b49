// Stand-in for Minecraft's ClientGamePacketListener: a type only.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
}
