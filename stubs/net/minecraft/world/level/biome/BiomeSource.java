// Stand-in for Minecraft's BiomeSource: only what fenrira calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public abstract class BiomeSource {
    /** The biome at quart coordinates (block coordinates >> 2). */
    public abstract Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler);
}
