// Stand-in for Minecraft's LiquidSettings: only what fenrira calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public enum LiquidSettings {
    APPLY_WATERLOGGING,
    IGNORE_WATERLOGGING
}
