/*
 * World-generation feature that makes 32 random picks in a box around the origin and turns each
 * grass block it hits into smoldering grass.
 */
package fenrira;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A patch of smoldering grass: grass blocks scattered around the origin turn into smoldering grass.
 */
public class SmolderingGrassFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Picks can repeat or miss grass, so fewer than TRIES blocks may change.
     */
    private static final int TRIES = 32;
    private static final int SPREAD_XZ = 4;
    private static final int SPREAD_Y = 2;

    public SmolderingGrassFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();

        BlockState smoldering = ModBlocks.SMOLDERING_GRASS.get().defaultBlockState();
        boolean placed = false;
        for (int i = 0; i < TRIES; i++) {
            // nextInt(9) - 4 gives offsets from -4 to 4 on x and z, and nextInt(5) - 2 gives -2 to
            // 2 on y: a 9x5x9 box.
            BlockPos pos = origin.offset(
                    random.nextInt(2 * SPREAD_XZ + 1) - SPREAD_XZ,
                    random.nextInt(2 * SPREAD_Y + 1) - SPREAD_Y,
                    random.nextInt(2 * SPREAD_XZ + 1) - SPREAD_XZ);
            // The instanceof check also matches subclasses such as purified grass, but not
            // smoldering grass, which extends Block, so a cell already converted is left as it is.
            if (level.getBlockState(pos).getBlock() instanceof GrassBlock) {
                level.setBlock(pos, smoldering, Block.UPDATE_CLIENTS);
                placed = true;
            }
        }
        // True once any block has changed; a patch with no grass in reach reports false.
        return placed;
    }
}
