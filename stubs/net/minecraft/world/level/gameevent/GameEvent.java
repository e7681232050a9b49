// Stand-in for Minecraft's GameEvent: only what fenrira calls (registered holders that levels record).
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record GameEvent(int notificationRadius) {
    private static final ResourceKey<Registry<GameEvent>> REGISTRY =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("game_event"));

    public static final Holder.Reference<GameEvent> BLOCK_DESTROY = register("block_destroy");
    public static final Holder.Reference<GameEvent> BLOCK_PLACE = register("block_place");

    private static Holder.Reference<GameEvent> register(String name) {
        return BuiltInRegistries.registry(REGISTRY).register(
                ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace(name)), new GameEvent(16));
    }
}
