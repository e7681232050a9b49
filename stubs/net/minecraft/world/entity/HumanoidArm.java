// Stand-in for Minecraft's HumanoidArm: only what fenrira calls.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
