/*
 * Client particle for the wave effects: a sprite that animates with age, shrinks to 45 % of its
 * starting size and turns by its own spin each tick. Crest and Mote are providers that create it
 * with different random size, lifetime, colours, gravity and spin.
 */
package fenrira;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SimpleAnimatedParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

// Animated water sprite that rolls by a fixed spin each tick and shrinks
// over its lifetime while fading towards its fade colour.
public class TideWaveParticle extends SimpleAnimatedParticle {
    /**
     * Roll added each tick, in radians; negative values turn the other way.
     */
    private final float spin;

    private TideWaveParticle(ClientLevel level, double x, double y, double z,
            double vx, double vy, double vz, SpriteSet sprites, float scale,
            int lifetime, int color, int fade, float gravity, float spin) {
        super(level, x, y, z, sprites, gravity);

        // The collision box is 0.4 of the drawn size.
        setSize(0.4F * scale, 0.4F * scale);
        quadSize = scale;
        this.lifetime = lifetime;
        setColor(color);
        setFadeColor(fade);

        // Velocity is multiplied by 0.92 each tick, and hasPhysics makes the particle collide with
        // blocks.
        friction = 0.920F;
        hasPhysics = true;

        xd = vx;
        yd = vy;
        zd = vz;
        this.spin = spin;
        setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        // Keeping the previous roll lets rendering blend smoothly between ticks.
        oRoll = roll;
        roll += spin;
        super.tick();
    }

    @Override
    public float getQuadSize(float partialTick) {
        // Shrinks linearly over the lifetime, clamped so it never goes below 45 %. Example: at
        // half its lifetime the size is 1 − 0.5·0.55 = 0.725 of quadSize.
        float progress = (age + partialTick) / lifetime;
        return quadSize * (1.0F - Mth.clamp(progress, 0.0F, 1.0F) * 0.55F);
    }

    // Large, short-lived crest sprite fading from pale aqua to white.
    public static class Crest implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Crest(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double vx, double vy, double vz, RandomSource random) {
            // Scale 0.9–1.4, 10–15 ticks, gravity 0.008, and spin within ±0.175 per tick.
            return new TideWaveParticle(level, x, y, z, vx, vy, vz, sprites,
                    0.9F + random.nextFloat() * 0.5F, 10 + random.nextInt(6),
                    0x9FE8F0, 0xFFFFFF, 0.008F, (random.nextFloat() - 0.5F) * 0.35F);
        }
    }

    // Small spray sprite that spins faster than the crest.
    public static class Mote implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Mote(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double vx, double vy, double vz, RandomSource random) {
            // Scale 0.28–0.5, 14–23 ticks, a heavier gravity of 0.02, and spin within ±0.3 per
            // tick.
            return new TideWaveParticle(level, x, y, z, vx, vy, vz, sprites,
                    0.28F + random.nextFloat() * 0.22F, 14 + random.nextInt(10),
                    0x3FB6C4, 0xCFF6FF, 0.02F, (random.nextFloat() - 0.5F) * 0.6F);
        }
    }
}
