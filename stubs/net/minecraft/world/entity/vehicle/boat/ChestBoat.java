// Stand-in for Minecraft's ChestBoat: only what fenrira calls (its chest is not modelled: no one opens it here).
package net.minecraft.world.entity.vehicle.boat;

import java.util.function.Supplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class ChestBoat extends AbstractBoat {
    public ChestBoat(EntityType<?> type, Level level, Supplier<Item> dropItem) {
        super(type, level, dropItem);
    }
}
