// Stand-in for Minecraft's PathNavigation: heads straight for the target through the move control (no path finding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private static final int STUCK_CHECK_TICKS = 100;

    protected final Mob mob;
    protected final Level level;
    private Vec3 target;
    private double speedModifier;
    private int ticks;
    private Vec3 lastCheckPos;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** Starts heading for the spot when it is a place the mob can be; false otherwise. */
    public boolean moveTo(double x, double y, double z, double speed) {
        if (!isStableDestination(BlockPos.containing(x, y, z))) return false;
        target = new Vec3(x, y, z);
        speedModifier = speed;
        ticks = 0;
        lastCheckPos = mob.position();
        return true;
    }

    public boolean isStableDestination(BlockPos pos) {
        return !level.getBlockState(pos).blocksMotion();
    }

    public void setSpeedModifier(double speed) { this.speedModifier = speed; }

    public boolean isDone() { return target == null; }

    public void stop() { target = null; }

    /** Done within one block of the target; gives up when it moved less than half a block in 100 ticks. */
    public void tick() {
        if (target == null) return;
        if (mob.position().distanceToSqr(target) < 1.0) {
            stop();
            return;
        }
        if (++ticks % STUCK_CHECK_TICKS == 0) {
            if (mob.position().distanceToSqr(lastCheckPos) < 0.25) {
                stop();
                return;
            }
            lastCheckPos = mob.position();
        }
        mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speedModifier);
    }
}
