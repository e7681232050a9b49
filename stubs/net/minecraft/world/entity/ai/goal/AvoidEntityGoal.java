// Stand-in for Minecraft's AvoidEntityGoal: flees from the nearest entity of a class that comes too close.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeedModifier, sprintSpeedModifier;
    private T toAvoid;
    private Vec3 fleeTo;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier,
            double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        toAvoid = null;
        double best = maxDist * maxDist;
        for (T e : mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDist, 3.0, maxDist),
                e -> e != mob && e.isAlive() && !(e instanceof Player p && (p.isCreative() || p.isSpectator())))) {
            double d = e.distanceToSqr(mob);
            if (d <= best) {
                best = d;
                toAvoid = e;
            }
        }
        if (toAvoid == null) return false;
        fleeTo = findFleePos();
        return fleeTo != null;
    }

    /** A spot 4-10 blocks away from the threat (within 60 degrees of straight away), farther than now. */
    private Vec3 findFleePos() {
        double awayX = mob.getX() - toAvoid.getX(), awayZ = mob.getZ() - toAvoid.getZ();
        double base = Math.atan2(awayZ, awayX);
        double now = mob.distanceToSqr(toAvoid);
        // Ten random tries at 4 to 10 blocks, up to 2 up or down, with no path check; the game
        // picks its spot up to 16 blocks away and 7 up or down, and needs a path to it.
        for (int i = 0; i < 10; i++) {
            double angle = base + (mob.getRandom().nextDouble() - 0.5) * Math.toRadians(120);
            double dist = 4 + mob.getRandom().nextDouble() * 6;
            Vec3 pos = new Vec3(mob.getX() + Math.cos(angle) * dist,
                    mob.getY() + mob.getRandom().nextInt(5) - 2, mob.getZ() + Math.sin(angle) * dist);
            if (toAvoid.distanceToSqr(pos.x, pos.y, pos.z) > now
                    && mob.getNavigation().isStableDestination(BlockPos.containing(pos.x, pos.y, pos.z))) {
                return pos;
            }
        }
        return null;
    }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }

    @Override
    public void start() {
        mob.getNavigation().moveTo(fleeTo.x, fleeTo.y, fleeTo.z, walkSpeedModifier);
    }

    @Override
    public void stop() { toAvoid = null; }

    @Override
    public void tick() {
        if (toAvoid == null) return;
        mob.getNavigation().setSpeedModifier(mob.distanceToSqr(toAvoid) < 49.0 ? sprintSpeedModifier : walkSpeedModifier);
    }
}
