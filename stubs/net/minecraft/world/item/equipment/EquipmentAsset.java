// Stand-in for Minecraft's EquipmentAsset: only what fenrira calls.
package net.minecraft.world.item.equipment;

/** Marker type for the equipment-asset registry keys. */
public final class EquipmentAsset {
    private EquipmentAsset() {
    }
}
