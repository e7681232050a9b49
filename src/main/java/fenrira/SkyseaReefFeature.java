/*
 * Decorates one random sea-floor column near the feature origin. The origin's richness gates the
 * placement. The column's floor comes from the ocean-floor heightmap, and its water depth is
 * counted upward, capped at 28. That depth sets both the coral chance and the meadow height passed
 * to SkyseaLife.
 */
package fenrira;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.Fluids;

/**
 * Places either a coral patch or a plant meadow on the sea floor near the origin, wherever the
 * skysea richness is positive. Shallower water makes coral more likely.
 */
public class SkyseaReefFeature extends Feature<NoneFeatureConfiguration> {
	private static final int SPREAD = 7;
	private static final int MAX_PLANT = 14;
	private static final int DEEP_WATER = 28;

	public SkyseaReefFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
		WorldGenLevel level = ctx.level();
		RandomSource random = ctx.random();
		BlockPos origin = ctx.origin();

		float richness = SkyseaLife.richness(level.getSeed(), origin.getX(), origin.getZ());
		if (richness <= 0.0F) return false;

		// nextInt(15) gives 0..14, so each offset runs from -7 to 7.
		int x = origin.getX() + random.nextInt(SPREAD * 2 + 1) - SPREAD;
		int z = origin.getZ() + random.nextInt(SPREAD * 2 + 1) - SPREAD;
		int floor = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
		BlockPos pos = new BlockPos(x, floor, z);
		// The heightmap position itself must hold a water source, otherwise nothing is placed.
		if (!level.getFluidState(pos).isSourceOfType(Fluids.WATER)) return false;

		int depth = waterDepth(level, pos);
		// For example, depth 0 gives 0.75, depth 14 gives 0.45, and depth 28 or more gives 0.15.
		float coralChance = 0.15F + 0.6F * (1.0F - Math.min(1.0F, depth / (float) DEEP_WATER));
		if (random.nextFloat() < coralChance) {
			SkyseaLife.coral(level, pos, random, depth);
		} else {
			// The meadow height is depth minus one, clamped to 2..14, so depth 10 gives 9.
			SkyseaLife.meadow(level, pos, random, Math.min(MAX_PLANT, Math.max(2, depth - 1)), richness);
		}
		return true;
	}

	private static int waterDepth(WorldGenLevel level, BlockPos floor) {
		BlockPos.MutableBlockPos cursor = floor.mutable();
		int depth = 0;
		while (depth < DEEP_WATER && level.getFluidState(cursor).isSourceOfType(Fluids.WATER)) {
			depth++;
			cursor.move(0, 1, 0);
		}
		return depth;
	}
}
