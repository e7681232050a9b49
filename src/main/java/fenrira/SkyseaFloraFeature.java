/*
 * Scatters algae and pumpkin seedlings on submerged floors around the origin. A richness-scaled
 * number of nearby random points are each traced down through water source blocks to a sturdy
 * floor, and one of three placements is rolled for that spot. Returns true if any placement
 * happened.
 */
package fenrira;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.Fluids;

public class SkyseaFloraFeature extends Feature<NoneFeatureConfiguration> {

    private static final int TRIES = 14;
    private static final int SPREAD_XZ = 7;
    private static final int SPREAD_Y = 6;
    private static final int MAX_DESCENT = 10;

    public SkyseaFloraFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        // Richness below 0.5 counts as 0.5, giving 1 + 7 = 8 tries; richness 1.0 gives 15.
        int tries = 1 + (int) (Math.max(0.5F, SkyseaLife.richness(level.getSeed(), origin.getX(), origin.getZ()))
                * TRIES);

        boolean placed = false;
        for (int i = 0; i < tries; i++) {
            BlockPos attempt = origin.offset(
                    random.nextInt(2 * SPREAD_XZ + 1) - SPREAD_XZ,
                    random.nextInt(2 * SPREAD_Y + 1) - SPREAD_Y,
                    random.nextInt(2 * SPREAD_XZ + 1) - SPREAD_XZ);
            BlockPos floor = findUnderwaterFloor(level, attempt);
            if (floor == null) {
                continue;
            }
            // Roll 0 (1 in 10) grows a seedling column, passing 12. Rolls 1 to 3 (3 in 10) turn
            // the floor block itself into an algae block. Rolls 4 to 9 (6 in 10) lay waterlogged
            // algae cover on the down face of the water cell.
            int roll = random.nextInt(10);
            if (roll == 0) {
                placed |= SkyseaPumpkinSeedlingBlock.growColumn(level, floor, random, 12);
            } else if (roll <= 3) {
                level.setBlock(floor.below(), ModBlocks.ALGAE_BLOCK.get().defaultBlockState(), Block.UPDATE_CLIENTS);
                placed = true;
            } else {
                level.setBlock(floor, ModBlocks.ALGAE_COVER.get().defaultBlockState()
                        .setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), Boolean.TRUE)
                        .setValue(AlgaeCoverBlock.WATERLOGGED, Boolean.TRUE), Block.UPDATE_CLIENTS);
                placed = true;
            }
        }
        return placed;
    }

    /**
     * Returns the lowest water-source cell in the run below start, provided the block beneath has
     * a sturdy top face and the cell is replaceable. Returns null if start is not a water source,
     * if the run ends on a non-sturdy block, or if no end is found from start down to 9 blocks
     * below.
     */
    private static BlockPos findUnderwaterFloor(WorldGenLevel level, BlockPos start) {
        if (!level.getFluidState(start).isSourceOfType(Fluids.WATER)) {
            return null;
        }
        BlockPos.MutableBlockPos scratch = start.mutable();
        for (int i = 0; i < MAX_DESCENT; i++) {
            BlockPos below = scratch.below();
            if (!level.getFluidState(below).isSourceOfType(Fluids.WATER)) {
                if (level.getBlockState(below).isFaceSturdy(level, below, Direction.UP)
                        && level.getBlockState(scratch).canBeReplaced()) {
                    return scratch.immutable();
                }
                return null;
            }
            scratch.move(0, -1, 0);
        }
        return null;
    }
}
