package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

/**
 * The growing tip of a sea pumpkin: on random ticks, while there is
 * replaceable water above, it extends the stem by one block up to a
 * height of 14.
 */
public class SkyseaPumpkinBulbBlock extends SkyseaPumpkinStemBlock {
    private static final int MAX_HEIGHT = 14;

    public SkyseaPumpkinBulbBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Only one random tick in six tries to grow.
        if (random.nextInt(6) != 0) {
            return;
        }
        BlockPos above = pos.above();
        // Needs a replaceable water source above, so a bulb in air or under a block stays put.
        if (!level.getBlockState(above).canBeReplaced() || !level.getFluidState(above).isSourceOfType(Fluids.WATER)) {
            return;
        }
        // count stem segments below (including this bulb)
        int height = 1;
        // The bulb extends the stem block, so bulbs in the run below are counted too. The scan
        // stops at 14 and never looks further down.
        while (height < MAX_HEIGHT && level.getBlockState(pos.below(height)).getBlock() instanceof SkyseaPumpkinStemBlock) {
            height++;
        }
        // At a count of 14, growth stops. From 13, one more growth makes a 14-block column.
        if (height >= MAX_HEIGHT) {
            return;
        }
        // the block below becomes a middle stem, this one the stem top, and a bulb grows above
        level.setBlock(pos.below(), ModBlocks.SKYSEA_PUMPKIN_STEM_MIDDLE.get().defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(pos, ModBlocks.SKYSEA_PUMPKIN_STEM_TOP.get().defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(above, ModBlocks.SKYSEA_PUMPKIN_BULB.get().defaultBlockState(), Block.UPDATE_CLIENTS);
    }
}
