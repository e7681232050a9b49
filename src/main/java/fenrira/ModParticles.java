package fenrira;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * BoP particle types.
 * fenrira:tide_wave — the Tide Wave crest; :tide_mote — the motes around it. Both are
 * simple sprite particles with no custom data.
 */
public class ModParticles {
    /**
     * Must stay above the holders: static fields initialise top to bottom, and the register calls
     * below need PARTICLES set.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "fenrira");

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> TIDE_WAVE =
            PARTICLES.register("tide_wave",
                    () -> new SimpleParticleType(false) {
                    });

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> TIDE_MOTE =
            PARTICLES.register("tide_mote",
                    () -> new SimpleParticleType(false) {
                    });
}
