/*
 * Hollows out water-filled caverns near the bottom of the solid mass in each column of one chunk,
 * then seeds them with sea life. Humidity sampled on a 5x5 quart grid can skip the whole chunk.
 * Interpolated per column, it joins the rock thickness measured by underside to set how strongly
 * that column carves. Two seed-derived Perlin fields shape the hollow and an optional funnel above
 * it. The lowest and highest carved y are kept across all columns and passed to plantCavern, which
 * runs only if at least one block was carved.
 */
package fenrira;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.synth.ImprovedNoise;

public class SkyseaCavernFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Carved cells at or below this y become water and higher ones air; the crown is also capped
     * at this plus 8, and planting never scans above it.
     */
    private static final int CAVERN_WATER = 44;
    /**
     * Solid layers kept between the measured underside and the lowest cavern cell; ROOF keeps the
     * same margin below the column's top block, and BODY is the tallest crown above crownY.
     */
    private static final int FLOOR = 6;
    private static final int ROOF = 6;
    private static final int BODY = 40;
    /**
     * Rock thickness, from underside to top block, at which carving starts (capacity 0) and at
     * which it reaches full strength (capacity 1); MAX_SCAN is the deepest underside will search.
     */
    private static final int MIN_ROCK = 22;
    private static final int GOOD_ROCK = 46;
    private static final int MAX_SCAN = 128;

    /**
     * The y frequency is higher than the x/z one, so the noise changes faster vertically and
     * cavities come out flatter than they are wide.
     */
    private static final double CAV_XZ = 0.055;
    private static final double CAV_Y = 0.09;
    private static final double CAV_ENVELOPE = 0.95;
    private static final double CAV_THRESHOLD = 0.52;
    private static final double FUNNEL_XZ = 0.021;
    private static final double FUNNEL_AT = 0.36;

    /**
     * Humidity band mapped linearly onto reach 0..1; humidity at or below 0.23 gives no caverns.
     */
    private static final double REACH_LO = 0.23;
    private static final double REACH_HI = 0.35;

    private static final float MIN_RICHNESS = 0.45F;

    public SkyseaCavernFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        // Chunk that holds the origin; all carving stays inside its 16x16 columns.
        ChunkPos pos = new ChunkPos(context.origin().getX() >> 4, context.origin().getZ() >> 4);

        Climate.Sampler sampler = level.getLevel().getChunkSource().randomState().sampler();
        long seed = level.getSeed();
        // Both fields are rebuilt from the world seed on every call, so neighbouring chunks sample
        // the same continuous noise and cavities line up across chunk borders.
        ImprovedNoise cave =
                new ImprovedNoise(new LegacyRandomSource(seed ^ 0xCA7E5AL));
        ImprovedNoise funnel =
                new ImprovedNoise(new LegacyRandomSource(seed ^ 0x00F0BBEDL));

        // Humidity-driven reach on the 5x5 quart grid covering this chunk.
        double[] reach = new double[25];
        boolean reaches = false;
        // Quart coordinates (block >> 2). Five samples per axis cover the chunk's four quarts plus
        // the first quart of the next chunk, which bilinear needs for the last columns.
        int originX = pos.getMinBlockX() >> 2;
        int originZ = pos.getMinBlockZ() >> 2;
        for (int biomeX = 0; biomeX < 5; biomeX++) {
            for (int biomeZ = 0; biomeZ < 5; biomeZ++) {
                // Sampled at quart y 11 (block y 44); the climate sampler returns values quantized
                // by 10000, so dividing restores the usual scale.
                double humidity = sampler.sample(originX + biomeX, 11, originZ + biomeZ)
                        .humidity() / 10000.0;
                // Example: humidity 0.29 gives (0.29 − 0.23) / 0.12 = 0.5; values outside the band
                // clamp to 0 or 1.
                double value = (humidity - REACH_LO) / (REACH_HI - REACH_LO);
                reach[biomeX * 5 + biomeZ] = value < 0.0 ? 0.0 : (value > 1.0 ? 1.0 : value);
                if (reach[biomeX * 5 + biomeZ] > 0.02) {
                    reaches = true;
                }
            }
        }
        // Interpolated reach is a weighted average of grid values, so if none exceeds 0.02 no
        // column could pass its own check and the chunk is skipped before any block is read.
        if (!reaches) {
            return false;
        }

        BlockState water = Blocks.WATER.defaultBlockState();
        BlockState air = Blocks.AIR.defaultBlockState();
        BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();

        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                double r = bilinear(reach, lx, lz);
                if (r <= 0.02) {
                    continue;
                }
                int x = pos.getMinBlockX() + lx;
                int z = pos.getMinBlockZ() + lz;
                // OCEAN_FLOOR_WG height is one above the column's top motion-blocking block, so
                // sea is that block's y.
                int floor = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
                int sea = floor - 1;
                int basin = underside(level, scratch, x, z, sea);
                // Example: reach 0.5 over 34 blocks of rock gives 0.5 × capacity 0.5 = 0.25.
                double deep = r * capacity(sea - basin);
                if (deep <= 0.02) {
                    continue;
                }

                int crownY = basin + FLOOR;
                // The crown starts FLOOR above the underside and ends at the lowest of: ROOF below
                // the top block, y 52, or BODY above its start. If the rock is too thin for any of
                // this, the column is skipped.
                int crownTop = Math.min(Math.min(sea - ROOF, CAVERN_WATER + 8), crownY + BODY);
                if (crownTop <= crownY) {
                    continue;
                }
                // The half-height floor of 1 keeps the envelope division below from dividing by
                // zero.
                double crownMid = (crownY + crownTop) * 0.5;
                double crownSpan = Math.max(1.0, (crownTop - crownY) * 0.5);

                // On tall columns a funnel may open the cavern up towards the surface.
                double funnelY = 0.0;
                // Only columns whose top block is above y 80 get a funnel. Funnel noise is sampled
                // at y 0, so its strength is the same at every height of a column; e.g. fn 0.51
                // gives (0.51 − 0.36) / 0.3 = 0.5 × deep.
                if (sea > CAVERN_WATER + 36) {
                    double fn = funnel.noise(x * FUNNEL_XZ, 0.0, z * FUNNEL_XZ);
                    funnelY = Math.min(1.0, Math.max(0.0, (fn - FUNNEL_AT) / 0.3)) * deep;
                }
                // With a funnel, carving continues up to one block below the top block; otherwise
                // it stops at crownTop.
                int rim = funnelY > 0.0 ? sea - 1 : crownTop;

                for (int y = crownY; y <= rim; y++) {
                    double field = cave.noise(x * CAV_XZ, y * CAV_Y, z * CAV_XZ);
                    double carved;
                    if (y <= crownTop) {
                        // Inside the crown the bias peaks at 0.95 × deep at crownMid and falls
                        // linearly to 0 at crownY and crownTop; with deep 1, a cell at crownMid
                        // carves whenever the noise exceeds −0.43.
                        carved = field
                                + (1.0 - Math.abs(y - crownMid) / crownSpan) * CAV_ENVELOPE * deep;
                    } else {
                        // t runs from 0 at crownTop to 1 at the rim. The funnel bias therefore
                        // grows quadratically from 0.45 to 1.0 of funnelY × 0.95, widening the
                        // shaft as it rises.
                        double t = (double) (y - crownTop)
                                / Math.max(1, rim - crownTop);
                        carved = field + funnelY * (0.45 + 0.55 * t * t) * CAV_ENVELOPE;
                    }
                    if (carved <= CAV_THRESHOLD) {
                        continue;
                    }
                    BlockPos at = scratch.set(x, y, z);
                    // Only solid blocks are replaced; open cells and fluids are left alone and do
                    // not count toward minY or maxY.
                    if (!level.getBlockState(at).isSolid()) {
                        continue;
                    }
                    // UPDATE_CLIENTS alone sends the change to clients without notifying
                    // neighbouring blocks.
                    level.setBlock(at, y <= CAVERN_WATER ? water : air, Block.UPDATE_CLIENTS);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        // Both bounds keep their start values, and maxY stays below minY, when no block was
        // carved.
        if (maxY < minY) {
            return false;
        }

        plantCavern(level, random, pos, seed, minY, maxY);
        return true;
    }

    /**
     * Example: 22 or fewer blocks give 0, 34 gives 0.5, 46 or more give 1.
     */
    private static double capacity(int spaceToSeaFloor) {
        double t = (spaceToSeaFloor - MIN_ROCK) / (double) (GOOD_ROCK - MIN_ROCK);
        return t < 0.0 ? 0.0 : (t > 1.0 ? 1.0 : t);
    }

    /**
     * Walks down from surface while blocks stay solid, first in steps of 4 and then one at a time,
     * and returns the lowest y reached. The 4-block pass tests only the block it lands on. The
     * walk stops at limit, which is at least one above the world minimum and at most MAX_SCAN
     * below surface.
     */
    private static int underside(WorldGenLevel level, BlockPos.MutableBlockPos scratch,
            int x, int z, int surface) {
        int limit = Math.max(level.getMinY() + 1, surface - MAX_SCAN);
        int y = surface;
        while (y - 4 >= limit && level.getBlockState(scratch.set(x, y - 4, z)).isSolid()) {
            y -= 4;
        }
        while (y - 1 >= limit && level.getBlockState(scratch.set(x, y - 1, z)).isSolid()) {
            y--;
        }
        return y;
    }

    /**
     * Each pocket picks a random column and scans down from the lower of y 44 and maxY to minY. It
     * decorates the first position SkyseaLife.isSeaFloor accepts, then stops. Richness is at least
     * 0.45, giving 3 + 4 = 7 pockets; richness 1.0 gives 12.
     */
    private static void plantCavern(WorldGenLevel level, RandomSource random, ChunkPos pos,
            long seed, int minY, int maxY) {
        float richness = Math.max(MIN_RICHNESS,
                SkyseaLife.richness(seed, pos.getMinBlockX(), pos.getMinBlockZ()));
        int pockets = 3 + (int) (richness * 9.0F);
        int top = Math.min(CAVERN_WATER, maxY);
        for (int pocket = 0; pocket < pockets; pocket++) {
            int x = pos.getMinBlockX() + random.nextInt(16);
            int z = pos.getMinBlockZ() + random.nextInt(16);
            for (int y = top; y >= minY; y--) {
                BlockPos floor = new BlockPos(x, y, z);
                if (!SkyseaLife.isSeaFloor(level, floor)) {
                    continue;
                }
                // Water layers from y up to y 44, capped at 10; a floor at y 40 gets 5.
                int room = Math.min(CAVERN_WATER - y + 1, 10);
                // One pocket in five grows coral; the rest get a meadow with at least 2 of room.
                if (random.nextInt(5) == 0) {
                    SkyseaLife.coral(level, floor, random, room, true);
                } else {
                    SkyseaLife.meadow(level, floor, random, Math.max(2, room - 1), richness);
                }
                break;
            }
        }
    }

    /**
     * Valid for block offsets 0..15. Example: offset 6 gives bx 1.5, so ix 1 and fx 0.5 average
     * quarts 1 and 2; offset 15 reads grid index 4, the last row.
     */
    private static double bilinear(double[] reach, int x, int z) {
        double bx = x / 4.0;
        double bz = z / 4.0;
        int ix = (int) bx;
        int iz = (int) bz;
        double fx = bx - ix;
        double fz = bz - iz;
        double low = reach[ix * 5 + iz] * (1.0 - fx) + reach[(ix + 1) * 5 + iz] * fx;
        double high = reach[ix * 5 + iz + 1] * (1.0 - fx) + reach[(ix + 1) * 5 + iz + 1] * fx;
        return low * (1.0 - fz) + high * fz;
    }
}
