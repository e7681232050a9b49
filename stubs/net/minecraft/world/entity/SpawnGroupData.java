// Stand-in for Minecraft's SpawnGroupData: only what fenrira calls.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
