package fenrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The portal to the Promised Land level the server makes from the data, its Skysea breath, and its structures. */
class PromisedLandTest {
    /**
     * JUnit makes a new instance for each test by default, so every test gets its own server and
     * levels.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel overworld = server.overworld();
    /**
     * The Promised Land level comes from data under FenriRa.PROMISED_LAND, so it must exist once
     * the mod is loaded.
     */
    private final ServerLevel land = server.getLevel(FenriRa.PROMISED_LAND);

    @BeforeAll
    static void load() {
        // This static hook runs before any instance is made, so the fields above are built only
        // after the mod is loaded.
        ModLoader.load(Dist.CLIENT, FenriRa.class);
    }

    @Test
    void ancientStaffOpensAPortalToThePromisedLandAndBack() {
        // The staff is used while standing on skystone, and the portal is then expected in that y
        // 62 layer.
        overworld.setBlockAndUpdate(new BlockPos(0, 62, 0), ModBlocks.SKYSTONE.get().defaultBlockState());
        // The landing floor is 5 by 5 skystone at y 70, and the arrival portal is expected to
        // replace its centre block.
        floor(land, new BlockPos(0, 70, 0), 2, ModBlocks.SKYSTONE.get());
        ServerPlayer player = player(overworld, 0.5, 63, 0.5);
        ItemStack staff = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(FenriRa.MODID, "ancient_staff")));
        player.setItemInHand(InteractionHand.MAIN_HAND, staff);
        staff.getItem().use(overworld, player, InteractionHand.MAIN_HAND);
        assertTrue(overworld.getBlockState(new BlockPos(1, 62, -1)).is(ModBlocks.PROMISED_PORTAL.get()));
        assertTrue(player.getMainHandItem().is(ModItems.DEPLETED_STAFF.get()));

        tick(4);
        assertSame(land, player.level());
        assertTrue(land.getBlockState(new BlockPos(0, 70, 0)).is(ModBlocks.PROMISED_PORTAL.get()));
        // Stepping back onto the portal 4 ticks after arrival must not send the player home, but
        // doing so again 120 ticks later must. A portal cooldown outside that window fails this
        // test.
        player.setPos(0.5, 71, 0.5);
        tick(4);
        assertSame(land, player.level());
        tick(120);
        player.setPos(0.5, 71, 0.5);
        tick(4);
        assertSame(overworld, player.level());

        // This spot is 100 blocks away with no skystone placed, so using the same staff there must
        // fail.
        ServerPlayer elsewhere = player(overworld, 100.5, 63, 100.5);
        elsewhere.setItemInHand(InteractionHand.MAIN_HAND, staff);
        staff.getItem().use(overworld, elsewhere, InteractionHand.MAIN_HAND);
        // The failed use sends exactly one message and leaves the same stack in hand, not a
        // depleted staff.
        assertEquals(1, elsewhere.messages.size());
        assertSame(staff, elsewhere.getMainHandItem());
    }

    @Test
    void skyseaWaterDrainsAirUnlessTheCharmIsWorn() {
        BlockPos sea = find(FenriRa.SKYSEA_BIOME, 61);
        // The overworld diver is the baseline, the second diver breathes Promised Land water, and
        // the third stands 4 blocks further along z wearing the charm.
        ServerPlayer[] divers = {diver(overworld, sea), diver(land, sea), diver(land, sea.offset(0, 0, 4))};
        divers[2].setItemBySlot(EquipmentSlot.CHEST, new ItemStack(ModItems.AQUATIC_CHARM.get()));
        tick(40);
        // After 40 ticks, Skysea water must have cost over 100 more air than plain water, while
        // the charm keeps the third diver within 10 of the baseline.
        assertTrue(divers[1].getAirSupply() < divers[0].getAirSupply() - 100);
        assertEquals(divers[0].getAirSupply(), divers[2].getAirSupply(), 10);
    }

    @Test
    void structuresFindAStartOnlyInTheirOwnBiome() {
        Structure castle = structure("gloaming_castle"), ruin = structure("skysea_ruin");
        ChunkPos grove = chunk(grove());
        ChunkPos sea = chunk(find(FenriRa.SKYSEA_BIOME, 80));
        for (ChunkPos chunk : new ChunkPos[] {grove, sea}) {
            // Each chunk gets a 29 by 29 skystone floor at y 89 (radius 14), which is what the
            // castle checks are run against.
            floor(land, new BlockPos(chunk.getMiddleBlockX(), 89, chunk.getMiddleBlockZ()), 14, ModBlocks.SKYSTONE.get());
        }
        assertTrue(castle.findValidGenerationPoint(context(grove)).isPresent());
        assertFalse(castle.findValidGenerationPoint(context(sea)).isPresent());

        for (ChunkPos chunk : new ChunkPos[] {grove, sea}) {
            // The floors are swapped, so the ruin checks see ground at y 60 and no longer at y 89.
            floor(land, new BlockPos(chunk.getMiddleBlockX(), 89, chunk.getMiddleBlockZ()), 14, Blocks.AIR);
            floor(land, new BlockPos(chunk.getMiddleBlockX(), 60, chunk.getMiddleBlockZ()), 8, ModBlocks.SKYSTONE.get());
        }
        assertTrue(ruin.findValidGenerationPoint(context(sea)).isPresent());
        assertFalse(ruin.findValidGenerationPoint(context(grove)).isPresent());
    }

    private void tick(int ticks) {
        // Each tick runs the whole server, so both levels and every player in them advance
        // together.
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    private static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    /** A player on a floor at y 60 under water up to y 80. */
    private static ServerPlayer diver(ServerLevel level, BlockPos at) {
        // The offset moves to y 60 whatever the y of at is. For example, at y 61 the offset is -1.
        level.setBlockAndUpdate(at.offset(0, 60 - at.getY(), 0), ModBlocks.SKYSTONE.get().defaultBlockState());
        // The water column fills y 61 to 80 (20 blocks), so a player standing at y 61 starts fully
        // under water.
        for (int y = 61; y <= 80; y++) level.setBlockAndUpdate(at.offset(0, y - at.getY(), 0), Blocks.WATER.defaultBlockState());
        return player(level, at.getX() + 0.5, 61, at.getZ() + 0.5);
    }

    private static void floor(ServerLevel level, BlockPos centre, int radius, Block block) {
        // betweenClosed reuses one mutable position, so each one is copied before it is used.
        // Radius 2 gives a 5 by 5 square.
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-radius, 0, -radius), centre.offset(radius, 0, radius))) {
            level.setBlockAndUpdate(pos.immutable(), block.defaultBlockState());
        }
    }

    /** The first spot along the x axis at height y whose biome in the Promised Land is the given one. */
    private BlockPos find(ResourceKey<Biome> biome, int y) {
        // Steps one chunk at a time along z 0 with no bound, so this loops forever if the biome
        // never occurs on that line.
        for (int x = 0; ; x += 16) {
            if (land.getBiome(new BlockPos(x, y, 0)).is(biome)) return new BlockPos(x, y, 0);
        }
    }

    /** The middle of a chunk whose surroundings, 24 blocks out, are all gloaming grove. */
    private BlockPos grove() {
        ResourceKey<Biome> grove = ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath(FenriRa.MODID, "gloaming_grove"));
        // The x range is unbounded and never ends if no such chunk exists. The z range is -64 to
        // 64 chunks.
        for (int cx = 0; ; cx++) {
            for (int cz = -64; cz <= 64; cz++) {
                BlockPos middle = new BlockPos(cx * 16 + 8, 160, cz * 16 + 8);
                boolean pure = true;
                // Checks a 3 by 3 grid of points, the middle and 24 blocks out in x and z. For the
                // middle at x 8, that means x -16, 8 and 32.
                for (int dx = -24; dx <= 24; dx += 24) {
                    for (int dz = -24; dz <= 24; dz += 24) pure &= land.getBiome(middle.offset(dx, 0, dz)).is(grove);
                }
                if (pure) return middle;
            }
        }
    }

    private static ChunkPos chunk(BlockPos pos) {
        // The arithmetic shift rounds down. For example, x -1 gives chunk -1, whereas -1 / 16
        // would give 0.
        return new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4);
    }

    private Structure.GenerationContext context(ChunkPos chunk) {
        ChunkGenerator generator = land.getChunkSource().getGenerator();
        // Uses the Promised Land's own generator, biome source and random state, so the structure
        // sees that level's biomes.
        return new Structure.GenerationContext(land.registryAccess(), generator, generator.getBiomeSource(),
                land.getChunkSource().randomState(), chunk, land);
    }

    private static Structure structure(String path) {
        return BuiltInRegistries.registry(Registries.STRUCTURE).getValue(Identifier.fromNamespaceAndPath(FenriRa.MODID, path));
    }
}
