// Stand-in for Minecraft's MoverType: only what fenrira calls.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
