// Stand-in for NeoForge's RegisterParticleProvidersEvent: only what fenrira calls.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleResources;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.neoforged.bus.api.Event;

/** Particle providers backed by sprite sets, kept by particle type. */
public class RegisterParticleProvidersEvent extends Event {
    private final Map<ParticleType<?>, ParticleResources.SpriteParticleRegistration<?>> spriteSets = new LinkedHashMap<>();

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
            ParticleResources.SpriteParticleRegistration<T> registration) {
        spriteSets.put(type, registration);
    }

    public Map<ParticleType<?>, ParticleResources.SpriteParticleRegistration<?>> spriteSets() {
        return Collections.unmodifiableMap(spriteSets);
    }
}
