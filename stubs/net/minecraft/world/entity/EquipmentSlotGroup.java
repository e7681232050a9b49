// Stand-in for Minecraft's EquipmentSlotGroup: only what fenrira calls.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    HAND, FEET
}
