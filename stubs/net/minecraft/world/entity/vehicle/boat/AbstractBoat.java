// Stand-in for Minecraft's AbstractBoat: a boat entity that knows the item it drops; floats up in water.
package net.minecraft.world.entity.vehicle.boat;

import java.util.function.Supplier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractBoat extends Entity {
    private final Supplier<Item> dropItem;

    protected AbstractBoat(EntityType<?> type, Level level, Supplier<Item> dropItem) {
        super(type, level);
        this.dropItem = dropItem;
    }

    public Item getDropItem() { return dropItem.get(); }

    @Override
    public void tick() {
        baseTick();
        Vec3 m = getDeltaMovement();
        // Motion here is only damped and pushed up in water; Minecraft's boat tick also handles
        // paddling and buoyancy states.
        double dy = isInWater() ? 0.04 : -getGravity();
        setDeltaMovement(m.x * 0.9, (m.y + dy) * 0.9, m.z * 0.9);
        move(MoverType.SELF, getDeltaMovement());
    }

    @Override
    protected double getDefaultGravity() { return 0.04; }
}
