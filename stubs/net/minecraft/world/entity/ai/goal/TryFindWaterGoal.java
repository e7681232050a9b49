// Stand-in for Minecraft's TryFindWaterGoal: a mob on dry ground heads for water within two blocks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class TryFindWaterGoal extends Goal {
    private final PathfinderMob mob;

    public TryFindWaterGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() { return mob.onGround() && !mob.isInWater(); }

    @Override
    public void start() {
        BlockPos at = mob.blockPosition();
        for (int dy = -2; dy <= 0; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos pos = at.offset(dx, dy, dz);
                    FluidState fluid = mob.level().getFluidState(pos);
                    // Goes through the navigation and skips cells it refuses; the game sets the
                    // move control straight at the first water cell found.
                    if ((fluid.is(FluidTags.WATER) || fluid.is(Fluids.WATER) || fluid.is(Fluids.FLOWING_WATER))
                            && mob.getNavigation().moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 1.0)) {
                        return;
                    }
                }
            }
        }
    }
}
