// Stand-in for Minecraft's SpawnPlacements: the placement and spawn rule registered per entity type.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
    private static final Map<EntityType<?>, Data<?>> DATA = new HashMap<>();

    private record Data<T extends Entity>(SpawnPlacementType placement, Heightmap.Types heightmap,
            SpawnPredicate<T> predicate) {
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos,
                RandomSource random);
    }

    private SpawnPlacements() {
    }

    /** Registers (replacing any earlier registration) the type's placement, heightmap and spawn rule. */
    public static <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement,
            Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // Minecraft throws IllegalStateException on a second registration for a type.
        DATA.put(type, new Data<>(placement, heightmap, predicate));
    }

    /** The registered placement, or null when none is registered. */
    public static SpawnPlacementType getPlacementType(EntityType<?> type) {
        Data<?> data = DATA.get(type);
        // Minecraft gives NO_RESTRICTIONS here rather than null.
        return data == null ? null : data.placement();
    }

    /** The registered rule's answer; true when the type has none. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level,
            EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        Data<T> data = (Data<T>) DATA.get(type);
        return data == null || data.predicate().test(type, level, reason, pos, random);
    }
}
