// Stand-in for Minecraft's RandomSource: only what fenrira and the stand-ins call.
package net.minecraft.util;

import java.util.Random;

/**
 * Lacks Minecraft's fork and setSeed.
 */
public interface RandomSource {
    int nextInt(int bound);
    long nextLong();
    float nextFloat();
    double nextDouble();
    boolean nextBoolean();
    double nextGaussian();

    default int nextInt(int origin, int bound) {
        if (origin >= bound) throw new IllegalArgumentException("bound - origin must be positive");
        return origin + nextInt(bound - origin);
    }

    /**
     * Both factories wrap java.util.Random, whereas Minecraft returns its own LegacyRandomSource.
     */
    static RandomSource create() {
        return new JavaRandom(new Random());
    }

    static RandomSource create(long seed) {
        return new JavaRandom(new Random(seed));
    }

    /** java.util.Random-backed source. */
    record JavaRandom(Random random) implements RandomSource {
        @Override public int nextInt(int bound) { return random.nextInt(bound); }
        @Override public long nextLong() { return random.nextLong(); }
        @Override public float nextFloat() { return random.nextFloat(); }
        @Override public double nextDouble() { return random.nextDouble(); }
        @Override public boolean nextBoolean() { return random.nextBoolean(); }
        @Override public double nextGaussian() { return random.nextGaussian(); }
    }
}
