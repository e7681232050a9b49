// Stand-in for Minecraft's WorldGenLevel: only what fenrira calls.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    long getSeed();
}
