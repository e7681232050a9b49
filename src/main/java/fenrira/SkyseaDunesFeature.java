/*
 * Piles one elongated, randomly turned mound of sky sand onto sky-sand ground. Size and angle are
 * drawn first, and a ring check rejects places whose outline would reach water. Every column
 * inside the ellipse then gets a stack whose height falls smoothly from the middle outward.
 * Returns true only if at least one block was placed.
 */
package fenrira;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class SkyseaDunesFeature extends Feature<NoneFeatureConfiguration> {

    public SkyseaDunesFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos center = context.origin();

        // halfLength (9 to 11) always exceeds halfWidth (4 to 6), so reach equals halfLength. An
        // angle in [0, π) covers every orientation, since the ellipse is symmetric.
        int halfLength = 9 + random.nextInt(3);
        int halfWidth = 4 + random.nextInt(3);
        int maxHeight = 5 + random.nextInt(4);
        double angle = random.nextDouble() * Math.PI;
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);

        BlockState sky = ModBlocks.SKY_SAND.get().defaultBlockState();
        boolean placed = false;
        int reach = Math.max(halfLength, halfWidth);

        // Skip spots where the dune's outline would touch water.
        for (int i = 0; i < 8; i++) {
            double a = 2.0 * Math.PI * i / 8.0;
            int px = center.getX() + (int) Math.round(Math.cos(a) * reach);
            int pz = center.getZ() + (int) Math.round(Math.sin(a) * reach);
            int h = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, px, pz);
            // Both the surface cell and the one below it are tested at each ring point.
            if (!level.getFluidState(new BlockPos(px, h, pz)).isEmpty()
                    || !level.getFluidState(new BlockPos(px, h - 1, pz)).isEmpty()) {
                return false;
            }
        }

        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                // local is the offset along the long axis over halfLength, line the offset across
                // it over halfWidth; ellipse at most 1 means inside the outline.
                double local = (dx * cos + dz * sin) / halfLength;
                double line = -(dx * sin - dz * cos) / halfWidth;
                double ellipse = Math.sqrt(local * local + line * line);
                if (ellipse > 1.0) {
                    continue;
                }
                // The local term (0.0875) moves the crest toward negative local. curve falls from
                // 1 at t 0 to 0 at t 1, and the smoothstep keeps shape in 0..1. Example: ellipse
                // 0.5 on the short axis gives shape 0.5, so maxHeight 8 yields 4 blocks.
                double horizon = ellipse + local * 0.35 * 0.25;
                double t = Math.min(1.0, Math.max(0.0, horizon));
                double curve = (1.0 + Math.cos(Math.PI * t)) * 0.5;
                double shape = curve * curve * (3.0 - 2.0 * curve) / Math.max(0.35, 1.0);
                int dune = (int) Math.round(shape * maxHeight);
                if (dune <= 0) {
                    continue;
                }
                int x = center.getX() + dx;
                int z = center.getZ() + dz;
                int y = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
                BlockPos column = new BlockPos(x, y, z);
                // Only columns topped with sky sand are raised; a stack stops at the first block
                // that is neither air nor replaceable.
                if (!level.getBlockState(column.below()).is(ModBlocks.SKY_SAND.get())) {
                    continue;
                }
                for (int n = 0; n < dune; n++) {
                    BlockPos pos = column.above(n);
                    BlockState at = level.getBlockState(pos);
                    if (!at.isAir() && !at.canBeReplaced()) {
                        break;
                    }
                    level.setBlock(pos, sky, Block.UPDATE_CLIENTS);
                    placed = true;
                }
            }
        }
        return placed;
    }
}
