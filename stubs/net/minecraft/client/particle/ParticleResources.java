// Stand-in for Minecraft's ParticleResources: only what fenrira reaches (by reflection).
package net.minecraft.client.particle;

public final class ParticleResources {
    private ParticleResources() {
    }

    /** Builds a particle's provider once its sprites are known. */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
