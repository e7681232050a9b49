// Stand-in for Minecraft's RandomSwimmingGoal: now and then swims to a random water spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class RandomSwimmingGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final int interval;
    private BlockPos wanted;

    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    /** One chance in {@code interval} per tick; the spot is within 10 blocks across and 7 up or down, in water. */
    @Override
    public boolean canUse() {
        // Minecraft's goal rolls against about half the interval, because goals are checked every
        // other tick, and also refuses while ridden or after long idling; this one uses the full
        // interval.
        if (mob.getRandom().nextInt(interval) != 0) return false;
        for (int i = 0; i < 10; i++) {
            BlockPos pos = mob.blockPosition().offset(mob.getRandom().nextInt(21) - 10,
                    mob.getRandom().nextInt(15) - 7, mob.getRandom().nextInt(21) - 10);
            FluidState fluid = mob.level().getFluidState(pos);
            if ((fluid.is(FluidTags.WATER) || fluid.is(Fluids.WATER) || fluid.is(Fluids.FLOWING_WATER))
                    && mob.getNavigation().isStableDestination(pos)) {
                wanted = pos;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }

    @Override
    public void start() {
        mob.getNavigation().moveTo(wanted.getX() + 0.5, wanted.getY() + 0.5, wanted.getZ() + 0.5, speedModifier);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
