package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.jspecify.annotations.Nullable;

/**
 * The pumpkin seedling: placed in full water on a sturdy floor, it grows into a stem column
 * topped by the crown bulb, see {@link #growColumn}.
 */
public class SkyseaPumpkinSeedlingBlock extends SkyseaPumpkinStemBlock {
	public SkyseaPumpkinSeedlingBlock(BlockBehaviour.Properties props) {
		super(props);
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		BlockPos below = pos.below();
		// Only a sturdy top face below is checked. The water requirement applies at placement, not
		// to survival.
		return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
	}

	@Override
	public @Nullable BlockState getStateForPlacement(BlockPlaceContext ctx) {
		FluidState fluid = ctx.getLevel().getFluidState(ctx.getClickedPos());
		// Returning null refuses placement unless the clicked position holds full water.
		return fluid.is(FluidTags.WATER) && fluid.isFull() ? super.getStateForPlacement(ctx) : null;
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// On average only one random tick in seven tries to grow.
		if (random.nextInt(7) != 0) return;

		// The random-tick growth always writes a fixed three-block plant with no middle stems, and
		// needs both blocks above to be plantable.
		if (isPlantableWater(level, pos.above()) && isPlantableWater(level, pos.above(2))) {
			// UPDATE_CLIENTS sends the change to clients without neighbour updates.
			level.setBlock(pos, ModBlocks.SKYSEA_PUMPKIN_STEM_BOTTOM.get().defaultBlockState(), Block.UPDATE_CLIENTS);
			level.setBlock(pos.above(), ModBlocks.SKYSEA_PUMPKIN_STEM_TOP.get().defaultBlockState(), Block.UPDATE_CLIENTS);
			level.setBlock(pos.above(2), ModBlocks.SKYSEA_PUMPKIN_BULB.get().defaultBlockState(), Block.UPDATE_CLIENTS);
		}
	}

	/**
	 * Grows a complete plant column up from a pumpkin plant block: the base becomes the
	 * bottom stem, and on top sit the middle stems, the top stem, and the crown bulb. The
	 * height is bounded by the contiguous run of plantable water above the base, capped at
	 * {@code maxHeight} (at least 3). When that run has room beyond the 3 blocks every plant
	 * needs, between one and all of the spare blocks become middle stems, chosen at random.
	 * The whole column is written at once.
	 *
	 * @return true if a column was written
	 */
	public static boolean growColumn(LevelAccessor level, BlockPos base, RandomSource random) {
		return growColumn(level, base, random, 6);
	}

	public static boolean growColumn(LevelAccessor level, BlockPos base, RandomSource random, int maxHeight) {
		// A maxHeight below 3 is treated as 3.
		int maxHeightClamped = Math.max(3, maxHeight);

		// The planted space: the contiguous run of plantable water above the base, up to the
		// height cap.
		int total = 0;
		while (total < maxHeightClamped && isPlantableWater(level, base.above(total))) total++;
		// The count starts at the base itself, which qualifies as a seedling. For example, a
		// seedling with 4 water sources above it and a cap of 6 gives total = 5.
		if (total < 3) return false;

		// Spare blocks beyond the minimum plant become 1..extra middle stems.
		int extra = total - 3;
		// For extra = 3, 1 + nextInt(4) gives 1 to 4, and the min folds 4 into 3. That yields 1 to
		// 3 middle stems, with 3 twice as likely. For extra = 0 there are none.
		int middle = extra <= 0 ? 0 : Math.min(extra, 1 + random.nextInt(extra + 1));
		int up = 0;

		level.setBlock(base.above(up++), ModBlocks.SKYSEA_PUMPKIN_STEM_BOTTOM.get().defaultBlockState(), Block.UPDATE_CLIENTS);
		for (int i = 0; i < middle; i++) {
			level.setBlock(base.above(up++), ModBlocks.SKYSEA_PUMPKIN_STEM_MIDDLE.get().defaultBlockState(), Block.UPDATE_CLIENTS);
		}
		level.setBlock(base.above(up++), ModBlocks.SKYSEA_PUMPKIN_STEM_TOP.get().defaultBlockState(), Block.UPDATE_CLIENTS);
		// The bulb lands at base.above(middle + 2), so the column is middle + 3 tall and never
		// exceeds total.
		level.setBlock(base.above(up), ModBlocks.SKYSEA_PUMPKIN_BULB.get().defaultBlockState(), Block.UPDATE_CLIENTS);
		return true;
	}

	private static boolean isPlantableWater(LevelAccessor level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		// && binds tighter than ||, so a seedling counts regardless of fluid. Any other block must
		// be replaceable and hold a water source.
		return state.getBlock() instanceof SkyseaPumpkinSeedlingBlock
				|| state.canBeReplaced()
				&& level.getFluidState(pos).isSourceOfType(Fluids.WATER);
	}
}
