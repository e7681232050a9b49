// Stand-in for Minecraft's SpawnEggItem: only what fenrira calls.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.UseOnContext;

/** Spawns its entity type (from {@code Item.Properties.spawnEgg}) next to the clicked face. */
public class SpawnEggItem extends Item {
    private final EntityType<?> type;

    public SpawnEggItem(Properties properties) {
        super(properties);
        this.type = properties.spawnEgg;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return spawnAtFace(type, context);
    }

    /** Shared with BoatItem: spawn on the server next to the clicked face, then use up one item. */
    static InteractionResult spawnAtFace(EntityType<?> type, UseOnContext context) {
        if (type == null) {
            return InteractionResult.FAIL;
        }
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        // Minecraft spawns in the clicked block itself when it has no collision shape.
        Object spawned = type.spawn(level, context.getClickedPos().relative(context.getClickedFace()),
                EntitySpawnReason.SPAWN_ITEM_USE);
        if (spawned == null) {
            return InteractionResult.FAIL;
        }
        context.getItemInHand().consume(1, context.getPlayer());
        return InteractionResult.SUCCESS;
    }
}
