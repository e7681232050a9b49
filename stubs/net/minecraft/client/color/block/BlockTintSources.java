// Stand-in for Minecraft's BlockTintSources: only what fenrira calls.
package net.minecraft.client.color.block;

public final class BlockTintSources {
    /** Foliage colour away from any biome (no biome colour maps exist in the stand-ins). */
    private static final int DEFAULT_FOLIAGE = 0x48B518;

    private BlockTintSources() {
    }

    public static BlockTintSource foliage() {
        return state -> DEFAULT_FOLIAGE;
    }
}
