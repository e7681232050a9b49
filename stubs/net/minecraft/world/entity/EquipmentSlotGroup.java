// Stand-in for Minecraft's EquipmentSlotGroup: only what fenrira calls.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    HAND, FEET, LEGS, CHEST, HEAD;

    /** Whether a stack in the slot counts for the group (HAND: either hand). */
    public boolean test(EquipmentSlot slot) {
        return this == HAND ? slot.ordinal() < 2 : name().equals(slot.name());
    }

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) {
        return slot.ordinal() < 2 ? HAND : valueOf(slot.name());
    }
}
