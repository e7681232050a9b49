// Stand-in for Minecraft's CollisionGetter: only what fenrira calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
    boolean noCollision(Entity entity, AABB box);
}
