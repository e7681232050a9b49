/*
 * Registers client providers for the two tide particle types. onRegisterProviders passes each
 * type, with a SpriteSet-to-provider factory, to registerSpriteSet. That method loads the
 * registration interface by name, builds a java.lang.reflect.Proxy whose create call forwards to
 * the factory, and invokes the event's registerSpriteSet reflectively. Any reflective failure is
 * rethrown as an IllegalStateException while the event is handled.
 */
package fenrira;

import java.lang.reflect.Proxy;
import java.util.function.Function;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleResources;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * Client registration for the Tide Wave particles. Both are SpriteSet-backed sprite particles — the
 * subclasses' constructors pick textures from the sprite set.
 */
public final class ModParticlesClient {
    /**
     * Binary name of a nested type, hence the $ separator that Class.forName expects.
     */
    private static final String REGISTRATION_TYPE =
            "net.minecraft.client.particle.ParticleResources$SpriteParticleRegistration";

    private ModParticlesClient() {
    }

    public static void init(IEventBus modBus) {
        modBus.addListener(ModParticlesClient::onRegisterProviders);
    }

    private static void onRegisterProviders(RegisterParticleProvidersEvent event) {
        // The event's registerSpriteSet takes the SpriteParticleRegistration type, so an
        // instance of it is created reflectively here.
        registerSpriteSet(event, ModParticles.TIDE_WAVE.get(), TideWaveParticle.Crest::new);
        registerSpriteSet(event, ModParticles.TIDE_MOTE.get(), TideWaveParticle.Mote::new);
    }

    @SuppressWarnings("unchecked")
    private static void registerSpriteSet(RegisterParticleProvidersEvent event,
            ParticleType<SimpleParticleType> type,
            Function<SpriteSet, ParticleProvider<SimpleParticleType>> factory) {
        try {
            // Loaded through the ParticleResources class loader so it resolves alongside the game
            // classes; false skips static initialisation.
            Class<?> registrationType = Class.forName(REGISTRATION_TYPE, false,
                    ParticleResources.class.getClassLoader());
            Object registration = Proxy.newProxyInstance(registrationType.getClassLoader(),
                    new Class<?>[]{registrationType}, (proxy, method, args) -> {
                        // Dispatches on method name alone. create passes its first argument, the
                        // SpriteSet, to the factory. The Object methods give identity semantics,
                        // so equals is true only for this same proxy, and any other method throws.
                        switch (method.getName()) {
                            case "create":
                                return factory.apply((SpriteSet) args[0]);
                            case "toString":
                                return "fenrira sprite particle registration";
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            case "equals":
                                return proxy == args[0];
                            default:
                                throw new UnsupportedOperationException(method.getName());
                        }
                    });
            // Looked up by exact parameter types; if that signature differs, NoSuchMethodException
            // ends up in the wrapper below.
            RegisterParticleProvidersEvent.class
                    .getMethod("registerSpriteSet", ParticleType.class, registrationType)
                    .invoke(event, type, registration);
        } catch (ReflectiveOperationException e) {
            // Wraps lookup, access and invocation failures, including an exception thrown from the
            // event method itself.
            throw new IllegalStateException("Could not register particle sprite set", e);
        }
    }
}
