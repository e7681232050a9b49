/*
 * Tests the mod's held items and its urn blocks on a fresh server level with a single server
 * player. The mod is loaded once per class, and a dirt floor is rebuilt before each test. Each
 * test drives an item through use, player, level or server ticks, or release. It then checks
 * attributes, mob targets, spawned projectiles, inventory counts, food level and health. The urn
 * test seats gems by using them on placed urns and fills the stores through capabilities in one
 * committed transaction. It then copies the saved data and block entity data into a second server
 * to check that the contents persist.
 */
package fenrira;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.zombie.Drowned;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 15-17 and 19-21: the pearl and shadow staffs, the dart blower, armour and food, the mud ball, the urns. */
class ItemsAndUrnsTest {
    /**
     * Instance fields, so under JUnit's default per-method lifecycle each test builds its own
     * server, level and player, and no state leaks between tests.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void load() {
        // The tests fetch items, blocks and entity types through their registry holders, which
        // this load fills, so it must run before any test.
        ModLoader.load(Dist.CLIENT, FenriRa.class);
    }

    /** A dirt floor whose top is y 64; the player stands on it at the origin, facing +z. */
    @BeforeEach
    void floor() {
        // The floor spans x -3..3 and z -3..9, so the mobs placed at z -2 to 6, the wall at z 4
        // and the urns at z 8 all have ground under them.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 9; z++) level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.DIRT.defaultBlockState());
        }
        // x and z 0.5 put the player at the centre of block (0, 64, 0), on the floor's top face.
        player.setPos(0.5, 64, 0.5);
    }

    @Test
    void pearlStaffBuffsItsHolderKeepsSeaMobsOffAndThrowsWavesInTurn() {
        player.setItemInHand(MAIN_HAND, new ItemStack(ModItems.PEARL_STAFF.get()));
        // Air is set low so that one tick's restore can be seen: the check below expects full air
        // after a single tick with the staff in hand.
        player.setAirSupply(10);
        player.tick();
        assertEquals(1.0, player.getAttributeValue(Attributes.WATER_MOVEMENT_EFFICIENCY));
        assertEquals(1.0, player.getAttributeValue(Attributes.SUBMERGED_MINING_SPEED), 1e-9);
        assertEquals(4.0, player.getAttributeValue(Attributes.OXYGEN_BONUS));
        assertEquals(player.getMaxAirSupply(), player.getAirSupply());

        // The guardian sits behind the player at z -2 and the drowned ahead at z 5, in the path of
        // the waves. The cackler is created but never added to the level.
        Mob guardian = mob(Guardian::new, -2), drowned = mob(Drowned::new, 5);
        Mob cackler = ModEntities.CACKLER.get().create(level, EntitySpawnReason.TRIGGERED);
        // The same call is made on every mob; only the two sea mobs end up without a target, while
        // the cackler keeps the player.
        for (Mob mob : List.of(guardian, drowned, cackler)) mob.setTarget(player);
        assertNull(guardian.getTarget());
        assertNull(drowned.getTarget());
        assertEquals(player, cackler.getTarget());

        List<Integer> waves = new ArrayList<>();
        // The level is not ticked between uses, so no wave is removed and each count is
        // cumulative. The differences (1, 5, 4, 1) give each use's own wave count and show three
        // modes that wrap on the fourth use.
        for (int i = 0; i < 4; i++) {
            ModItems.PEARL_STAFF.get().use(level, player, MAIN_HAND);
            waves.add(all(ThrownWave.class).size());
        }
        assertEquals(List.of(1, 6, 10, 11), waves); // surge 1, crescent 5, deluge 4, surge again
        // Three level ticks let the waves travel from the player at z 0.5 to the drowned at z 5.
        for (int t = 0; t < 3; t++) level.tick();
        assertTrue(drowned.getHealth() < drowned.getMaxHealth());
    }

    @Test
    void shadowStaffSlashesInTurnAndLoosesStarsSomeTicksAfter() {
        // The guardian stands straight ahead at z 6 as the target for the stars.
        Mob target = mob(Guardian::new, 6);
        // The set collects every star seen so far, so each call to fresh returns only the stars
        // spawned since the previous check.
        Set<Entity> seen = new HashSet<>();
        // Three uses cycle through the slashes. Since the player faces +z, each volley is offset
        // along x by the given side.
        for (double side : new double[] {0.6, 0.0, -0.6}) { // left, centre, right
            ModItems.SHADOW_STAFF.get().use(level, player, MAIN_HAND);
            // Four server ticks bring no stars and the fifth brings a volley of three, so the
            // stars appear exactly five ticks after the use.
            for (int t = 0; t < 4; t++) server.tickServer();
            assertTrue(fresh(seen).isEmpty());
            server.tickServer();
            List<Entity> volley = fresh(seen);
            assertEquals(3, volley.size());
            for (Entity star : volley) assertEquals(player.getX() + side, star.getX(), 1e-6);
        }
        // The extra ticks let the last volley reach the target at z 6.
        for (int t = 0; t < 3; t++) server.tickServer();
        assertTrue(target.getHealth() < target.getMaxHealth());

        // Once the user is discarded, six ticks pass with no new stars, so a pending volley needs
        // its user still in the level.
        ModItems.SHADOW_STAFF.get().use(level, player, MAIN_HAND);
        player.discard();
        for (int t = 0; t < 6; t++) server.tickServer();
        assertTrue(fresh(seen).isEmpty());
    }

    @Test
    void dartBlowerNeedsDartsAndShootsOnReleaseAfterAiming() {
        Item blower = item("dart_blower");
        player.setItemInHand(MAIN_HAND, new ItemStack(blower));
        // With no darts anywhere in the inventory, use fails and never starts aiming.
        assertEquals(InteractionResult.FAIL, blower.use(level, player, MAIN_HAND));
        assertFalse(player.isUsingItem());

        Mob target = mob(Guardian::new, 6);
        player.getInventory().setItem(1, new ItemStack(ModItems.DART.get()));
        player.getInventory().setItem(2, new ItemStack(ModItems.POISON_DART.get()));
        // A three-tick draw releases without firing: the target is unhurt and the plain dart in
        // slot 1 is still there.
        blow(blower, 3); // a short tap
        assertEquals(target.getMaxHealth(), target.getHealth());
        assertEquals(1, player.getInventory().getItem(1).getCount());
        // A full twenty-tick draw fires the plain dart from slot 1 before the poison dart in slot
        // 2, so the hit does not poison.
        blow(blower, 20);
        assertTrue(target.getHealth() < target.getMaxHealth());
        assertFalse(target.hasEffect(MobEffects.POISON));
        assertTrue(player.getInventory().getItem(1).isEmpty());
        blow(blower, 20);
        assertTrue(target.hasEffect(MobEffects.POISON));
        assertTrue(player.getInventory().getItem(2).isEmpty());
    }

    @Test
    void armourProtectsBootsMoveAndFoodsFeed() {
        // Each piece is equipped by using it from the main hand. The flippers share the feet slot
        // with the wading boots, so the boots' movement efficiency can only be checked while they
        // are worn.
        for (String piece : List.of("mud_helmet", "amethyst_chestplate", "wading_boots", "flippers")) {
            player.setItemInHand(MAIN_HAND, new ItemStack(item(piece)));
            item(piece).use(level, player, MAIN_HAND);
            if (piece.equals("wading_boots")) assertEquals(1.0, player.getAttributeValue(Attributes.MOVEMENT_EFFICIENCY));
        }
        // the flippers took the wading boots' place, which count for nothing in the hand
        assertEquals(1 + 8 + 1, player.getAttributeValue(Attributes.ARMOR));
        assertEquals(0.1, player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-6);
        assertEquals(0.5, player.getAttributeValue(Attributes.WATER_MOVEMENT_EFFICIENCY));
        // With the boots back in the hand, movement efficiency returns to 0.
        assertEquals(0.0, player.getAttributeValue(Attributes.MOVEMENT_EFFICIENCY));

        // A food level of 6 makes the plum's gain visible: 6 becomes 10.
        player.getFoodData().setFoodLevel(6);
        assertTrue(eat("beach_plum").isEmpty());
        assertEquals(10, player.getFoodData().getFoodLevel());
        // eat returns what is left in the hand: nothing for the plum, a bowl for the salad and an
        // empty jar for the preserve.
        assertTrue(eat("fruit_salad").is(Items.BOWL));
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
        assertTrue(eat("skysea_pumpkin_preserve").is(ModItems.EMPTY_JAR.get()));
        assertFalse(player.hasEffect(MobEffects.POISON));
        // The plum's 10, plus the salad and the preserve, brings the food level to 20.
        assertEquals(20, player.getFoodData().getFoodLevel());
    }

    @Test
    void mudBallFliesIsUsedUpAndIsGoneWhenItHits() {
        // A two-block dirt wall at z 4 stands in the ball's path, so the ball hits it a few ticks
        // after it is thrown.
        level.setBlockAndUpdate(new BlockPos(0, 64, 4), Blocks.DIRT.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(0, 65, 4), Blocks.DIRT.defaultBlockState());
        // Two balls, so one is left after the first throw and the count can be checked.
        ItemStack balls = new ItemStack(ModItems.MUD_BALL.get(), 2);
        player.setItemInHand(MAIN_HAND, balls);
        ModItems.MUD_BALL.get().use(level, player, MAIN_HAND);
        assertEquals(1, balls.getCount());
        ThrownMudBall ball = all(ThrownMudBall.class).get(0);
        double z = ball.getZ();
        level.tick();
        // The ball moves more than one block along +z in its first tick.
        assertTrue(ball.getZ() > z + 1);
        for (int t = 0; t < 5; t++) level.tick();
        assertTrue(ball.isRemoved());

        // With instabuild set, a throw leaves the stack at 1, so nothing is used up.
        player.getAbilities().instabuild = true;
        ModItems.MUD_BALL.get().use(level, player, MAIN_HAND);
        assertEquals(1, balls.getCount());
    }

    @Test
    void urnsTakeItemsFluidAndEnergyAndShadowUrnsShareTheirGemsStore() {
        // The urns stand in a row at z 8. Two share the ruby gem, one has a sapphire, one shadow
        // urn has no gem, and one plain urn has none.
        BlockPos ruby = urn(0, ModBlocks.SHADOW_URN.get(), "ruby");
        BlockPos ruby2 = urn(1, ModBlocks.SHADOW_URN.get(), "ruby");
        BlockPos sapphire = urn(2, ModBlocks.SHADOW_URN.get(), "sapphire");
        BlockPos bare = urn(3, ModBlocks.SHADOW_URN.get(), null);
        BlockPos plain = urn(-1, ModBlocks.URN.get(), null);
        // All the inserts go into one root transaction and take effect only on commit.
        try (Transaction tx = Transaction.open(null)) {
            cap(Capabilities.Item.BLOCK, ruby).insert(ItemResource.of(Items.BOWL), 5, tx);
            cap(Capabilities.Fluid.BLOCK, ruby).insert(FluidResource.of(Fluids.WATER), 1000, tx);
            cap(Capabilities.Energy.BLOCK, ruby).insert(500, tx);
            cap(Capabilities.Item.BLOCK, bare).insert(ItemResource.of(Items.BOWL), 3, tx);
            cap(Capabilities.Item.BLOCK, plain).insert(ItemResource.of(Items.BOWL), 2, tx);
            tx.commit();
        }
        // ruby2 reports what was inserted into ruby: the 5 bowls, 1000 units of water and 500
        // energy, so urns with the same gem share one store.
        assertEquals(5, urnAt(level, ruby2).getItem(0).getCount());
        assertEquals(1000, urnAt(level, ruby2).store().fluidStack().getAmount());
        assertEquals(500, urnAt(level, ruby2).store().energyAmount());
        // The sapphire urn stays empty, and the gemless urn keeps its own 3 bowls apart from the
        // ruby store.
        assertTrue(urnAt(level, sapphire).isEmpty());
        assertEquals(3, urnAt(level, bare).getItem(0).getCount());

        // a menu grows the stack in place, then marks the urn changed
        level.getDataStorage().save();
        // 5 bowls grow to 7 in place, without going through the capability.
        urnAt(level, ruby).getItem(0).grow(2);
        urnAt(level, ruby).setChanged();
        CompoundTag data = level.getDataStorage().save();
        // A second server's overworld stands in for a reload. Its data storage takes the saved
        // data, then each urn's block state and block entity data are copied over.
        ServerLevel next = new MinecraftServer().overworld();
        next.getDataStorage().load(data);
        for (BlockPos pos : List.of(ruby, plain)) {
            next.setBlockAndUpdate(pos, level.getBlockState(pos));
            urnAt(next, pos).loadWithComponents(new ValueInput(urnAt(level, pos).saveWithoutMetadata(level.registryAccess())));
        }
        // The ruby store's 7 bowls and 1000 water come back through saved data, and the plain
        // urn's 2 bowls come back through its block entity data.
        assertEquals(7, urnAt(next, ruby).getItem(0).getCount());
        assertEquals(1000, urnAt(next, ruby).store().fluidStack().getAmount());
        assertEquals(2, urnAt(next, plain).getItem(0).getCount());

        ItemStack gem = new ItemStack(item("ruby"));
        // Using a ruby on a plain urn passes, leaves the gem unused and seats nothing, so only
        // shadow urns take gems.
        assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, use(plain, gem));
        assertEquals(1, gem.getCount());
        assertFalse(urnAt(level, plain).hasGem());
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(FenriRa.MODID, name));
    }

    /**
     * Builds an entity type on the fly from the given factory, places the mob on the floor at
     * (0.5, 64, z) and adds it so that ticks and entity queries see it.
     */
    private <T extends Mob> T mob(EntityType.EntityFactory<T> factory, double z) {
        T mob = EntityType.Builder.of(factory, MobCategory.MONSTER).build(null).create(level, EntitySpawnReason.TRIGGERED);
        mob.setPos(0.5, 64, z);
        level.addFreshEntity(mob);
        return mob;
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        // The box spans x and z -64..64 and y 0..128, which covers every entity these tests spawn.
        return level.getEntitiesOfClass(type, new AABB(-64, 0, -64, 64, 128, 64), e -> true);
    }

    /** The black stars not seen before. */
    private List<Entity> fresh(Set<Entity> seen) {
        // seen::add is true only the first time an entity is added, so stars from earlier checks
        // are filtered out.
        return all(ThrownBlackStar.class).stream().filter(seen::add).map(Entity.class::cast).toList();
    }

    private void blow(Item blower, int ticks) {
        // use starts the aim, each player tick adds to the use time, and the release fires only if
        // the aim was held long enough.
        blower.use(level, player, MAIN_HAND);
        for (int t = 0; t < ticks; t++) player.tick();
        player.releaseUsingItem();
    }

    private ItemStack eat(String food) {
        player.setItemInHand(MAIN_HAND, new ItemStack(item(food)));
        item(food).use(level, player, MAIN_HAND);
        // Stops once the player is no longer using the item, capped at 100 ticks so a food that
        // never finishes cannot loop forever.
        for (int t = 0; t < 100 && player.isUsingItem(); t++) player.tick();
        return player.getMainHandItem();
    }

    /** Places the urn at (x, 64, 8) and seats the gem, if any, by using it on the urn. */
    private BlockPos urn(int x, Block block, String gem) {
        BlockPos pos = new BlockPos(x, 64, 8);
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        if (gem != null) use(pos, new ItemStack(item(gem)));
        return pos;
    }

    private InteractionResult use(BlockPos pos, ItemStack stack) {
        // Simulates a click on the block's top face at its centre.
        return level.getBlockState(pos).useItemOn(stack, level, player, MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    private static UrnBlockEntity urnAt(ServerLevel in, BlockPos pos) {
        return (UrnBlockEntity) in.getBlockEntity(pos);
    }

    private <T> T cap(BlockCapability<T, Direction> capability, BlockPos pos) {
        // The null context asks for the capability without a side.
        return capability.getCapability(level, pos, level.getBlockState(pos), level.getBlockEntity(pos), null);
    }
}
