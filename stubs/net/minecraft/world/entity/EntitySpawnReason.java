// Stand-in for Minecraft's EntitySpawnReason: only what fenrira calls, plus the reasons tests and items spawn with.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, SPAWN_ITEM_USE, TRIGGERED
}
