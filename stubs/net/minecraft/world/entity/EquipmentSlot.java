// Stand-in for Minecraft's EquipmentSlot: only what fenrira calls.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
