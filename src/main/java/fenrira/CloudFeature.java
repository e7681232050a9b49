/*
 * World-generation feature that places a flattened ellipsoid of cloud blocks around an air origin.
 * place picks a random horizontal radius and a smaller height. fillAir then walks a box just big
 * enough to hold the ellipsoid and sets each air cell inside it. fillAir is package-visible and
 * shared with the celestial crystal feature.
 */
package fenrira;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A cloud puff: a flattened ellipsoid of cloud blocks, filling the air around the origin.
 */
public class CloudFeature extends Feature<NoneFeatureConfiguration> {

    public CloudFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();

        if (!level.getBlockState(origin).isAir()) {
            return false;
        }

        // The radius falls in 2.5..4.5 and the height in 1..2, so a puff is always wider than it
        // is tall.
        double radius = 2.5D + random.nextDouble() * 2.0D; // horizontal: 2.5..4.5
        double height = 1.0D + random.nextDouble();         // vertical: 1..2
        fillAir(level, origin, radius, height, ModBlocks.CLOUD.get().defaultBlockState());
        return true;
    }

    /** Fills the air inside the ellipsoid of the given horizontal radius and vertical height around origin. */
    static void fillAir(WorldGenLevel level, BlockPos origin, double radius, double height, BlockState state) {
        // Rounding up makes the box cover the whole ellipsoid: a radius of 3.2 gives a reach of 4,
        // so dx runs from -4 to 4.
        int reach = (int) Math.ceil(radius);
        int reachY = (int) Math.ceil(height);
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dy = -reachY; dy <= reachY; dy++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    double nx = dx / radius;
                    double ny = dy / height;
                    double nz = dz / radius;
                    // Normalised distance test: with radius 3 and height 1, cell (2, 1, 0) gives
                    // 4/9 + 1 = 1.44 and is skipped, while (2, 0, 0) gives 0.44 and is filled.
                    if (nx * nx + ny * ny + nz * nz > 1.0D) {
                        continue;
                    }
                    BlockPos pos = origin.offset(dx, dy, dz);
                    // Non-air blocks inside the shape are never overwritten, and the
                    // UPDATE_CLIENTS flag sends the change to clients without neighbour updates.
                    if (level.getBlockState(pos).isAir()) {
                        level.setBlock(pos, state, Block.UPDATE_CLIENTS);
                    }
                }
            }
        }
    }
}
