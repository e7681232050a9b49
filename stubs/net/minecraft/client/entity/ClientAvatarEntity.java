// Stand-in for Minecraft's ClientAvatarEntity: only what fenrira names (a marker for client-side avatars).
package net.minecraft.client.entity;

public interface ClientAvatarEntity {
}
