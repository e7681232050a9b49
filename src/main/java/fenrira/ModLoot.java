/*
 * Holds the deferred register for global loot modifier serializers under the fenrira namespace; it
 * has no entries, and the private constructor stops the class from being instantiated.
 */
package fenrira;

import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * fenrira:* global loot modifier serializers. No modifier is registered yet.
 */
public final class ModLoot {
    private ModLoot() {
    }

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> GLM =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "fenrira");
}
