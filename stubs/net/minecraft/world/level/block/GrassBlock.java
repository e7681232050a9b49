// Stand-in for Minecraft's GrassBlock (with SpreadingSnowyDirtBlock folded in): under an opaque block or water
// it turns to dirt; in light it spreads onto nearby dirt.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class GrassBlock extends Block {
    public GrassBlock(Properties properties) {
        super(properties);
    }

    private static boolean canBeGrass(LevelReader level, BlockPos pos) {
        BlockPos above = pos.above();
        BlockState aboveState = level.getBlockState(above);
        if (level.getFluidState(above).isFull()) {
            return false;
        }
        // Minecraft judges this by how much light the block above lets through, and lets one snow
        // layer pass; this stub tests only solidity and occlusion.
        return !(aboveState.isSolid() && aboveState.canOcclude());
    }

    private static boolean canPropagate(LevelReader level, BlockPos pos) {
        return canBeGrass(level, pos) && level.getFluidState(pos.above()).isEmpty();
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!canBeGrass(level, pos)) {
            level.setBlockAndUpdate(pos, Blocks.DIRT.defaultBlockState());
            return;
        }
        if (level.getMaxLocalRawBrightness(pos.above()) >= 9) {
            BlockState grass = defaultBlockState();
            for (int i = 0; i < 4; i++) {
                BlockPos target = pos.offset(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
                if (level.getBlockState(target).is(Blocks.DIRT) && canPropagate(level, target)) {
                    level.setBlockAndUpdate(target, grass);
                }
            }
        }
    }
}
