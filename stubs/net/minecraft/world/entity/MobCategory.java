// Stand-in for Minecraft's MobCategory: only what fenrira calls.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, AMBIENT, WATER_AMBIENT, MISC
}
