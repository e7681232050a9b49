package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Finds and opens the promised portal: a 3x3 pad of {@link ModBlocks#PROMISED_PORTAL} blocks set into
 * the floor of a column, and finds where a traveller through it lands.
 */
public final class PortalTemple {

    /** Blocks from the centre of the pad to its edge: the pad is 3x3. */
    private static final int RADIUS = 1;
    /** How far, on every axis, the landing spot is searched for around the portal. */
    private static final int LANDING_REACH = 8;

    private PortalTemple() {
    }

    /** The height a portal's floor is sought from: the level's sea level. */
    public static int preferredY(ServerLevel level) {
        return level.getSeaLevel();
    }

    /**
     * Returns the y of the portal in the column at x, z. When the column has none, the pad is built
     * into the floor nearest y (a solid block with replaceable space above); when the column has no
     * floor at all, returns {@link Integer#MIN_VALUE}.
     */
    public static int ensurePortal(ServerLevel level, int x, int y, int z) {
        Block portal = ModBlocks.PROMISED_PORTAL.get();
        for (int py = level.getMinY(); py <= level.getMaxY(); py++) {
            if (level.getBlockState(new BlockPos(x, py, z)).is(portal)) {
                return py;
            }
        }
        int floor = nearestFloor(level, x, y, z);
        if (floor == Integer.MIN_VALUE) {
            return floor;
        }
        BlockState pad = portal.defaultBlockState();
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                level.setBlockAndUpdate(new BlockPos(x + dx, floor, z + dz), pad);
            }
        }
        return floor;
    }

    private static int nearestFloor(ServerLevel level, int x, int y, int z) {
        for (int d = 0; d <= level.getMaxY() - level.getMinY(); d++) {
            if (isFloor(level, new BlockPos(x, y - d, z))) {
                return y - d;
            }
            if (isFloor(level, new BlockPos(x, y + d, z))) {
                return y + d;
            }
        }
        return Integer.MIN_VALUE;
    }

    private static boolean isFloor(ServerLevel level, BlockPos pos) {
        return pos.getY() >= level.getMinY() && pos.getY() < level.getMaxY()
                && level.getBlockState(pos).isSolid()
                && level.getBlockState(pos.above()).canBeReplaced();
    }

    /** The centre of the portal pad the portal block at {@code pos} belongs to. */
    public static BlockPos portalCentre(ServerLevel level, BlockPos pos) {
        Block portal = ModBlocks.PROMISED_PORTAL.get();
        BlockPos corner = pos;
        while (level.getBlockState(corner.relative(Direction.WEST)).is(portal)) {
            corner = corner.relative(Direction.WEST);
        }
        while (level.getBlockState(corner.relative(Direction.NORTH)).is(portal)) {
            corner = corner.relative(Direction.NORTH);
        }
        return corner.offset(RADIUS, 0, RADIUS);
    }

    /**
     * The grass block nearest (x, y, z), with open space above it to land on, or null when there is
     * none within {@link #LANDING_REACH} blocks.
     */
    public static @Nullable BlockPos nearestGrass(ServerLevel level, int x, int y, int z) {
        BlockPos nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int dx = -LANDING_REACH; dx <= LANDING_REACH; dx++) {
            for (int dy = -LANDING_REACH; dy <= LANDING_REACH; dy++) {
                for (int dz = -LANDING_REACH; dz <= LANDING_REACH; dz++) {
                    int distance = dx * dx + dy * dy + dz * dz;
                    if (distance >= nearestDistance) {
                        continue;
                    }
                    BlockPos pos = new BlockPos(x + dx, y + dy, z + dz);
                    if (level.getBlockState(pos).getBlock() instanceof GrassBlock
                            && !level.getBlockState(pos.above()).isSolid()) {
                        nearest = pos;
                        nearestDistance = distance;
                    }
                }
            }
        }
        return nearest;
    }
}
