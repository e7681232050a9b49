/*
 * Drives the mod's blocks through the calls the game itself makes (an item's useOn, a block's
 * useWithoutItem, direct randomTick calls, whole-level ticks and destroyBlock), then checks the
 * block states, light levels and dropped entities that result. Each test reads and writes one
 * overworld and one player held in instance fields, and looks blocks up by registry path through
 * the block and id helpers at the bottom. Those lookups only resolve once the mod has been loaded
 * by the class-wide hook. Setups inside a test sit ten or twenty blocks apart on x so that one
 * setup's blocks never become another's neighbours.
 */
package fenrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The block jobs, driven as the game drives them: item use, block use, random and scheduled ticks, breaking. */
class BlockJobsTest {
    /**
     * JUnit's default lifecycle builds a new test instance for every test method, so each test
     * starts from its own fresh overworld and nothing placed by one test is seen by another.
     */
    private final ServerLevel level = new MinecraftServer().overworld();
    /**
     * The player is not in the level's entity list at first; most steps only use it as the hand
     * that holds items, and only the pressure-plate step adds it so it can stand on a block.
     */
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void load() {
        // A static BeforeAll runs once, before any test instance exists, so the mod's blocks and
        // items are registered before the fields are built and before any block() lookup.
        ModLoader.load(Dist.CLIENT, FenriRa.class);
    }

    /**
     * Covers slab merging, floors that slow walking or jumping, pane colour links and a lamp lit
     * through a button and a pressure plate.
     */
    @Test
    void job2SlabsFloorsPanesAndLamp() {
        Block slab = block("skystone_slab");
        BlockPos s = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(s, slab.defaultBlockState());
        // Using the slab item on the top face of the bottom slab merges the two into one double
        // slab rather than placing a new slab above, which is why the space above must stay empty.
        use(new ItemStack(slab), s, Direction.UP);
        assertEquals(SlabType.DOUBLE, level.getBlockState(s).getValue(SlabBlock.TYPE));
        assertTrue(level.isEmptyBlock(s.above()));

        // Each travel() call gets its own x column so the strips never touch. If a walker on
        // skystone gets 4.0 blocks along in 20 ticks, the mud walker must stay below 2.8.
        assertTrue(travel("mud", 10, false) < 0.7 * travel("skystone", 20, false));
        assertTrue(travel("shadow_tar", 30, true) < 0.7 * travel("skystone", 40, true));

        BlockPos p = new BlockPos(0, 70, 0);
        Block red = block("red_leaded_stained_glass_pane");
        level.setBlockAndUpdate(p, red.defaultBlockState());
        // Using a pane on the east face places a second red pane at p.east(); the blue pane on the
        // west face goes to p.west(). The pane at p then links on both sides, but SAME_ is set
        // only towards the pane of its own colour.
        use(new ItemStack(red), p, Direction.EAST);
        use(new ItemStack(block("blue_leaded_stained_glass_pane")), p, Direction.WEST);
        BlockState pane = level.getBlockState(p);
        assertTrue(pane.getValue(IronBarsBlock.EAST) && pane.getValue(IronBarsBlock.WEST));
        assertTrue(pane.getValue(LeadedGlassPaneBlock.SAME_EAST));
        assertFalse(pane.getValue(LeadedGlassPaneBlock.SAME_WEST));

        BlockPos lamp = new BlockPos(0, 80, 0), button = lamp.east();
        level.setBlockAndUpdate(lamp, block("celestial_lamp").defaultBlockState());
        level.setBlockAndUpdate(button, block("loftwood_button").defaultBlockState());
        // Pressing the button powers the lamp beside it. Block light is read one block above the
        // lamp, not in the lamp's own cell.
        level.getBlockState(button).useWithoutItem(level, player, hit(button, Direction.UP));
        assertTrue(level.getBlockState(lamp).getValue(RedstoneLampBlock.LIT));
        assertEquals(14, level.getBrightness(LightLayer.BLOCK, lamp.above()));
        // Thirty level ticks must outlast the button's press for the lamp to have gone dark again.
        ticks(30);
        assertFalse(level.getBlockState(lamp).getValue(RedstoneLampBlock.LIT));

        BlockPos plate = lamp.west();
        level.setBlockAndUpdate(plate, block("loftwood_pressure_plate").defaultBlockState());
        // The plate gets a dirt block under it so it has ground to stand on before the player is
        // put on it.
        level.setBlockAndUpdate(plate.below(), Blocks.DIRT.defaultBlockState());
        player.setPos(plate.getX() + 0.5, plate.getY(), plate.getZ() + 0.5);
        level.addFreshEntity(player);
        ticks(3);
        assertTrue(level.getBlockState(lamp).getValue(RedstoneLampBlock.LIT));
        // Moving the player far away, rather than removing it, clears the plate; 21 ticks then
        // have to be enough for the plate to release and the lamp to switch off.
        player.setPos(100.5, 90, 0.5);
        ticks(21);
        assertFalse(level.getBlockState(lamp).getValue(RedstoneLampBlock.LIT));
    }

    /**
     * Checks that vines chain down from leaves in top, middle and bottom parts, mark the leaves as
     * flowering, fall when the leaves are broken, and cannot be placed on the side of a plain
     * block.
     */
    @Test
    void job5VinesHangFromLeavesAndFallWithThem() {
        BlockPos leaves = new BlockPos(0, 70, 0);
        level.setBlockAndUpdate(leaves, ModBlocks.WISTERIA_LEAVES.get().defaultBlockState());
        for (int i = 0; i < 3; i++) {
            // Each use clicks the down face of the block at below(i): at i = 0 that is the leaves,
            // which places a vine at below(1); at i = 1 it is that vine, which places the next one
            // at below(2), and so on down.
            assertEquals(InteractionResult.SUCCESS, use(new ItemStack(ModBlocks.WISTERIA_VINE.get()), leaves.below(i),
                Direction.DOWN));
        }
        assertEquals(List.of(WisteriaVineBlock.Part.TOP, WisteriaVineBlock.Part.MIDDLE, WisteriaVineBlock.Part.BOTTOM),
            List.of(1, 2, 3).stream().map(i -> level.getBlockState(leaves.below(i)).getValue(WisteriaVineBlock.PART))
                .toList());
        assertTrue(level.getBlockState(leaves).getValue(WisteriaLeavesBlock.FLOWERING));

        // Breaking only the leaves has to take all three vines with them, since each vine hangs
        // from the block above it.
        level.destroyBlock(leaves, true);
        for (int i = 1; i <= 3; i++) assertTrue(level.isEmptyBlock(leaves.below(i)));

        BlockPos lone = new BlockPos(10, 70, 0);
        level.setBlockAndUpdate(lone, ModBlocks.SKYSTONE.get().defaultBlockState());
        assertEquals(InteractionResult.FAIL, use(new ItemStack(ModBlocks.WISTERIA_VINE.get()), lone, Direction.EAST));
        assertTrue(level.isEmptyBlock(lone.east()));
    }

    @Test
    void job6GrassSpreadsInLightAndDiesCovered() {
        // x grows by ten each pass, so the gloom setup sits at x = 10 and the purified one at x =
        // 20.
        int x = 0;
        for (String kind : List.of("gloom", "purified")) {
            Block grass = block(kind + "_grass_block"), dirt = block(kind + "_dirt");
            BlockPos g = new BlockPos(x += 10, 64, 0);
            level.setBlockAndUpdate(g, grass.defaultBlockState());
            level.setBlockAndUpdate(g.east(), dirt.defaultBlockState());
            level.setBlockAndUpdate(g.west(), dirt.defaultBlockState());
            // The west dirt gets skystone on top of it, so it stays dirt while the open east dirt,
            // after 300 random ticks, must have become grass.
            level.setBlockAndUpdate(g.west().above(), ModBlocks.SKYSTONE.get().defaultBlockState());
            randomTicks(g, 300);
            assertTrue(level.getBlockState(g.east()).is(grass), kind);
            assertTrue(level.getBlockState(g.west()).is(dirt), kind);

            level.setBlockAndUpdate(g.above(), ModBlocks.SKYSTONE.get().defaultBlockState());
            // One random tick on covered grass must turn it into that kind's own dirt. For
            // purified grass, the default grass tick first turns it into plain dirt and
            // PurifiedGrassBlock then swaps that for purified dirt.
            randomTicks(g, 1);
            assertTrue(level.getBlockState(g).is(dirt), kind);
        }
    }

    @Test
    void job7PlantsNeedTheirGroundAndComeOutOfPots() {
        // Each plant must fail on skystone, take root on dirt, and drop away once the dirt beneath
        // it is broken; the dirt is put back on every pass because destroyBlock removes it.
        BlockPos stone = new BlockPos(0, 64, 0), dirt = new BlockPos(2, 64, 0);
        level.setBlockAndUpdate(stone, ModBlocks.SKYSTONE.get().defaultBlockState());
        for (String plant : List.of("ghost_flower", "wisteria_petals", "wild_carrot", "beach_shrub")) {
            assertEquals(InteractionResult.FAIL, use(new ItemStack(block(plant)), stone, Direction.UP), plant);
            level.setBlockAndUpdate(dirt, Blocks.DIRT.defaultBlockState());
            assertEquals(InteractionResult.SUCCESS, use(new ItemStack(block(plant)), dirt, Direction.UP), plant);
            level.destroyBlock(dirt, false);
            assertTrue(level.isEmptyBlock(dirt.above()), plant);
        }

        level.setBlockAndUpdate(dirt, Blocks.DIRT.defaultBlockState());
        // Belladonna fills two blocks. Pass 1 breaks the lower half and pass 2 the upper, and
        // either way both halves must be gone.
        for (int broken = 1; broken <= 2; broken++) {
            use(new ItemStack(ModBlocks.BELLADONNA.get()), dirt, Direction.UP);
            assertTrue(level.getBlockState(dirt.above()).is(ModBlocks.BELLADONNA.get()));
            assertTrue(level.getBlockState(dirt.above(2)).is(ModBlocks.BELLADONNA.get()));
            level.destroyBlock(dirt.above(broken), false);
            assertTrue(level.isEmptyBlock(dirt.above()) && level.isEmptyBlock(dirt.above(2)));
        }

        BlockPos pot = new BlockPos(4, 65, 0);
        // The hand is emptied first so that using the pot hands its flower to the player, leaving
        // a bare flower pot in the world.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        level.setBlockAndUpdate(pot, ModBlocks.POTTED_GHOST_FLOWER.get().defaultBlockState());
        level.getBlockState(pot).useWithoutItem(level, player, hit(pot, Direction.UP));
        assertTrue(player.getMainHandItem().is(ModBlocks.GHOST_FLOWER.get().asItem()));
        assertTrue(level.getBlockState(pot).is(Blocks.FLOWER_POT));
    }

    @Test
    void job8AlgaeSpreadsOnlyInWater() {
        BlockPos wet = new BlockPos(0, 70, 0), dry = new BlockPos(20, 70, 0);
        // Fills a 5x5x5 cube of water around the wet spot, the same cube that covers() counts in;
        // the dry algae sits in open air twenty blocks away.
        for (BlockPos p : BlockPos.betweenClosed(wet.offset(-2, -2, -2), wet.offset(2, 2, 2))) {
            level.setBlockAndUpdate(p, Blocks.WATER.defaultBlockState());
        }
        level.setBlockAndUpdate(wet, ModBlocks.ALGAE_BLOCK.get().defaultBlockState());
        level.setBlockAndUpdate(dry, ModBlocks.ALGAE_BLOCK.get().defaultBlockState());
        randomTicks(wet, 200);
        randomTicks(dry, 200);
        assertTrue(covers(wet) > 0);
        assertEquals(0, covers(dry));
    }

    @Test
    void job10PolypsDieDryAndLumenLightFollowsLit() {
        BlockPos dry = new BlockPos(0, 70, 0), wet = new BlockPos(10, 70, 0), lumen = new BlockPos(20, 70, 0);
        // Only the wet and lumen polyps get water above them; after 100 level ticks the dry one
        // has to have died while the wet one lives.
        level.setBlockAndUpdate(wet.above(), Blocks.WATER.defaultBlockState());
        level.setBlockAndUpdate(lumen.above(), Blocks.WATER.defaultBlockState());
        level.setBlockAndUpdate(dry, ModBlocks.SKY_POLYP_BLOCK.get().defaultBlockState());
        level.setBlockAndUpdate(wet, ModBlocks.SKY_POLYP_BLOCK.get().defaultBlockState());
        level.setBlockAndUpdate(lumen, ModBlocks.LUMEN_POLYP_BLOCK.get().defaultBlockState());
        ticks(100);
        assertTrue(level.getBlockState(dry).is(ModBlocks.DEAD_SKY_POLYP_BLOCK.get()));
        assertTrue(level.getBlockState(wet).is(ModBlocks.SKY_POLYP_BLOCK.get()));

        assertEquals(8, level.getBrightness(LightLayer.BLOCK, lumen.east()));
        // Random ticks are repeated until the lumen polyp is no longer LIT, capped at 100, and
        // then the light beside it must have dropped from 8 to 3.
        for (int i = 0; i < 100 && level.getBlockState(lumen).getValue(LumenPolypBlock.LIT); i++) randomTicks(lumen, 1);
        assertEquals(3, level.getBrightness(LightLayer.BLOCK, lumen.east()));
    }

    @Test
    void job11PumpkinCloveGrowsUnderWater() {
        BlockPos floor = new BlockPos(0, 64, 0), dryFloor = new BlockPos(10, 64, 0);
        level.setBlockAndUpdate(floor, ModBlocks.SKYSTONE.get().defaultBlockState());
        level.setBlockAndUpdate(dryFloor, ModBlocks.SKYSTONE.get().defaultBlockState());
        // Four water blocks sit above the wet floor; the dry floor has only air above it, so the
        // clove must be refused there.
        for (int i = 1; i <= 4; i++) level.setBlockAndUpdate(floor.above(i), Blocks.WATER.defaultBlockState());
        ItemStack clove = new ItemStack(BuiltInRegistries.ITEM.getValue(id("skysea_pumpkin_clove")));
        assertEquals(InteractionResult.FAIL, use(clove, dryFloor, Direction.UP));
        assertEquals(InteractionResult.SUCCESS, use(clove, floor, Direction.UP));

        // After 200 random ticks the planted cell must hold the stem bottom, with the stem top
        // (carrying its leaves block entity) above it and the bulb above that.
        // SkyseaPumpkinStemBlock reports a water source as its fluid state, which keeps each
        // part's cell wet.
        randomTicks(floor.above(), 200);
        assertTrue(level.getBlockState(floor.above()).is(ModBlocks.SKYSEA_PUMPKIN_STEM_BOTTOM.get()));
        assertTrue(level.getBlockState(floor.above(2)).is(ModBlocks.SKYSEA_PUMPKIN_STEM_TOP.get()));
        assertInstanceOf(SkyseaPumpkinLeavesBlockEntity.class, level.getBlockEntity(floor.above(2)));
        assertTrue(level.getBlockState(floor.above(3)).is(ModBlocks.SKYSEA_PUMPKIN_BULB.get()));
    }

    @Test
    void job12StoneTabletPlacesAndBreaksTheMural() {
        // Builds a skystone wall five wide and three tall in the plane z = 0.
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-2, 69, 0), new BlockPos(2, 71, 0))) {
            level.setBlockAndUpdate(p, ModBlocks.SKYSTONE.get().defaultBlockState());
        }
        BlockPos lone = new BlockPos(20, 70, 0);
        level.setBlockAndUpdate(lone, ModBlocks.SKYSTONE.get().defaultBlockState());
        ItemStack tablet = new ItemStack(ModItems.STONE_TABLET.get(), 3);
        // The tablet must be refused on the wall's top face and on a lone block, and accepted on
        // the wall's north face, after which six mural tiles must stand in the plane z = -1 in
        // front of the wall.
        assertEquals(InteractionResult.FAIL, use(tablet, new BlockPos(0, 71, 0), Direction.UP));
        assertEquals(InteractionResult.FAIL, use(tablet, lone, Direction.NORTH));
        assertEquals(InteractionResult.SUCCESS, use(tablet, new BlockPos(0, 70, 0), Direction.NORTH));
        List<BlockPos> tiles = new ArrayList<>();
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-2, 69, -1), new BlockPos(2, 71, -1))) {
            if (level.getBlockState(p).getBlock() instanceof AncientMuralBlock) tiles.add(p);
        }
        assertEquals(6, tiles.size());

        // Breaking any one tile must clear all six and drop one single tablet item as the only
        // item entity nearby.
        level.destroyBlock(tiles.get(0), true);
        assertTrue(tiles.stream().allMatch(level::isEmptyBlock));
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(-5, 60, -5, 5, 80, 5), e -> true);
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(ModItems.STONE_TABLET.get()));
    }

    /** A player on a strip of the floor block walks (or jumps in place) for 20 ticks: how far along (or up) it got. */
    private double travel(String floor, int x, boolean jump) {
        // Lays a strip 30 blocks long along +z at y = 64 and starts the walker on its first block.
        for (int z = 0; z < 30; z++) level.setBlockAndUpdate(new BlockPos(x, 64, z), block(floor).defaultBlockState());
        ServerPlayer walker = new ServerPlayer(level);
        walker.setPos(x + 0.5, 65, 0.5);
        level.addFreshEntity(walker);
        // zza is the forward input; at the default yaw of zero the player faces south, which is +z
        // along the strip. The value kept is the best height or distance seen over the 20 ticks,
        // not the last one.
        if (jump) walker.setJumping(true); else walker.zza = 1;
        double most = 0;
        for (int i = 0; i < 20; i++) {
            level.tick();
            most = Math.max(most, jump ? walker.getY() - 65 : walker.getZ() - 0.5);
        }
        // The walker is discarded so that it is not still in the level when the next travel() call
        // ticks it.
        walker.discard();
        return most;
    }

    private InteractionResult use(ItemStack stack, BlockPos pos, Direction face) {
        // The stack is put in the main hand before the call because UseOnContext reads the item
        // from the player's hand. Item.useOn is called directly, so the clicked block's own use
        // never runs and the result is the item's alone.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(pos, face)));
    }

    private int covers(BlockPos center) {
        int n = 0;
        for (BlockPos p : BlockPos.betweenClosed(center.offset(-2, -2, -2), center.offset(2, 2, 2))) {
            if (level.getBlockState(p).is(ModBlocks.ALGAE_COVER.get())) n++;
        }
        return n;
    }

    private void randomTicks(BlockPos pos, int n) {
        // The state is read again on every tick because a tick can replace the block, and later
        // ticks must run on whatever is there now.
        for (int i = 0; i < n; i++) level.getBlockState(pos).randomTick(level, pos, level.random);
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    private static BlockHitResult hit(BlockPos pos, Direction face) {
        // The hit lands on the block's centre with inside set to false, so a placement goes into
        // the neighbour across the given face.
        return new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(FenriRa.MODID, path);
    }

    private static Block block(String path) {
        return BuiltInRegistries.BLOCK.getValue(id(path));
    }
}
