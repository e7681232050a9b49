/*
 * Spawns the mod's creatures and boss into a fresh overworld per test, drives them with
 * whole-server ticks, and checks where they move, what they do to nearby blocks, who they target,
 * boss-bar membership, item counts and dropped experience. Players are made through the player
 * helper and right clicks go through click, which tries the held item first and then the empty
 * hand, as the game does. The last test builds every client renderer, the tide-wave particle and
 * the staff's arm pose from the events the loader recorded, and renders or ticks each one.
 * Positions are chosen so that each spawned thing is only ever near the blocks or players the test
 * means it to be near.
 */
package fenrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The creatures, the boss and their client side (jobs 9, 22-25, 29), through the loader and the stand-in world. */
class CreatureJobsTest {

    @BeforeAll
    static void load() {
        // Runs once before any test, so that the ModEntities, ModBlocks and ModItems lookups and
        // the posted client events exist when the tests read them.
        ModLoader.load(Dist.CLIENT, FenriRa.class);
    }

    private static void fill(Level level, BlockState state, int x0, int y0, int z0, int x1, int y1, int z1) {
        // Flag 2 only sends the change to clients and sends no neighbour updates, so filling a
        // large box does not fire an update for every cell as it goes.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1))) level.setBlock(pos, state, 2);
    }

    private static void tick(ServerLevel level, int ticks) {
        // The whole server is ticked, not only this level, so anything run at server level (boss
        // bars, for one) advances as well.
        for (int i = 0; i < ticks; i++) level.getServer().tickServer();
    }

    private static ServerPlayer player(ServerLevel level, double x, double y, double z, boolean creative) {
        ServerPlayer player = new ServerPlayer(level);
        // instabuild is the creative build ability; the boss test relies on it to mark a player as
        // creative.
        player.getAbilities().instabuild = creative;
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    /** What the game does with a right click on a block: the item's use on it, then the empty hand's. */
    private static void click(ServerLevel level, ServerPlayer player, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        // TRY_WITH_EMPTY_HAND means the block did nothing with the held item, so the click falls
        // through to the empty-hand use, as it does in the game; any other result ends the click
        // there.
        if (state.useItemOn(player.getMainHandItem(), level, player, InteractionHand.MAIN_HAND, hit)
                == InteractionResult.TRY_WITH_EMPTY_HAND) {
            state.useWithoutItem(level, player, hit);
        }
    }

    private static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        // The ±500 box takes in every entity these tests spawn, including the player set 400
        // blocks out.
        return level.getEntitiesOfClass(type, new AABB(-500, -64, -500, 500, 320, 500), e -> true);
    }

    // job 9
    @Test
    void shrimpKeepsToWaterFleesPlayersAndNibblesAlgae() {
        ServerLevel level = new MinecraftServer().overworld();
        // Dirt from y 57 to 61 with water from 58 to 60 leaves a pool 11 wide, three deep and
        // walled on every side; the shrimp starts in its middle with the player two blocks east.
        fill(level, Blocks.DIRT.defaultBlockState(), -6, 57, -6, 6, 61, 6);
        fill(level, Blocks.WATER.defaultBlockState(), -5, 58, -5, 5, 60, 5);
        ShrimpEntity shrimp = ModEntities.SHRIMP.get().spawn(level, new BlockPos(0, 59, 0), EntitySpawnReason.NATURAL);
        ServerPlayer player = player(level, 2.5, 59, 0.5, false);
        double before = shrimp.distanceToSqr(player);
        tick(level, 60);
        assertTrue(shrimp.isInWater());
        assertTrue(shrimp.distanceToSqr(player) > before);
        player.discard();

        // An algae cover on its down face and waterlogged, laid on the pool floor. The loop ticks
        // at most 2000 times and stops once the shrimp has eaten it, which leaves plain water
        // behind.
        BlockState algae = ModBlocks.ALGAE_COVER.get().defaultBlockState()
            .setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true).setValue(MultifaceBlock.WATERLOGGED, true);
        BlockPos cover = new BlockPos(0, 58, 0);
        level.setBlockAndUpdate(cover, algae);
        for (int i = 0; i < 2000 && level.getBlockState(cover).is(ModBlocks.ALGAE_COVER.get()); i++) tick(level, 1);
        assertTrue(level.getBlockState(cover).is(Blocks.WATER));
        // A second cover placed right after must still be there 400 ticks later, so the shrimp
        // does not eat again straight away.
        level.setBlockAndUpdate(cover.east(), algae);
        tick(level, 400);
        assertTrue(level.getBlockState(cover.east()).is(ModBlocks.ALGAE_COVER.get()));

        fill(level, Blocks.DIRT.defaultBlockState(), 35, 63, 35, 45, 63, 45);
        // This shrimp spawns on dry dirt far from the pool, so its air supply has to be dropping
        // within 20 ticks.
        ShrimpEntity stranded = ModEntities.SHRIMP.get().spawn(level, new BlockPos(40, 64, 40), EntitySpawnReason.NATURAL);
        tick(level, 20);
        assertTrue(stranded.getAirSupply() < stranded.getMaxAirSupply());
    }

    // job 22
    @Test
    void shadowAltarSummonsOneCacklerForANetherStar() {
        ServerLevel level = new MinecraftServer().overworld();
        BlockPos altar = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(altar, BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath(FenriRa.MODID, "shadow_altar")).defaultBlockState());
        ServerPlayer player = player(level, 0.5, 65, 3.5, false);

        // A bowl and then an empty hand must both fail to summon anything.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOWL));
        click(level, player, altar);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        click(level, player, altar);
        assertEquals(0, all(level, CacklerEntity.class).size());

        ItemStack stars = new ItemStack(Items.NETHER_STAR, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, stars);
        // The same stack object stays in the hand, so its count shows the cost: the first click
        // takes one star and summons one cackler, and a second click while that cackler lives
        // takes nothing and summons nothing.
        click(level, player, altar);
        assertEquals(1, all(level, CacklerEntity.class).size());
        assertEquals(1, stars.getCount());
        click(level, player, altar);
        assertEquals(1, all(level, CacklerEntity.class).size());
        assertEquals(1, stars.getCount());
    }

    // job 23
    @Test
    void cacklerHuntsSurvivalPlayersUnderItsBossBar() {
        ServerLevel level = new MinecraftServer().overworld();
        fill(level, Blocks.DIRT.defaultBlockState(), -30, 63, -30, 30, 63, 30);
        ServerPlayer survivor = player(level, 0.5, 64, 0.5, false);
        // The creative player stands closer to where the cackler spawns than the survivor does, so
        // picking the survivor as target shows that creative players are passed over. The creative
        // player still shares the one boss bar, while the player 400 blocks away gets none.
        ServerPlayer creative = player(level, 10.5, 64, 0.5, true);
        ServerPlayer far = player(level, 400.5, 64, 0.5, false);
        CacklerEntity cackler = ModEntities.CACKLER.get().spawn(level, new BlockPos(10, 70, 0), EntitySpawnReason.TRIGGERED);
        tick(level, 1);
        assertEquals(survivor, cackler.getTarget());
        var bar = survivor.bossBars.get(0);
        assertEquals(List.of(bar), creative.bossBars);
        assertTrue(far.bossBars.isEmpty());

        cackler.hurtServer(level, survivor.damageSources().playerAttack(survivor), 100);
        tick(level, 1);
        // After a 100-point hit the bar's progress must equal the cackler's health over its
        // maximum, to within 1e-6.
        assertEquals(cackler.getHealth() / cackler.getMaxHealth(), bar.getProgress(), 1e-6);
        // The hurt cooldown is cleared so the second hit is not swallowed by the first; 21 ticks
        // then let the dead cackler be removed, after which both bars are gone and the dropped
        // orbs add up to 100 experience.
        cackler.invulnerableTime = 0;
        cackler.hurtServer(level, survivor.damageSources().playerAttack(survivor), 5000);
        tick(level, 21);
        assertTrue(cackler.isRemoved() && survivor.bossBars.isEmpty() && creative.bossBars.isEmpty());
        assertEquals(100, all(level, ExperienceOrb.class).stream().mapToInt(ExperienceOrb::getValue).sum());
    }

    // job 24
    @Test
    void shadowBeaconClosesWhileACacklerLives() {
        ServerLevel level = new MinecraftServer().overworld();
        BlockPos pos = new BlockPos(0, 60, 0);
        level.setBlockAndUpdate(pos, ModBlocks.SHADOW_BEACON.get().defaultBlockState());
        ShadowBeaconBlockEntity beacon = (ShadowBeaconBlockEntity) level.getBlockEntity(pos);
        // The cackler is spawned twenty blocks from the beacon; one tick is enough for the beacon
        // to close, and 40 ticks after the cackler's death it must be open again.
        CacklerEntity cackler = ModEntities.CACKLER.get().spawn(level, new BlockPos(20, 70, 0), EntitySpawnReason.TRIGGERED);
        tick(level, 1);
        assertTrue(beacon.isClosed());
        cackler.hurtServer(level, cackler.damageSources().fall(), 5000);
        tick(level, 40);
        assertFalse(beacon.isClosed());
    }

    // job 25
    @Test
    void pixiesAndMothsFlyAndMothsCircleCelestialCrystals() {
        ServerLevel level = new MinecraftServer().overworld();
        PixieEntity pixie = ModEntities.PIXIE.get().spawn(level, new BlockPos(-40, 100, 0), EntitySpawnReason.NATURAL);
        BlockPos crystal = new BlockPos(0, 100, 0);
        level.setBlockAndUpdate(crystal, ModBlocks.CELESTIAL_CRYSTAL.get().defaultBlockState());
        List<MothEntity> moths = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten moths alternate between x = +5 and x = -5 beside the crystal, with z running
            // from -5 to 4, so every one starts off the crystal and has to move closer to count as
            // keeping near.
            moths.add(ModEntities.MOTH.get().spawn(level, crystal.offset(i % 2 == 0 ? 5 : -5, 0, i - 5), EntitySpawnReason.NATURAL));
        }
        Vec3 pixieStart = pixie.position();
        // Each moth may also forget a light on a whim, so most of them, not all, keep to it.
        assertTrue(keepingNear(level, moths, crystal, 100) >= 6);
        // The pixie must have flown more than a block from its start while staying above y = 60.
        assertTrue(pixie.position().distanceTo(pixieStart) > 1 && pixie.getY() > 60);

        // Once the crystal is gone and 200 ticks have passed, at most three moths may still
        // average within four blocks of its old spot.
        level.removeBlock(crystal, false);
        tick(level, 200);
        assertTrue(keepingNear(level, moths, crystal, 100) <= 3);
    }

    /** How many moths stay within four blocks of the spot on average over the ticks. */
    private static long keepingNear(ServerLevel level, List<MothEntity> moths, BlockPos spot, int ticks) {
        double[] sum = new double[moths.size()];
        for (int i = 0; i < ticks; i++) {
            tick(level, 1);
            // Each moth's distance to the spot's centre is added once per tick. A moth whose
            // distances sum to 350 over 100 ticks averages 3.5 and is counted; one summing to 400
            // averages exactly 4 and is not.
            for (int m = 0; m < sum.length; m++) sum[m] += moths.get(m).position().distanceTo(Vec3.atCenterOf(spot));
        }
        return Arrays.stream(sum).filter(total -> total / ticks < 4).count();
    }

    // job 29
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyEntityTypeRendersAndTheClientAnimatesShrimpsWavesAndStaffSwings() {
        // Layer definitions and renderer factories come from the events the loader posted during
        // loading, not from a running client.
        var layers = ModLoader.posted(EntityRenderersEvent.RegisterLayerDefinitions.class).layerDefinitions();
        var renderers = ModLoader.posted(EntityRenderersEvent.RegisterRenderers.class);
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            // Only the mod's own entity types are rendered. Each must submit something except
            // WAVE, which must submit nothing, and the mud ball's first submission must be its
            // item.
            if (!BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals(FenriRa.MODID)) continue;
            EntityRenderer renderer = renderers.entityRenderers().get(type).create(new EntityRendererProvider.Context(layers));
            SubmitNodeCollector out = new SubmitNodeCollector();
            renderer.submit(renderer.createRenderState(type.create(client, EntitySpawnReason.NATURAL), 0), new PoseStack(), out,
                new CameraRenderState());
            assertEquals(type == ModEntities.WAVE.get(), out.submissions.isEmpty(), type.toString());
            if (type == ModEntities.MUD_BALL.get()) assertTrue(((ItemStack) out.submissions.get(0).subject()).is(ModItems.MUD_BALL.get()));
        }
        for (BlockEntityType<?> type : List.of(ModBlockEntities.URN.get(), ModBlockEntities.SHADOW_URN.get())) {
            BlockPos pos = new BlockPos(0, 64, 0);
            // The first block that the block entity type accepts is placed so that a real block
            // entity exists to extract render state from; each urn must then submit exactly one
            // thing.
            client.setBlockAndUpdate(pos, type.getValidBlocks().iterator().next().defaultBlockState());
            BlockEntityRenderer renderer = renderers.blockEntityRenderers().get(type).create(
                new BlockEntityRendererProvider.Context(new ItemModelResolver()));
            BlockEntityRenderState state = renderer.createRenderState();
            renderer.extractRenderState(client.getBlockEntity(pos), state, 0, Vec3.ZERO, null);
            SubmitNodeCollector out = new SubmitNodeCollector();
            renderer.submit(state, new PoseStack(), out, new CameraRenderState());
            assertEquals(1, out.submissions.size());
        }

        MobRenderer<ShrimpEntity, ShrimpRenderState, ShrimpModel> shrimps = (MobRenderer) renderers.entityRenderers()
            .get(ModEntities.SHRIMP.get()).create(new EntityRendererProvider.Context(layers));
        ShrimpEntity still = ModEntities.SHRIMP.get().create(client, EntitySpawnReason.NATURAL);
        ShrimpEntity moving = ModEntities.SHRIMP.get().create(client, EntitySpawnReason.NATURAL);
        // The moving shrimp is given its speed again before every tick and the still one is ticked
        // the same number of times, so the only difference between their model poses comes from
        // movement.
        for (int i = 0; i < 5; i++) {
            moving.setDeltaMovement(0.2, 0, 0);
            moving.tick();
            still.tick();
        }
        assertNotEquals(pose(shrimps, still), pose(shrimps, moving));

        ParticleProvider<SimpleParticleType> tideWave = (ParticleProvider) ModLoader.posted(RegisterParticleProvidersEvent.class)
            .spriteSets().get(ModParticles.TIDE_WAVE.get()).create((age, life) -> Identifier.fromNamespaceAndPath(FenriRa.MODID, "wave"));
        Particle particle = tideWave.createParticle(ModParticles.TIDE_WAVE.get(), client, 0, 64, 0, 0, 0, 0, client.getRandom());
        for (int i = 0; i < 10; i++) particle.tick();
        assertTrue(particle.isAlive());
        for (int i = 0; i < 7; i++) particle.tick();
        assertFalse(particle.isAlive());

        // A swing on the server is seen on the swinger's avatar on another client, each time.
        ServerLevel level = new MinecraftServer().overworld();
        ServerPlayer swinger = player(level, 0.5, 64, 0.5, false);
        ItemStack staff = new ItemStack(ModItems.SHADOW_STAFF.get());
        swinger.setItemInHand(InteractionHand.MAIN_HAND, staff);
        // The avatar sits in a separate client level and holds the same staff stack as the swinger
        // on the server.
        LocalPlayer seen = new LocalPlayer(new ClientLevel(Level.OVERWORLD));
        seen.setItemInHand(InteractionHand.MAIN_HAND, staff);
        List<Float> rest = armPose(seen, staff);
        for (int swing = 0; swing < 2; swing++) {
            staff.getItem().use(level, swinger, InteractionHand.MAIN_HAND);
            // The pose is read on every client tick, as a renderer would, so modifiers that follow
            // the avatar from frame to frame see each tick. Twenty-five server and client ticks
            // between the two swings let the first one run out before the second starts.
            armPose(seen, staff);
            for (int i = 0; i < 3; i++) seen.tick();
            assertNotEquals(rest, armPose(seen, staff));
            for (int i = 0; i < 25; i++) {
                tick(level, 1);
                seen.tick();
                armPose(seen, staff);
            }
        }
    }

    private static List<Float> pose(MobRenderer<ShrimpEntity, ShrimpRenderState, ShrimpModel> renderer, ShrimpEntity shrimp) {
        renderer.submit(renderer.createRenderState(shrimp, 0), new PoseStack(), new SubmitNodeCollector(), new CameraRenderState());
        // Rotations and height of every model part are read after rendering, as one flat list, so
        // that two poses compare as lists.
        return renderer.getModel().root().getAllParts().stream().flatMap(p -> Stream.of(p.xRot, p.yRot, p.zRot, p.y)).toList();
    }

    /** The right arm's rotation as the avatar's render state and its held staff's arm pose leave it. */
    private static List<Float> armPose(LocalPlayer avatar, ItemStack held) {
        AvatarRenderState state = new AvatarRenderState();
        state.ageInTicks = avatar.tickCount;
        ModLoader.posted(RegisterRenderStateModifiersEvent.class).avatarModifiers().forEach(m -> m.accept(avatar, state));
        // A bare HumanoidModel with only right and left arm parts is enough for the arm pose to
        // transform. The avatar's render-state modifiers run first, so the pose sees the avatar's
        // state before the staff's arm pose is applied.
        ModelPart arm = new ModelPart(List.of(), Map.of());
        HumanoidModel<AvatarRenderState> model = new HumanoidModel<>(new ModelPart(List.of(),
            Map.of("right_arm", arm, "left_arm", new ModelPart(List.of(), Map.of()))));
        ModLoader.posted(RegisterClientExtensionsEvent.class).itemExtensions().get(held.getItem())
            .getArmPose(avatar, InteractionHand.MAIN_HAND, held).applyTransform(model, state, HumanoidArm.RIGHT);
        return List.of(arm.xRot, arm.yRot, arm.zRot);
    }
}

