// Stand-in for Minecraft's ParticleTypes: the vanilla particles fenrira names, registered under their vanilla ids.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class ParticleTypes {
    public static final SimpleParticleType CRIT = simple("crit");
    public static final SimpleParticleType END_ROD = simple("end_rod");
    public static final SimpleParticleType SMOKE = simple("smoke");
    public static final SimpleParticleType SQUID_INK = simple("squid_ink");
    public static final SimpleParticleType PALE_OAK_LEAVES = simple("pale_oak_leaves");
    public static final ParticleType<DustParticleOptions> DUST = register("dust", new ParticleType<>(false) {});

    private ParticleTypes() {}

    private static SimpleParticleType simple(String id) {
        return register(id, new SimpleParticleType(false));
    }

    private static <T extends ParticleType<?>> T register(String id, T type) {
        BuiltInRegistries.PARTICLE_TYPE.register(
                ResourceKey.create(Registries.PARTICLE_TYPE, Identifier.withDefaultNamespace(id)), type);
        return type;
    }
}
