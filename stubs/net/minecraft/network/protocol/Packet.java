// Stand-in for Minecraft's Packet: networking is not rebuilt; a type only.
package net.minecraft.network.protocol;

public interface Packet<T extends PacketListener> {
}
