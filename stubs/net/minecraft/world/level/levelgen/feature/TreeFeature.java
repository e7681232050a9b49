// Stand-in for Minecraft's tree feature (minecraft:tree): on #minecraft:dirt, with room for it, a straight trunk of
// the configured height and a blob of foliage around its top.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<TreeConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();
        TreeConfiguration config = context.config();
        TreeConfiguration.StraightTrunk trunk = config.trunkPlacer();
        TreeConfiguration.BlobFoliage foliage = config.foliagePlacer();
        // The ground block is left as it is here; Minecraft's straight trunk turns grass under the
        // trunk into dirt.
        if (!level.getBlockState(origin.below()).is(BlockTags.DIRT)) return false;
        int height = trunk.baseHeight() + random.nextInt(trunk.heightRandA() + 1) + random.nextInt(trunk.heightRandB() + 1);
        for (int y = 0; y <= height; y++) {
            if (!free(level.getBlockState(origin.above(y)))) return false;
        }
        for (int y = 0; y < height; y++) {
            level.setBlock(origin.above(y), config.trunk(), Block.UPDATE_ALL);
        }
        // Foliage layers end one above the trunk (shifted by offset); the top layer is one narrower.
        int top = height + foliage.offset();
        for (int y = top - foliage.height() + 1; y <= top; y++) {
            int radius = y == top ? foliage.radius() - 1 : foliage.radius();
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = origin.offset(x, y, z);
                    // Corners are always left out here; Minecraft's blob foliage keeps some
                    // corners at random, and its layer radius also changes with depth.
                    boolean corner = radius > 0 && Math.abs(x) == radius && Math.abs(z) == radius;
                    if (!corner && free(level.getBlockState(pos))) level.setBlock(pos, config.foliage(), Block.UPDATE_ALL);
                }
            }
        }
        return true;
    }

    private static boolean free(BlockState state) {
        return state.isAir() || state.canBeReplaced();
    }
}
