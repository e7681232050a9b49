// Stand-in for Minecraft's Climate: only what fenrira calls (a noise-backed humidity sampler).
package net.minecraft.world.level.biome;

import net.minecraft.world.level.levelgen.synth.ImprovedNoise;

public final class Climate {
    private Climate() {
    }

    /** Climate parameters at a point, quantized by 10000 as the game does. */
    public record TargetPoint(long humidity) {
    }

    /** Samples the climate at quart coordinates (block coordinates >> 2). */
    public record Sampler(ImprovedNoise humidityNoise) {
        public TargetPoint sample(int quartX, int quartY, int quartZ) {
            double h = humidityNoise.noise(quartX / 64.0, quartY / 64.0, quartZ / 64.0);
            return new TargetPoint((long) (Math.max(-1.0, Math.min(1.0, h)) * 10000.0));
        }
    }
}
