/*
 * Raises small shoals from shallow sea floor, each topped with sky sand, so that their crests rise
 * above the water. place first rejects an origin column that is not open water at
 * SkyseaSurfaceFeature.SEA_LEVEL and two blocks below, and one whose floor lies deeper than
 * MAX_RISE. It then picks a random rotated ellipse. For each column inside it, place builds a dome
 * from the local floor up to a height that falls off smoothly towards the rim. Water left above a
 * crest that reaches sea level is cleared.
 */
package fenrira;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.Fluids;

public class SkyseaShoalFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Deepest floor, in blocks below sea level, that a shoal may rise from; the origin check and
     * every column use it.
     */
    private static final int MAX_RISE = 16;
    /**
     * Smallest crest height above sea level, and also the depth below sea level that must still be
     * water at the origin.
     */
    private static final int FREEBOARD_MIN = 2;
    /**
     * Number of top layers in each column that get sky sand instead of aqua stone.
     */
    private static final int CAP = 3;

    public SkyseaShoalFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();

        int seaLevel = SkyseaSurfaceFeature.SEA_LEVEL;
        if (!level.getFluidState(new BlockPos(origin.getX(), seaLevel, origin.getZ())).isSourceOfType(Fluids.WATER)) {
            return false;
        }
        if (!level.getFluidState(new BlockPos(origin.getX(), seaLevel - FREEBOARD_MIN, origin.getZ()))
                .isSourceOfType(Fluids.WATER)) {
            return false;
        }

        if (level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, origin.getX(), origin.getZ())
                < seaLevel - MAX_RISE) {
            return false;
        }

        // The semi-axes are 7–11 blocks on the rotated x axis and 4–7 on z, and the peak is 2–4
        // blocks above sea level. A turn of up to π covers every orientation, because an ellipse
        // looks the same after a half turn.
        int lengthX = 7 + random.nextInt(5);
        int lengthZ = 4 + random.nextInt(4);
        int crestY = seaLevel + FREEBOARD_MIN + random.nextInt(3);
        double turn = random.nextDouble() * Math.PI;
        double cos = Math.cos(turn);
        double sin = Math.sin(turn);

        BlockState sky = ModBlocks.SKY_SAND.get().defaultBlockState();
        BlockState aqua = ModBlocks.AQUA_STONE.get().defaultBlockState();
        BlockState air = Blocks.AIR.defaultBlockState();

        // A square of side 2·reach+1 holds the ellipse at any rotation.
        int reach = Math.max(lengthX, lengthZ);
        boolean placed = false;
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                // Rotates the offset into the ellipse's frame and divides each axis by its
                // semi-axis, so dist ≤ 1 means the column is inside.
                double localX = (dx * cos + dz * sin) / lengthX;
                double localZ = (dz * cos - dx * sin) / lengthZ;
                double dist = Math.sqrt(localX * localX + localZ * localZ);
                if (dist > 1.0D) {
                    continue;
                }

                int x = origin.getX() + dx;
                int z = origin.getZ() + dz;
                // getHeight returns the position above the top floor block, so filling starts at
                // the first free space.
                int floor = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
                if (floor > seaLevel || floor < seaLevel - MAX_RISE) {
                    continue;
                }

                // blend is 1 at the centre and 0 on the rim; blend²(3−2·blend) then smooths it
                // further. Example: with floor 70, crestY 83 and dist 0.5, blend is 0.5, the
                // factor is 0.5, and crest is 70 + round(6.5) = 77.
                double blend = (1.0D + Math.cos(dist * Math.PI)) * 0.5D;
                int crest = floor + (int) Math.round(blend * blend * (3.0D - 2.0D * blend) * (crestY - floor));
                if (crest <= floor) {
                    continue;
                }

                for (int y = floor; y <= crest; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!level.getBlockState(pos).isSolid()) {
                        // Solid blocks are kept and only non-solid spaces, water included, are
                        // filled. With CAP 3 the layers from crest−2 to crest become sky sand.
                        level.setBlock(pos, y > crest - CAP ? sky : aqua, Block.UPDATE_CLIENTS);
                        placed = true;
                    }
                }

                // Clears any fluid from just above the crest up to one block over sea level, so an
                // emerged crest has no water standing on it.
                if (crest >= seaLevel) {
                    for (int y = crest + 1; y <= seaLevel + 1; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (!level.getFluidState(pos).isEmpty()) {
                            level.setBlock(pos, air, Block.UPDATE_CLIENTS);
                        }
                    }
                }
            }
        }
        return placed;
    }
}
