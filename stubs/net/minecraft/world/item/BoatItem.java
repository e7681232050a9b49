// Stand-in for Minecraft's BoatItem: only what fenrira calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.UseOnContext;

/** Puts its boat down next to the clicked face. */
public class BoatItem extends Item {
    private final EntityType<? extends Entity> entityType;

    public BoatItem(EntityType<? extends Entity> entityType, Properties properties) {
        super(properties);
        this.entityType = entityType;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return SpawnEggItem.spawnAtFace(entityType, context);
    }
}
