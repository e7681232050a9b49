/*
 * Declares the mod's sound events in a DeferredRegister under the fenrira namespace. Each constant
 * comes from register(name), which builds the id fenrira:<name> and a variable-range event. SOUNDS
 * must stay declared above the constants, because static initialisers run in text order and
 * register() uses it.
 */
package fenrira;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * fenrira:* SoundEvents. DeferredHolder<SoundEvent,SoundEvent> lazy-binds at use sites.
 */
public final class ModSounds {
    private ModSounds() {
    }

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "fenrira");

    /** Pixie chatter. */
    public static final DeferredHolder<SoundEvent, SoundEvent> PIXIE_AMBIENT = register("entity.pixie.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> PIXIE_HURT = register("entity.pixie.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> PIXIE_DEATH = register("entity.pixie.death");

    /** Moth sounds. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MOTH_AMBIENT = register("entity.moth.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> MOTH_HURT = register("entity.moth.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> MOTH_DEATH = register("entity.moth.death");

    /**
     * For example "entity.pixie.hurt" is registered under that path and the event id is
     * fenrira:entity.pixie.hurt. The id is built outside the supplier, which only captures it.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        // One variable-range SoundEvent per id; the registry name doubles as the sound id path.
        Identifier id = Identifier.fromNamespaceAndPath("fenrira", name);
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }
}
