/*
 * Turns sky beach and sky sea columns of one chunk into open water up to a fixed sea level, over a
 * sky-sand bed. For each column the biome is sampled at sea-level height. The top floor block must
 * lie below sea level and no more than MAX_DEPTH beneath it, and firstSolidBelow then looks for a
 * bed three blocks thick within twelve blocks of that block. groundAllRound also requires floor in
 * the ring around the column. Only then is the air above the bed filled with water and the bed
 * block turned to sky sand. One mutable position is shared by every helper, so each read sets it
 * first.
 */
package fenrira;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class SkyseaSurfaceFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Public so that other features, such as the shoal feature, use the same water surface.
     */
    public static final int SEA_LEVEL = 80;
    /**
     * Number of stacked solid blocks that solidUnder needs to accept a bed.
     */
    private static final int FLOOR = 3;
    /**
     * Allowed floor depth below SEA_LEVEL; with 80 and 92 the top block must be at y −12 or
     * higher.
     */
    public static final int MAX_DEPTH = 92;

    /**
     * Radius of the ring of eight probes in groundAllRound.
     */
    private static final int EDGE_PROBE = 5;

    public SkyseaSurfaceFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        // Shifting the origin by 4 gives the chunk index, so the loops cover that whole chunk
        // wherever the origin lies inside it.
        ChunkPos chunk = new ChunkPos(
                context.origin().getX() >> 4, context.origin().getZ() >> 4);

        Climate.Sampler sampler = level.getLevel().getChunkSource().randomState().sampler();
        BiomeSource biomeSource = context.chunkGenerator().getBiomeSource();

        BlockState sky = ModBlocks.SKY_SAND.get().defaultBlockState();
        BlockState water = Blocks.WATER.defaultBlockState();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        boolean placed = false;

    for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                int x = chunk.getMinBlockX() + dx;
                int z = chunk.getMinBlockZ() + dz;

                // Noise biome coordinates come in four-block units, so y 20 is block y 80, the sea
                // level.
                Holder<Biome> biome = biomeSource.getNoiseBiome(x >> 2, 20, z >> 2, sampler);
                if (!biome.is(FenriRa.SKYBEACH_BIOME) && !biome.is(FenriRa.SKYSEA_BIOME)) {
                    continue;
                }

                // Subtracting one turns the heightmap value into the y of the top floor block.
                int floor = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z) - 1;
                if (floor >= SEA_LEVEL || floor < SEA_LEVEL - MAX_DEPTH) {
                    continue;
                }

                int surface = firstSolidBelow(level, pos, x, z, floor);
                if (surface == Integer.MIN_VALUE) {
                    continue;
                }
                if (!groundAllRound(level, x, z)) {
                    continue;
                }

                // Only air is replaced, so existing water and solid blocks stay; placed records
                // only whether water was added.
                for (int y = surface + 1; y <= SEA_LEVEL; y++) {
                    if (level.getBlockState(pos.set(x, y, z)).isAir()) {
                        level.setBlock(pos, water, Block.UPDATE_CLIENTS);
                        placed = true;
                    }
                }
                if (level.getBlockState(pos.set(x, surface, z)).isSolid()) {
                    level.setBlock(pos, sky, Block.UPDATE_CLIENTS);
                }
            }
        }
        return placed;
    }

    /**
     * Scans twelve levels, from `from` down to from−11, and returns the highest y whose block and
     * the two beneath it are solid. It returns Integer.MIN_VALUE if no level qualifies.
     */
    private static int firstSolidBelow(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z, int from) {
        for (int y = from; y > from - 12; y--) {
            if (solidUnder(level, pos, x, z, y)) {
                return y;
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Probes eight points 45° apart at radius EDGE_PROBE; rounding gives offsets such as (5, 0)
     * and (4, 4). It fails if any probe's top block lies below SEA_LEVEL − MAX_DEPTH, so columns
     * next to very deep or empty columns are skipped.
     */
    private static boolean groundAllRound(WorldGenLevel level, int x, int z) {
        for (int i = 0; i < 8; i++) {
            double angle = Math.PI * 2.0D * i / 8.0D;
            int probeX = x + (int) Math.round(Math.cos(angle) * EDGE_PROBE);
            int probeZ = z + (int) Math.round(Math.sin(angle) * EDGE_PROBE);
            int surface = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, probeX, probeZ) - 1;
            if (surface < SEA_LEVEL - MAX_DEPTH) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when y and the FLOOR − 1 blocks right below it are all solid; it moves pos as it checks
     * them.
     */
    private static boolean solidUnder(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z, int y) {
        for (int i = 0; i < FLOOR; i++) {
            if (!level.getBlockState(pos.set(x, y - i, z)).isSolid()) {
                return false;
            }
        }
        return true;
    }
}
