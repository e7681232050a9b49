/*
 * Spreads algae covers from this block on random ticks. randomTick first passes a one-in-six roll
 * and checks that the cube around the block is not crowded with covers. It then hands up to six
 * random positions in that cube to tryGrow. tryGrow accepts a position only if it is replaceable
 * water-source space with a sturdy neighbouring face, and sets a single cover face on it.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

/**
 * Source block for algae. Each random tick it has a small chance to spread: unless
 * the surrounding cube already holds enough algae covers, it tries a few random
 * nearby water-source positions and places a waterlogged cover on the first one
 * that has a sturdy face to cling to.
 */
public class AlgaeBlock extends Block {
    /**
     * randomTick continues only when nextInt(6) returns 0, so about one random tick in six can
     * spread.
     */
    private static final int SPREAD_CHANCE = 6;
    /**
     * With radius 2 the cube is 5 blocks on a side, so countNearby checks 125 positions, the
     * centre included.
     */
    private static final int RADIUS = 2;
    /**
     * Spreading stops once countNearby finds six or more covers in the cube.
     */
    private static final int CROWDED = 6;
    private static final int ATTEMPTS = 6;

    public AlgaeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.nextInt(SPREAD_CHANCE) != 0) {
            return;
        }
        Block cover = ModBlocks.ALGAE_COVER.get();
        if (countNearby(level, pos, cover) >= CROWDED) {
            return;
        }
        // size is 5, so nextInt(size) - RADIUS gives offsets from -2 to 2, which is the same cube
        // that countNearby scans.
        int size = 2 * RADIUS + 1;
        for (int i = 0; i < ATTEMPTS; i++) {
            // Each attempt draws its own offsets, so one tick may try the same spot twice; the
            // first success ends the tick.
            if (tryGrow(level, pos.offset(random.nextInt(size) - RADIUS, random.nextInt(size) - RADIUS,
                    random.nextInt(size) - RADIUS), cover, random)) {
                return;
            }
        }
    }

    private static int countNearby(ServerLevel level, BlockPos pos, Block cover) {
        int count = 0;
        // A single mutable position is reused for all 125 probes rather than allocating one per
        // cell.
        BlockPos.MutableBlockPos probe = new BlockPos.MutableBlockPos();
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                    probe.set(pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz);
                    if (level.getBlockState(probe).is(cover)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private static boolean tryGrow(ServerLevel level, BlockPos pos, Block cover, RandomSource random) {
        BlockState current = level.getBlockState(pos);
        // Air and replaceable states pass this check, but a cell that already holds a cover is
        // skipped.
        if (!(current.isAir() || current.canBeReplaced()) || current.is(cover)) {
            return false;
        }
        // Only a water source qualifies, so flowing water and dry air are rejected; this is why
        // every placed cover is waterlogged.
        if (!level.getFluidState(pos).isSourceOfType(Fluids.WATER)) {
            return false;
        }
        Direction[] faces = Direction.values();
        // Scanning starts at a random index and wraps around, so the first sturdy face found is
        // not always the earliest in enum order; for example, start 4 checks faces 4, 5, 0, 1, 2,
        // 3.
        int start = random.nextInt(faces.length);
        for (int i = 0; i < faces.length; i++) {
            Direction face = faces[(start + i) % faces.length];
            BlockPos support = pos.relative(face);
            // The neighbour lying in direction face must be sturdy on its side that points back
            // toward pos.
            if (level.getBlockState(support).isFaceSturdy(level, support, face.getOpposite())) {
                // Only the one face that has support is set on the default state, together with
                // waterlogging.
                level.setBlock(pos,
                        cover.defaultBlockState()
                                .setValue(MultifaceBlock.getFaceProperty(face), true)
                                .setValue(BlockStateProperties.WATERLOGGED, true),
                        Block.UPDATE_ALL);
                return true;
            }
        }
        return false;
    }
}
