package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Purified Grass: runs the default grass logic, turns into Purified Dirt instead of plain dirt when it
 * dies, and in enough light spreads onto nearby Purified Dirt.
 */
public class PurifiedGrassBlock extends GrassBlock {

    public PurifiedGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.randomTick(state, level, pos, random);
        BlockState current = level.getBlockState(pos);
        if (current.is(Blocks.DIRT)) {
            level.setBlockAndUpdate(pos, ModBlocks.PURIFIED_DIRT.get().defaultBlockState());
            return;
        }
        if (current.is(this) && level.getMaxLocalRawBrightness(pos.above()) >= 9) {
            BlockState grassBlock = this.defaultBlockState();
            for (int i = 0; i < 4; i++) {
                BlockPos candidate = pos.offset(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1); // 3x5x3 area around the block
                if (level.getBlockState(candidate).is(ModBlocks.PURIFIED_DIRT.get()) && level.getMaxLocalRawBrightness(candidate.above()) >= 4) {
                    level.setBlockAndUpdate(candidate, grassBlock);
                }
            }
        }
    }
}
