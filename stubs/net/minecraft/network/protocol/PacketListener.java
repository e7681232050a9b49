// Stand-in for Minecraft's PacketListener: networking is not rebuilt; a type only.
package net.minecraft.network.protocol;

public interface PacketListener {
}
