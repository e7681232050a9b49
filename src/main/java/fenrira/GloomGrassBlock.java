package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Gloom Grass: runs the default grass logic, turns into Gloom Dirt instead of plain dirt when it dies,
 * and in enough light spreads onto nearby Gloom Dirt.
 */
public class GloomGrassBlock extends GrassBlock {

    public GloomGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Vanilla grass logic runs first; if it turned this block into plain dirt, that dirt
        // becomes Gloom Dirt.
        super.randomTick(state, level, pos, random);
        BlockState current = level.getBlockState(pos);
        if (current.is(Blocks.DIRT)) {
            level.setBlockAndUpdate(pos, ModBlocks.GLOOM_DIRT.get().defaultBlockState());
            return;
        }
        // current may no longer be this block after super, so spreading checks it again.
        if (current.is(this) && level.getMaxLocalRawBrightness(pos.above()) >= 9) {
            BlockState grassBlock = this.defaultBlockState();
            for (int i = 0; i < 4; i++) {
                // Y offset spans three below to one above; four tries per tick may pick the same
                // spot.
                BlockPos candidate = pos.offset(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1); // 3x5x3 area around the block
                // A target needs light level 4 or more above it.
                if (level.getBlockState(candidate).is(ModBlocks.GLOOM_DIRT.get()) && level.getMaxLocalRawBrightness(candidate.above()) >= 4) {
                    level.setBlockAndUpdate(candidate, grassBlock);
                }
            }
        }
    }
}
