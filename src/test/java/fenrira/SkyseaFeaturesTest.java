/*
 * Places the mod's configured features directly on a server's Promised Land level with a fixed
 * random seed. First it builds the ground each feature needs with the fill and sea helpers. Each
 * test checks that a feature places where its ground and biome suit it and fails where they do
 * not, looking for the blocks it leaves with count, life and state checks.
 */
package fenrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 26 and 27: the Promised Land's features, run from their configured features as the data gives them, on the
 * server's own Promised Land level (seed 0: chunk 0,0 is Skysea, chunks 6..7,-5 Skybeach, chunks 9..11,-10 the
 * Gloaming Grove). The palm stands in for Biomes O' Plenty's through the test data.
 */
class SkyseaFeaturesTest {
    /**
     * Instance fields, so under JUnit's default per-method lifecycle each test gets a fresh level.
     */
    private final ServerLevel level = new MinecraftServer().getLevel(FenriRa.PROMISED_LAND);
    private final Block sand = ModBlocks.SKY_SAND.get(), stone = ModBlocks.AQUA_STONE.get();

    @BeforeAll
    static void load() {
        ModLoader.load(Dist.CLIENT, FenriRa.class);
    }

    @Test
    void cloudsAndCrystalsFillOnlyAir() {
        // The solid position at x 20 lies outside the puff placed at the origin, so the first
        // placement cannot reach it.
        BlockPos air = new BlockPos(0, 150, 0), solid = new BlockPos(20, 150, 0);
        level.setBlockAndUpdate(solid, stone.defaultBlockState());
        assertTrue(place("cloud_puff", air));
        // The cloud appears one block east of where the puff was placed, so the puff spreads
        // beyond its origin.
        assertTrue(level.getBlockState(air.east()).is(ModBlocks.CLOUD.get()));
        assertTrue(place("celestial_crystal_blob", air.above(10)));
        assertTrue(level.getBlockState(air.above(10)).is(ModBlocks.CELESTIAL_CRYSTAL.get()));
        assertFalse(place("cloud_puff", solid));
        assertFalse(place("celestial_crystal_blob", solid));
    }

    @Test
    void treesAndGrassNeedTheirGround() {
        // grove (168, -152) lies in chunk 10, -10, since 168/16 = 10.5 and floor(-152/16) = -10.
        // beach (104, -72) lies in chunk 6, -5.
        BlockPos grove = new BlockPos(168, 65, -152), beach = new BlockPos(104, 65, -72);
        Block gloomGrass = block("gloom_grass_block");
        // Gloom grass at y 64 under x 148..172 and z -156..-148 covers both the tree's spot and
        // the grass spot 16 blocks west.
        fill(grove.offset(-20, -1, -4), grove.offset(4, -1, 4), gloomGrass);
        fill(beach.offset(0, -1, 0), beach.offset(16, -1, 0), sand);
        // Beyond the sand, x 128 is set to stone ground, and stone at y 66 over x 120 leaves no
        // room above the end of the sand.
        level.setBlockAndUpdate(beach.offset(24, -1, 0), stone.defaultBlockState());
        level.setBlockAndUpdate(beach.offset(16, 1, 0), stone.defaultBlockState());

        assertTrue(place("wisteria_tree", grove));
        assertTrue(level.getBlockState(grove).is(block("wisteria_log")));
        // The tree turns the grass under its trunk into gloom dirt.
        assertTrue(level.getBlockState(grove.below()).is(ModBlocks.GLOOM_DIRT.get()));
        assertTrue(place("smoldering_grass", grove.offset(-16, 0, 0)));
        assertTrue(count(grove.offset(-20, -1, -4), grove.offset(-12, -1, 4), ModBlocks.SMOLDERING_GRASS.get()) > 0);
        assertTrue(place("beach_plum_tree", beach));
        assertTrue(level.getBlockState(beach).is(block("beach_plum_log")));
        assertTrue(place("skysea_palms", beach.offset(8, 0, 0)));
        assertTrue(level.getBlockState(beach.offset(8, 0, 0)).is(block("beach_plum_log")));

        // Stone ground at +24 rejects every feature, and the stone above +16 stops the plum tree
        // even though sand lies under it.
        assertFalse(place("wisteria_tree", beach.offset(24, 0, 0)));
        assertFalse(place("smoldering_grass", beach.offset(24, 0, 0)));
        assertFalse(place("beach_plum_tree", beach.offset(16, 0, 0)));
        assertFalse(place("skysea_palms", beach.offset(24, 0, 0)));
        // The failed placements leave the spot untouched.
        assertTrue(level.getBlockState(beach.offset(24, 0, 0)).isAir());
    }

    @Test
    void floraAndReefsGrowOnTheSkyseaFloor() {
        BlockPos reef = new BlockPos(8, 65, 8), flora = new BlockPos(40, 65, 8), poor = new BlockPos(-8, 65, 56);
        // Each spot gets a 17 by 17 stone floor at y 60 with water up to y 70.
        for (BlockPos at : new BlockPos[] {reef, flora, poor}) sea(at, 8, 60, 70);
        assertFalse(place("skysea_reef", poor));
        // 20 blocks up is y 85, above the water's top at y 70.
        assertFalse(place("skysea_flora", flora.above(20)));
        // The failed placements add nothing round either column.
        assertEquals(0, life(poor) + life(flora));
        assertTrue(place("skysea_reef", reef));
        assertTrue(place("skysea_flora", flora));
        assertTrue(life(reef) > 0 && life(flora) > 0);
    }

    @Test
    void sandbarsDunesAndCratersShapeTheSand() {
        // This sea has its floor at y 70 and water up to y 80. The sand block from y 49 to 64
        // covers both the dune at x 128 and the crater at x 100.
        BlockPos sea = new BlockPos(8, 71, 8), dune = new BlockPos(128, 65, -72), crater = new BlockPos(100, 65, -72);
        sea(sea, 12, 70, 80);
        fill(new BlockPos(88, 49, -84), new BlockPos(140, 64, -60), sand);
        // The shoal fails on dry sand, while the dunes and the crater fail on the sea.
        assertFalse(place("skysea_shoal", dune));
        assertFalse(place("skysea_dunes", sea));
        assertFalse(place("skysea_crater", sea));
        assertTrue(place("skysea_shoal", sea));
        assertTrue(level.getBlockState(sea.above(11)).is(sand)); // the sandbar's crest, above the sea at y80
        assertTrue(place("skysea_dunes", dune));
        assertTrue(level.getBlockState(dune).is(sand));
        assertTrue(place("skysea_crater", crater));
        // The crater at y 65 leaves water somewhere between y 51 and 62 within nine blocks.
        assertTrue(count(crater.offset(-9, -14, -9), crater.offset(9, -3, 9), Blocks.WATER) > 0);
    }

    @Test
    void theSeaFillsItsBiomesAndCavernsTheHumidRock() {
        // The three corners are chunk 0,0 (Skysea), chunk 10,-10 (the grove) and chunk 6,-5.
        BlockPos skysea = new BlockPos(0, 0, 0), grove = new BlockPos(160, 0, -160), humid = new BlockPos(96, 0, -80);
        // A stone layer at y 60..62 reaches five blocks beyond the chunk on the low side.
        for (BlockPos chunk : new BlockPos[] {skysea, grove}) fill(chunk.offset(-5, 60, -5), chunk.offset(20, 62, 20), stone);
        // Solid stone from y 0 to 59 fills the whole 16 by 16 chunk.
        for (BlockPos chunk : new BlockPos[] {skysea, humid}) fill(chunk, chunk.offset(15, 59, 15), stone);
        assertFalse(place("skysea_surface", grove));
        assertFalse(place("skysea_cavern", skysea));
        assertTrue(place("skysea_surface", skysea));
        // The surface feature floods the skysea chunk up to at least y 80 and turns the top stone
        // layer at y 62 to sand.
        assertTrue(level.getBlockState(new BlockPos(8, 80, 8)).is(Blocks.WATER));
        assertTrue(level.getBlockState(new BlockPos(8, 62, 8)).is(sand));
        assertTrue(place("skysea_cavern", humid));
        // The cavern carves the solid rock, leaving water between y 6 and 44.
        assertTrue(count(humid.offset(0, 6, 0), humid.offset(15, 44, 15), Blocks.WATER) > 0);
    }

    /** A stone floor at floorY, under water up to topY, r blocks round the column. */
    private void sea(BlockPos at, int r, int floorY, int topY) {
        // The floor is a (2r+1)-wide square, so r = 8 gives 17 by 17.
        fill(new BlockPos(at.getX() - r, floorY, at.getZ() - r), new BlockPos(at.getX() + r, floorY, at.getZ() + r), stone);
        // Water fills from floorY+1 to topY inclusive, for example y 61..70, which is 10 layers.
        fill(new BlockPos(at.getX() - r, floorY + 1, at.getZ() - r), new BlockPos(at.getX() + r, topY, at.getZ() + r), Blocks.WATER);
    }

    /** Blocks other than the sea's water and stone round the column. */
    private int life(BlockPos at) {
        int n = 0;
        // The box reaches nine blocks out horizontally and six up and down, for example y 59..71
        // around y 65.
        for (BlockPos pos : BlockPos.betweenClosed(at.offset(-9, -6, -9), at.offset(9, 6, 9))) {
            BlockState state = level.getBlockState(pos);
            if (!state.isAir() && !state.is(Blocks.WATER) && !state.is(stone)) n++;
        }
        return n;
    }

    private boolean place(String feature, BlockPos pos) {
        // Throws if the configured feature is missing. RandomSource.create(1) fixes the seed, so
        // every run places the same shape.
        return level.registryAccess().lookupOrThrow(Registries.CONFIGURED_FEATURE)
                .getOrThrow(ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.fromNamespaceAndPath("fenrira", feature)))
                .value().place(level, level.getChunkSource().getGenerator(), RandomSource.create(1), pos);
    }

    private void fill(BlockPos from, BlockPos to, Block block) {
        // UPDATE_CLIENTS alone skips the neighbour updates that setBlockAndUpdate sends, so large
        // fills do not trigger those updates as they go in.
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_CLIENTS);
    }

    private int count(BlockPos from, BlockPos to, Block block) {
        int n = 0;
        // betweenClosed includes both corners.
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) if (level.getBlockState(pos).is(block)) n++;
        return n;
    }

    private static Block block(String id) {
        return BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("fenrira", id));
    }
}
