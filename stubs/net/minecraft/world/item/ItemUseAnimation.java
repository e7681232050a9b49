// Stand-in for Minecraft's ItemUseAnimation: only what fenrira calls.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE,
    EAT,
    DRINK,
    SPYGLASS
}
