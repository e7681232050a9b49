// Stand-in for Minecraft's MobEffects: only the effects fenrira names, registered in BuiltInRegistries.MOB_EFFECT.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class MobEffects {
    public static final Holder<MobEffect> SLOWNESS = register("slowness");
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision");
    public static final Holder<MobEffect> POISON = register("poison");

    private MobEffects() {
    }

    /**
     * Registers a MobEffect with no category, colour or behaviour, unlike Minecraft's effects.
     */
    private static Holder<MobEffect> register(String name) {
        return BuiltInRegistries.MOB_EFFECT.register(
                ResourceKey.create(Registries.MOB_EFFECT, Identifier.withDefaultNamespace(name)), new MobEffect());
    }
}
