// Stand-in for Minecraft's RandomState: only what fenrira calls (the seeded climate sampler).
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.synth.ImprovedNoise;

public class RandomState {
    private final Climate.Sampler sampler;

    public RandomState(long seed) {
        this.sampler = new Climate.Sampler(new ImprovedNoise(new LegacyRandomSource(seed ^ 0x48554D4944L)));
    }

    public Climate.Sampler sampler() {
        return sampler;
    }
}
