// Stand-in for Minecraft's LevelHeightAccessor: only what fenrira calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getMinY();

    int getMaxY();
}
