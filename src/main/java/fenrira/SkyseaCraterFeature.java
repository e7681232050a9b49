/*
 * Digs a closed, water-filled hollow under flat sky sand, lines it with stone and sand, and stocks
 * it with sea life. place rejects spots that are not on sky sand, hold fluid, are uneven or lie
 * too near the world bottom. carveShape then builds an 18x16x18 boolean mask from random
 * ellipsoids, and isWatertight checks the blocks around it. Nothing changes until that check
 * passes; then mask cells are filled, the shell around them is lined, and plant stocks the water
 * using the same mask and corner.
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

public class SkyseaCraterFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Box size: SIZE along x and z, HEIGHT along y. Mask cells below WATER_TOP become water, the
     * rest air.
     */
    private static final int SIZE = 18;
    private static final int HEIGHT = 16;
    private static final int WATER_TOP = 12;
    /**
     * STONE_BELOW is the number of lining layers just under the waterline that get sand instead of
     * stone.
     */
    private static final int SINK = 2;
    private static final int STONE_BELOW = 5;

    private static final float MIN_RICHNESS = 0.55F;

    public SkyseaCraterFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();

        // Origin must be a non-fluid cell resting on sky sand, with the ground on a ring around it
        // within two blocks of its height.
        if (!level.getBlockState(origin.below()).is(ModBlocks.SKY_SAND.get())) {
            return false;
        }
        if (!level.getFluidState(origin).isEmpty()) {
            return false;
        }
        if (!isLevelGround(level, origin)) {
            return false;
        }

        // The box is centred on origin in x and z and starts 14 blocks below it. Mask layer 12,
        // the first air layer, is 2 below origin, and the water's top layer is 3 below.
        BlockPos corner = new BlockPos(
                origin.getX() - SIZE / 2,
                origin.getY() - SINK - WATER_TOP,
                origin.getZ() - SIZE / 2);
        // Keeps the box bottom at least 5 blocks above the world's minimum y.
        if (corner.getY() <= level.getMinY() + 4) {
            return false;
        }

        boolean[] shape = carveShape(random);
        // This runs before any block is set, so a rejected spot is left untouched.
        if (!isWatertight(level, corner, shape)) {
            return false;
        }

        BlockState water = Blocks.WATER.defaultBlockState();
        BlockState air = Blocks.AIR.defaultBlockState();
        BlockState stone = ModBlocks.AQUA_STONE.get().defaultBlockState();
        BlockState sand = ModBlocks.SKY_SAND.get().defaultBlockState();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int x = 0; x < SIZE; x++) {
            for (int z = 0; z < SIZE; z++) {
                for (int y = 0; y < HEIGHT; y++) {
                    // The mask never includes the box's outer layer, so filled cells span layers 1
                    // to 14 only.
                    if (shape[index(x, y, z)]) {
                        pos.set(corner.getX() + x, corner.getY() + y, corner.getZ() + z);
                        level.setBlock(pos, y < WATER_TOP ? water : air, Block.UPDATE_CLIENTS);
                    }
                }
            }
        }

        // Line the hollow: stone deep down, sand higher up, patchy above the waterline.
        for (int x = 0; x < SIZE; x++) {
            for (int z = 0; z < SIZE; z++) {
                for (int y = 0; y < HEIGHT; y++) {
                    // Shell cells under the waterline are always lined, those above only on a coin
                    // flip. Non-solid blocks are kept as they are.
                    if (!isShell(shape, x, y, z)) {
                        continue;
                    }
                    if (y < WATER_TOP || random.nextInt(2) != 0) {
                        pos.set(corner.getX() + x, corner.getY() + y, corner.getZ() + z);
                        if (!level.getBlockState(pos).isSolid()) {
                            continue;
                        }
                        // Layers 0 to 6 become stone and layers 7 and up become sand.
                        level.setBlock(pos, y < WATER_TOP - STONE_BELOW ? stone : sand, Block.UPDATE_CLIENTS);
                    }
                }
            }
        }

        plant(level, random, corner, shape);
        return true;
    }

    /**
     * The central bowl is baseX wide and baseY tall (7 to 11), reaching from about layer 1 to
     * baseY + 1 within 2 blocks of the box centre. On top of it come 3 to 5 lobes near the
     * waterline and 1 to 2 shelves wholly under it.
     */
    private static boolean[] carveShape(RandomSource random) {
        boolean[] shape = new boolean[SIZE * SIZE * HEIGHT];

        double baseX = 4.0 + random.nextDouble() * 4.0;
        double baseY = random.nextDouble() * 4.0 + WATER_TOP - STONE_BELOW;
        addLobe(shape, baseX, baseY, baseX, SIZE / 2.0 + random.nextDouble() * 4.0 - 2.0,
                baseY * 0.5 + 1.0, SIZE / 2.0 + random.nextDouble() * 4.0 - 2.0);

        int lobes = 3 + random.nextInt(3);
        for (int i = 0; i < lobes; i++) {
            double sx = 4.0 + random.nextDouble() * 7.0;
            double sz = 4.0 + random.nextDouble() * 7.0;
            double sy = 3.0 + random.nextDouble() * 3.0;
            // cx is drawn so the lobe spans from 1 to SIZE − 1. cy = 11 − 0.35 × sy sets the
            // centre just under the waterline; a 6-tall lobe centres at 8.9 and reaches 11.9.
            double cx = random.nextDouble() * (SIZE - sx - 2.0) + 1.0 + sx / 2.0;
            double cy = 11.0 - sy * 0.35;
            double cz = random.nextDouble() * (SIZE - sz - 2.0) + 1.0 + sz / 2.0;
            addLobe(shape, sx, sy, sz, cx, cy, cz);
        }

        int shelves = 1 + random.nextInt(2);
        for (int i = 0; i < shelves; i++) {
            double sx = 3.0 + random.nextDouble() * 5.0;
            double sz = 3.0 + random.nextDouble() * 5.0;
            double sy = 3.0 + random.nextDouble() * 4.0;
            double cx = random.nextDouble() * (SIZE - sx - 2.0) + 1.0 + sx / 2.0;
            // Shelf centres lie between 1 + sy/2 and WATER_TOP − 1 − sy/2, so shelves stay within
            // the water layers.
            double cy = random.nextDouble() * (WATER_TOP - sy - 2.0) + 1.0 + sy / 2.0;
            double cz = random.nextDouble() * (SIZE - sz - 2.0) + 1.0 + sz / 2.0;
            addLobe(shape, sx, sy, sz, cx, cy, cz);
        }
        return shape;
    }

    /**
     * Sets every cell strictly inside the ellipsoid with diameters sx, sy, sz centred at (cx, cy,
     * cz); lobes only add, so overlaps merge. The loops skip the box's outer layer, so every shell
     * cell also lies inside the box.
     */
    private static void addLobe(boolean[] shape, double sx, double sy, double sz,
            double cx, double cy, double cz) {
        for (int x = 1; x < SIZE - 1; x++) {
            for (int z = 1; z < SIZE - 1; z++) {
                for (int y = 1; y < HEIGHT - 1; y++) {
                    double dx = (x - cx) / (sx / 2.0);
                    double dy = (y - cy) / (sy / 2.0);
                    double dz = (z - cz) / (sz / 2.0);
                    if (dx * dx + dy * dy + dz * dz < 1.0) {
                        shape[index(x, y, z)] = true;
                    }
                }
            }
        }
    }

    /**
     * Fails if any shell cell below the waterline is not solid, or any shell cell at or above it
     * holds liquid. Otherwise it returns whether the mask has at least one water cell.
     */
    private static boolean isWatertight(WorldGenLevel level, BlockPos corner, boolean[] shape) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        boolean hasWater = false;
        for (int x = 0; x < SIZE; x++) {
            for (int z = 0; z < SIZE; z++) {
                for (int y = 0; y < HEIGHT; y++) {
                    if (shape[index(x, y, z)]) {
                        hasWater |= y < WATER_TOP;
                    } else if (isShell(shape, x, y, z)) {
                        pos.set(corner.getX() + x, corner.getY() + y, corner.getZ() + z);
                        BlockState existing = level.getBlockState(pos);
                        if (y >= WATER_TOP && existing.liquid()) {
                            return false;
                        }
                        if (y < WATER_TOP && !existing.isSolid()) {
                            return false;
                        }
                    }
                }
            }
        }
        return hasWater;
    }

    /**
     * Samples eight points on a radius-8 ring; every ocean-floor height must lie within 2 of
     * origin's y.
     */
    private static boolean isLevelGround(WorldGenLevel level, BlockPos origin) {
        int radius = 8;
        for (int i = 0; i < 8; i++) {
            double angle = 2.0 * Math.PI * i / 8.0;
            int x = origin.getX() + (int) Math.round(Math.cos(angle) * radius);
            int z = origin.getZ() + (int) Math.round(Math.sin(angle) * radius);
            int height = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
            if (Math.abs(height - origin.getY()) > 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * A cell is shell when it lies outside the mask but shares a face with a mask cell; each
     * neighbour test is bounds-checked.
     */
    private static boolean isShell(boolean[] shape, int x, int y, int z) {
        if (shape[index(x, y, z)]) {
            return false;
        }
        return (x + 1 < SIZE && shape[index(x + 1, y, z)])
                || (x - 1 >= 0 && shape[index(x - 1, y, z)])
                || (z + 1 < SIZE && shape[index(x, y, z + 1)])
                || (z - 1 >= 0 && shape[index(x, y, z - 1)])
                || (y + 1 < HEIGHT && shape[index(x, y + 1, z)])
                || (y - 1 >= 0 && shape[index(x, y - 1, z)]);
    }

    /**
     * Richness at the crater centre is at least 0.55 and sets 14 + (int)(richness × 30) attempts:
     * 30 at 0.55, 44 at 1.0. Each attempt picks an interior column and climbs from the bottom
     * through its water cells.
     */
    private static void plant(WorldGenLevel level, RandomSource random, BlockPos corner,
            boolean[] shape) {
        float richness = Math.max(MIN_RICHNESS,
                SkyseaLife.richness(level.getSeed(), corner.getX() + SIZE / 2, corner.getZ() + SIZE / 2));
        int attempts = 14 + (int) (richness * 30.0F);
        for (int attempt = 0; attempt < attempts; attempt++) {
            int x = 1 + random.nextInt(SIZE - 2);
            int z = 1 + random.nextInt(SIZE - 2);
            for (int y = 0; y < WATER_TOP; y++) {
                if (!shape[index(x, y, z)]) {
                    continue;
                }
                BlockPos floor = new BlockPos(corner.getX() + x, corner.getY() + y, corner.getZ() + z);
                // Water layers from this cell to the waterline; a cell at layer 3 has depth 9.
                // Deep cells get coral one time in four. Otherwise decorateShallow is tried, and
                // if it reports nothing, the next water cell up is tried.
                int depth = WATER_TOP - y;
                if (depth >= 6 && random.nextInt(4) == 0) {
                    SkyseaLife.coral(level, floor, random, depth);
                    break;
                }
                if (SkyseaLife.decorateShallow(level, floor, random, richness, depth - 1)) {
                    break;
                }
            }
        }
    }

    /**
     * y varies fastest; 18 × 18 × 16 gives 5184 cells.
     */
    private static int index(int x, int y, int z) {
        return (x * SIZE + z) * HEIGHT + y;
    }
}
