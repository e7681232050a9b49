/*
 * Checks the mod's trees and wood against its registered blocks and items: saplings growing,
 * leaves decaying away from logs, the scythe clearing foliage around a broken block, axes
 * stripping logs, beach plum logs joining their neighbours, and boats being placed on water.
 * Blocks are placed straight into one server overworld, and growth and decay are driven by calling
 * random ticks by hand. Player actions go through the use helper, which builds a click on one face
 * of a block, so each test runs without a client.
 */
package fenrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Saplings, leaves, the scythe and the wood families, on tags and tree features read from the mod's data. */
class TreesAndWoodTest {
    /**
     * Under JUnit's default per-method lifecycle each test gets a new instance, so it also gets a
     * new server and overworld, and blocks placed in one test never reach another.
     */
    private final ServerLevel level = new MinecraftServer().overworld();

    /**
     * This is static and runs once before any instance exists, so the mod's blocks and items are
     * registered before the level field is built or any name is looked up.
     */
    @BeforeAll
    static void load() {
        ModLoader.load(Dist.CLIENT, FenriRa.class);
    }

    @Test
    void saplingsGrowTheirOwnTrees() {
        String[] trees = {"loftwood", "wisteria", "beach_plum"};
        for (int i = 0; i < trees.length; i++) {
            // The saplings stand 40 blocks apart on x (0, 40, 80), so the 8-block leaf counts
            // around one tree never reach the next.
            BlockPos pos = new BlockPos(40 * i, 65, 0);
            // Wisteria (i == 1) is planted on gloom grass and the others on dirt; the check after
            // the loop expects that soil at (40, 64, 0) to have become gloom dirt once the tree
            // has grown.
            level.setBlockAndUpdate(pos.below(), block(i == 1 ? "gloom_grass_block" : "dirt").defaultBlockState());
            level.setBlockAndUpdate(pos, block(trees[i] + "_sapling").defaultBlockState());
            randomTicks(pos, 300);
            // Once grown, the sapling's own position must hold the trunk's log.
            assertTrue(level.getBlockState(pos).is(block(trees[i] + "_log")), trees[i]);
            assertTrue(count(pos, block(trees[i] + "_leaves"), 8) > 0, trees[i]);
        }
        assertTrue(level.getBlockState(new BlockPos(40, 64, 0)).is(ModBlocks.GLOOM_DIRT.get()));

        // Skystone two blocks above this sapling leaves no room for a trunk, so the sapling must
        // still be a sapling after the same 300 ticks.
        BlockPos crowded = new BlockPos(0, 65, 40);
        level.setBlockAndUpdate(crowded.below(), Blocks.DIRT.defaultBlockState());
        level.setBlockAndUpdate(crowded, block("loftwood_sapling").defaultBlockState());
        level.setBlockAndUpdate(crowded.above(2), ModBlocks.SKYSTONE.get().defaultBlockState());
        randomTicks(crowded, 300);
        assertTrue(level.getBlockState(crowded).is(block("loftwood_sapling")));
    }

    @Test
    void leavesNearTheirLogsStayAndOthersDecay() {
        // The near leaf sits next to the log and is given DISTANCE 1. The far leaf keeps its
        // default state, with no log anywhere close.
        BlockPos log = new BlockPos(0, 64, 0), near = log.east(), far = new BlockPos(10, 64, 0);
        BlockPos placed = new BlockPos(20, 64, 0);
        level.setBlockAndUpdate(log, block("wisteria_log").defaultBlockState());
        level.setBlockAndUpdate(near, block("wisteria_leaves").defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
        level.setBlockAndUpdate(far, block("wisteria_leaves").defaultBlockState());
        level.setBlockAndUpdate(placed.below(), Blocks.DIRT.defaultBlockState());
        // These leaves are placed by a player using the item on the dirt's top face, rather than
        // set directly, and they must survive although no log is near.
        use(player(placed), new ItemStack(block("wisteria_leaves")), placed.below(), Direction.UP);
        // Setting a block above each leaf is a neighbour change, so each leaf re-checks its
        // distance to a log. The two level ticks then run any ticks that were scheduled before the
        // random ticks can make loose leaves decay.
        for (BlockPos pos : new BlockPos[] {near, far, placed}) {
            level.setBlockAndUpdate(pos.above(), Blocks.DIRT.defaultBlockState());
        }
        level.tick();
        level.tick();
        for (BlockPos pos : new BlockPos[] {near, far, placed}) randomTicks(pos, 5);
        assertTrue(level.getBlockState(near).is(block("wisteria_leaves")));
        assertTrue(level.getBlockState(far).isAir());
        assertTrue(level.getBlockState(placed).is(block("wisteria_leaves")));
    }

    @Test
    void scytheClearsFoliageWithinItsRadius() {
        for (String scythe : new String[] {"wood_scythe", "iron_scythe"}) {
            // Each scythe works on its own patch, centred at x 0 or 20, with a 7 by 7 dirt floor
            // one block below it.
            BlockPos centre = new BlockPos(scythe.startsWith("wood") ? 0 : 20, 65, 0);
            for (BlockPos floor : BlockPos.betweenClosed(centre.offset(-3, -1, -3), centre.offset(3, -1, 3))) {
                // betweenClosed hands back one mutable position that it keeps moving, so a copy is
                // stored.
                level.setBlockAndUpdate(floor.immutable(), Blocks.DIRT.defaultBlockState());
            }
            for (int x = 0; x <= 2; x++) {
                level.setBlockAndUpdate(centre.offset(x, 0, 0), block("ghost_flower").defaultBlockState());
            }
            level.setBlockAndUpdate(centre.above().north(), block("wisteria_leaves").defaultBlockState());
            ServerPlayer player = player(centre.offset(-3, 0, 0));
            ItemStack stack = new ItemStack(item(scythe));
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            BlockState broken = level.getBlockState(centre);
            // The centre flower is broken first. mineBlock is then called by hand with the state
            // read before the break, as the game does after a player mines a block, and that call
            // is what clears the area.
            level.destroyBlock(centre, true, player, 512);
            stack.getItem().mineBlock(stack, level, broken, centre, player);

            assertTrue(level.getBlockState(centre.east()).isAir(), scythe);
            assertTrue(level.getBlockState(centre.above().north()).isAir(), scythe);
            // The flowers run east from the centre at offsets 0, 1 and 2. The one at +1 must go
            // for both scythes, but the one at +2 only for iron, so only the iron scythe reaches
            // two blocks.
            assertEquals(scythe.startsWith("iron"), level.getBlockState(centre.offset(2, 0, 0)).isAir(), scythe);
            // The dirt floor must stay, so only foliage is cleared.
            assertTrue(level.getBlockState(centre.below()).is(Blocks.DIRT), scythe);
        }
    }

    @Test
    void woodFamiliesStripConnectAndFloat() {
        ServerPlayer player = player(new BlockPos(0, 70, 0));
        String[] wood = {"loftwood_log", "loftwood_wood", "wisteria_log", "wisteria_wood", "beach_plum_log"};
        for (int i = 0; i < wood.length; i++) {
            BlockPos pos = new BlockPos(2 * i, 64, 0);
            BlockState state = block(wood[i]).defaultBlockState();
            // Only the first four get an X axis; the beach plum log is left in its default state,
            // and the axis check below is skipped for it as well.
            level.setBlockAndUpdate(pos, i < 4 ? state.setValue(RotatedPillarBlock.AXIS, Direction.Axis.X) : state);
            use(player, new ItemStack(item("mud_axe")), pos, Direction.UP);
            assertTrue(level.getBlockState(pos).is(block("stripped_" + wood[i])), wood[i]);
            if (i < 4) assertEquals(Direction.Axis.X, level.getBlockState(pos).getValue(RotatedPillarBlock.AXIS));
        }
        BlockPos planks = new BlockPos(0, 64, 4);
        level.setBlockAndUpdate(planks, block("loftwood_planks").defaultBlockState());
        // Planks have no stripped form, so the axe must return PASS and leave the block as it was.
        assertEquals(InteractionResult.PASS, use(player, new ItemStack(item("mud_axe")), planks, Direction.UP));
        assertTrue(level.getBlockState(planks).is(block("loftwood_planks")));

        BlockPos plum = new BlockPos(0, 64, 8);
        level.setBlockAndUpdate(plum, block("beach_plum_log").defaultBlockState());
        // Placing the east neighbour updates the first log, so only its EAST side joins.
        level.setBlockAndUpdate(plum.east(), block("beach_plum_log").defaultBlockState());
        assertTrue(level.getBlockState(plum).getValue(BeachPlumLogBlock.EAST));
        assertFalse(level.getBlockState(plum).getValue(BeachPlumLogBlock.WEST));

        BlockPos water = new BlockPos(0, 64, 12);
        level.setBlockAndUpdate(water, Blocks.WATER.defaultBlockState());
        use(player, new ItemStack(item("loftwood_boat")), water, Direction.UP);
        // The boat is looked for within one block around the water block.
        assertEquals(1, level.getEntities(null, new AABB(water).inflate(1), e -> e.getType() == ModEntities.LOFTWOOD_BOAT.get()).size());
    }

    /**
     * The state is read again before each tick, so once a sapling becomes a log the remaining
     * ticks go to the new block.
     */
    private void randomTicks(BlockPos pos, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.getBlockState(pos).randomTick(level, pos, level.random);
        }
    }

    private int count(BlockPos centre, Block block, int radius) {
        int n = 0;
        // The box spans radius blocks each way on x and z and 16 blocks up from the centre, so
        // radius 8 covers 17 × 17 × 17 = 4913 positions.
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-radius, 0, -radius), centre.offset(radius, 16, radius))) {
            if (level.getBlockState(pos).is(block)) n++;
        }
        return n;
    }

    private ServerPlayer player(BlockPos at) {
        ServerPlayer player = new ServerPlayer(level);
        // x and z are moved to the block's centre, and the feet rest on its bottom face.
        player.setPos(at.getX() + 0.5, at.getY(), at.getZ() + 0.5);
        level.addFreshEntity(player);
        return player;
    }

    private InteractionResult use(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        // The stack goes into the main hand first because the use context reads the item from the
        // player's hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false)));
    }

    private static Block block(String path) {
        // Dirt is the one vanilla block asked for by name; every other name is looked up in the
        // mod's namespace.
        return path.equals("dirt") ? Blocks.DIRT
                : BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath(FenriRa.MODID, path));
    }

    private static Item item(String path) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(FenriRa.MODID, path));
    }
}
