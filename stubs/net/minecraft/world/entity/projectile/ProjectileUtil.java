// Stand-in for Minecraft's ProjectileUtil: ray tests against blocks (solid cells) and entity boxes.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /** What the entity's line of sight hits within range: an entity passing the filter, a block, or a miss at the end. */
    public static HitResult getHitResultOnViewVector(Entity entity, Predicate<Entity> filter, double range) {
        Vec3 from = entity.getEyePosition();
        Vec3 to = from.add(entity.getLookAngle().scale(range));
        BlockHitResult block = clipBlocks(entity.level(), from, to);
        if (block != null) to = block.getLocation();
        AABB swept = new AABB(from, to).inflate(1.0);
        EntityHitResult hit = clipEntities(entity.level(), entity, from, to, swept, e -> e != entity && filter.test(e));
        if (hit != null) return hit;
        return block != null ? block : BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to.x, to.y, to.z));
    }

    /** A block stops the ray when it is not air, cannot be replaced and blocks motion (taken as a full cube). */
    static boolean stops(BlockState state) {
        return !state.isAir() && !state.canBeReplaced() && state.blocksMotion();
    }

    /** The first stopping block cell the segment enters (voxel walk), or null. */
    static BlockHitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
        double[] s = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z};
        int[] cell = {(int) Math.floor(s[0]), (int) Math.floor(s[1]), (int) Math.floor(s[2])};
        BlockPos start = new BlockPos(cell[0], cell[1], cell[2]);
        if (stops(level.getBlockState(start))) return new BlockHitResult(from, Direction.UP, start, true);
        int[] step = new int[3];
        double[] tNext = new double[3], tDelta = new double[3];
        for (int i = 0; i < 3; i++) {
            step[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
            tDelta[i] = step[i] == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d[i]);
            double edge = step[i] > 0 ? cell[i] + 1 : cell[i];
            tNext[i] = step[i] == 0 ? Double.MAX_VALUE : (edge - s[i]) / d[i];
        }
        while (true) {
            int axis = tNext[0] <= tNext[1] && tNext[0] <= tNext[2] ? 0 : tNext[1] <= tNext[2] ? 1 : 2;
            double t = tNext[axis];
            if (t > 1.0) return null;
            cell[axis] += step[axis];
            tNext[axis] += tDelta[axis];
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (stops(level.getBlockState(pos))) {
                Direction face = switch (axis) {
                    case 0 -> step[0] > 0 ? Direction.WEST : Direction.EAST;
                    case 1 -> step[1] > 0 ? Direction.DOWN : Direction.UP;
                    default -> step[2] > 0 ? Direction.NORTH : Direction.SOUTH;
                };
                return new BlockHitResult(new Vec3(s[0] + d[0] * t, s[1] + d[1] * t, s[2] + d[2] * t), face, pos, false);
            }
        }
    }

    /** The nearest entity (other than self) in the swept box whose slightly grown box the segment meets, or null. */
    static EntityHitResult clipEntities(Level level, Entity self, Vec3 from, Vec3 to, AABB swept,
            Predicate<Entity> filter) {
        EntityHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level.getEntities(self, swept, filter)) {
            AABB box = e.getBoundingBox().inflate(0.3);
            Vec3 at = box.contains(from) ? from : box.clip(from, to).orElse(null);
            if (at != null && from.distanceToSqr(at) < bestDist) {
                bestDist = from.distanceToSqr(at);
                best = new EntityHitResult(e, at);
            }
        }
        return best;
    }
}
