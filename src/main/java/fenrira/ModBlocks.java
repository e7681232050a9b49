/*
 * Registers every block of the fenrira content set through ModContent and publishes, as static
 * fields, the holders that other code needs. Three small builders produce
 * BlockBehaviour.Properties presets, and stoneFamily bundles a base block with its slab, stairs
 * and wall. register() walks the content in a fixed order, and the order matters. Factories for
 * stairs, potted plants, living polyps and logs refer to another block's holder, and in every such
 * case the referenced block is registered earlier in the method. The public holder fields stay
 * null until register() has run. The name arrays, tree keys and growers are set during class
 * initialisation.
 */
package fenrira;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.CoralBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Holds no instance state; everything is static, and register() is the only public method. The
 * private helpers exist only to shorten its calls.
 */
public class ModBlocks {

    /**
     * Preset for stone-like blocks: the two floats go straight to strength(hardness, resistance),
     * drops are gated on the correct tool, and the sound is stone. A fresh Properties object is
     * built on every call, so each caller, stoneFamily included, hands each block its own
     * instance.
     */
    private static BlockBehaviour.Properties stoneReq(float hardness, float resistance) {
        return BlockBehaviour.Properties.of()
            .strength(hardness, resistance)
            .requiresCorrectToolForDrops()
            .sound(SoundType.STONE);
    }

    /**
     * Preset for hand-breakable blocks. The one-argument strength() uses the same value for
     * hardness and blast resistance, so soft(0.5f, SoundType.SAND) gives 0.5 for both. No tool
     * requirement is set, and callers chain extra settings such as speedFactor onto the returned
     * object.
     */
    private static BlockBehaviour.Properties soft(float hardness, SoundType sounds) {
        return BlockBehaviour.Properties.of().strength(hardness).sound(sounds);
    }

    /**
     * Plank-grade wood preset: hardness 2.0, resistance 3.0, wood sound and no tool requirement.
     * It is used for the planks, slabs, stairs, fences and fence gates of the three wood families,
     * while their doors and trapdoors set 3.0 hardness explicitly.
     */
    private static BlockBehaviour.Properties wood() {
        return BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD);
    }

    /**
     * Registers a full stone family — base block, slab, stairs, wall — all with
     * matching strength, returning the DeferredHolder of the base block. The
     * stairs take the base block's default state.
     */
    private static DeferredHolder<Block, Block> stoneFamily(
            String baseName, float hardness, float resistance) {
        // Each of the four registrations calls stoneReq again rather than sharing one Properties
        // object, so the slab, stairs and wall carry the same numbers in separate instances. The
        // base goes first because the stairs factory below dereferences its holder.
        var base = ModContent.block(baseName, stoneReq(hardness, resistance));
        ModContent.block(baseName + "_slab", SlabBlock::new, stoneReq(hardness, resistance));
        // The lambda captures the holder, not the block. base.get() runs only when ModContent
        // invokes this factory, and the stairs take the base block's default state at that moment.
        // For example, stoneFamily("red_rock", 1.5f, 10.0f) yields red_rock, red_rock_slab,
        // red_rock_stairs and red_rock_wall.
        ModContent.block(baseName + "_stairs",
            props -> new BopStairBlock(base.get().defaultBlockState(), props),
            stoneReq(hardness, resistance));
        ModContent.block(baseName + "_wall", WallBlock::new, stoneReq(hardness, resistance));
        // Only the base holder is returned; the slab, stairs and wall holders are not stored
        // anywhere in this class.
        return base;
    }

    // ── Gemstone ore blocks (8 gems + 8 blocks) ──────────────────────────────
    public static final String[] GEMS = {
        "amethyst", "malachite", "peridot", "ruby",
        "sapphire", "tanzanite", "topaz", "azurite"
    };

    /**
     * Sixteen colour prefixes for the leaded stained glass loop, and each name yields two blocks.
     * For example, "light_blue" gives light_blue_leaded_stained_glass and
     * light_blue_leaded_stained_glass_pane.
     */
    public static final String[] DYE_COLORS = {
        "white", "light_gray", "gray", "black", "brown", "red", "orange", "yellow",
        "lime", "green", "cyan", "light_blue", "blue", "purple", "magenta", "pink"
    };

    /**
     * The public holder fields are assigned only here, so they must not be read before this runs.
     * Each call also appends seven holders to ANCIENT_MURALS, so its size is seven per call.
     */
    public static void register() {
        // Gemstone ores + storage blocks
        for (String gem : GEMS) {
            // The eight GEMS entries give eight ores; for example, "ruby" becomes ruby_ore at
            // hardness and resistance 3.0 with tool-gated drops. Because the loops are separate,
            // all ores are registered before any storage block.
            ModContent.block(gem + "_ore", stoneReq(3.0f, 3.0f));
        }
        // Storage blocks use a metal sound and 5.0/6.0 strength; for example, "sapphire" becomes
        // sapphire_block. With the ores this makes sixteen gem blocks.
        for (String gem : GEMS) {
            ModContent.block(gem + "_block",
                BlockBehaviour.Properties.of()
                    .strength(5.0f, 6.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.METAL));
        }

        // Mud + mud bricks (full family)
        ModContent.block("mud", soft(0.6f, SoundType.MUD).speedFactor(0.4f));
        // The mud above multiplies the speed of entities moving on it by 0.4, to 40 percent. The
        // mud bricks here come from stoneFamily with hardness 2.0 and resistance 6.0 and have no
        // speed change, and the same goes for their slab, stairs and wall.
        stoneFamily("mud_bricks", 2.0f, 6.0f);

        // Ash — same speed factor as mud
        ModContent.block("ash_block", soft(0.5f, SoundType.SAND).speedFactor(0.4f));

        // Red rock family
        stoneFamily("red_rock", 1.5f, 10.0f);
        // The red rock base, at 1.5 hardness, is softer than its cobblestone and bricks at 2.0,
        // while all three share resistance 10.0. The same pattern of a softer base repeats for
        // skystone, navy stone and aqua stone, and for abyssal aqua stone at 3.0 against 3.5.
        stoneFamily("red_cobblestone", 2.0f, 10.0f);
        stoneFamily("red_bricks", 2.0f, 10.0f);

        // Skystone family
        SKYSTONE = stoneFamily("skystone", 1.5f, 10.0f);
        // Of the skystone families, only the base skystone and the skystone bricks holders are
        // stored, in SKYSTONE and SKYSTONE_BRICKS. The cobblestone, mossy and cracked variants are
        // registered but their holders are discarded.
        stoneFamily("skystone_cobblestone", 2.0f, 10.0f);
        SKYSTONE_BRICKS = stoneFamily("skystone_bricks", 2.0f, 10.0f);
        // The mossy and cracked families share the bricks' 2.0/10.0 strength. Six skystone
        // families at four blocks each add 24 blocks.
        stoneFamily("mossy_skystone_cobblestone", 2.0f, 10.0f);
        stoneFamily("mossy_skystone_bricks", 2.0f, 10.0f);
        stoneFamily("cracked_skystone_bricks", 2.0f, 10.0f);

        // Purified dirt
        PURIFIED_DIRT = ModContent.block("purified_dirt", soft(0.5f, SoundType.GRAVEL));

        // Cloud block
        CLOUD = ModContent.block("cloud",
            CloudBlock::new,
            soft(0.2f, SoundType.WOOL).noOcclusion());

        // Celestial crystal — light level 12
        CELESTIAL_CRYSTAL = ModContent.block("celestial_crystal",
            BlockBehaviour.Properties.of()
                .strength(0.3f)
                .sound(SoundType.GLASS)
                .lightLevel(s -> 12));

        // Celestial lamp — lights when powered by redstone.
        ModContent.block("celestial_lamp",
            RedstoneLampBlock::new,
            BlockBehaviour.Properties.of()
                .strength(0.3f)
                .sound(SoundType.GLASS)
                .lightLevel(s -> s.getValue(RedstoneLampBlock.LIT) ? 15 : 0));

        // Promised portal — unbreakable, light level 15
        PROMISED_PORTAL = ModContent.block("promised_portal",
            PromisedPortalBlock::new,
            BlockBehaviour.Properties.of()
                .strength(-1.0f, 3600000f)
                .lightLevel(s -> 15)
                .sound(SoundType.GLASS)
                .noOcclusion());

        // Purified Grass
        PURIFIED_GRASS = ModContent.block("purified_grass_block",
            PurifiedGrassBlock::new,
            BlockBehaviour.Properties.of()
                .strength(0.6f)
                .randomTicks()
                .sound(SoundType.GRASS));

        // Smoldering Grass
        SMOLDERING_GRASS = ModContent.block("smoldering_grass_block",
            SmolderingGrassBlock::new,
            BlockBehaviour.Properties.of()
                .strength(0.6f)
                .sound(SoundType.GRASS));

        // Loftwood family — wood-type family (log/planks/leaves/sapling/slab/stairs/
        // fence/gate/door/trapdoor/signs/button/pressure plate).
        var lwStripLog = ModContent.block("stripped_loftwood_log",
            RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.WOOD));
        // The stripped log and stripped wood are registered before the bark-covered versions,
        // because those take method references to these two holders.
        var lwStripWood = ModContent.block("stripped_loftwood_wood",
            RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.WOOD));
        // lwStripLog::get is passed as a supplier. Creating the method reference does not call
        // get(), so the stripped block is looked up only when LoftwoodLogBlock invokes the
        // supplier.
        ModContent.block("loftwood_log", props -> new LoftwoodLogBlock(lwStripLog::get, props),
            BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.WOOD));
        // Same pairing as the log, but to the stripped wood holder. Logs and wood use
        // strength(2.0f) alone, so their resistance is 2.0 rather than the planks' 3.0.
        ModContent.block("loftwood_wood", props -> new LoftwoodLogBlock(lwStripWood::get, props),
            BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.WOOD));
        // The planks holder is kept in a local because the stairs below take its default state as
        // their base.
        var lwPlanks = ModContent.block("loftwood_planks", wood());
        // Leaves — custom BopLeavesBlock with a 0.01 chance value.
        ModContent.block("loftwood_leaves",
            props -> new BopLeavesBlock(0.01f, props),
            BlockBehaviour.Properties.of().strength(0.2f).sound(SoundType.GRASS).randomTicks().noOcclusion());
        // LOFTWOOD_GROWER is declared further down, but it is static final and set during class
        // initialisation, so it already holds its value when register() runs. The lambda reads it
        // only when the sapling is constructed.
        LOFTWOOD_SAPLING = ModContent.block("loftwood_sapling",
            props -> new BopSaplingBlock(LOFTWOOD_GROWER, props),
            BlockBehaviour.Properties.of().noCollision().instabreak().sound(SoundType.GRASS).randomTicks());
        // Registered through blockNoItem rather than block. The factory reads
        // LOFTWOOD_SAPLING.get() as the pot's content, which works because the sapling was
        // registered, and the field assigned, just above.
        POTTED_LOFTWOOD_SAPLING = ModContent.blockNoItem("potted_loftwood_sapling",
            props -> new FlowerPotBlock(LOFTWOOD_SAPLING.get(), props),
            BlockBehaviour.Properties.of().instabreak().noOcclusion());
        ModContent.block("loftwood_slab",
            SlabBlock::new, wood());
        // The stairs mirror the planks: lwPlanks.get() is called only when the factory runs, and
        // its default state becomes the stairs' base state.
        ModContent.block("loftwood_stairs",
            props -> new BopStairBlock(lwPlanks.get().defaultBlockState(), props),
            wood());
        ModContent.block("loftwood_fence",
            FenceBlock::new, wood());
        // The gate is tied to the vanilla WoodType.OAK, while the four sign blocks below use
        // LoftwoodWoodType.LOFTWOOD. The two settings are independent of each other.
        ModContent.block("loftwood_fence_gate",
            props -> new FenceGateBlock(WoodType.OAK, props), wood());
        // Doors and trapdoors take oak's BlockSetType, so their sounds and interaction rules
        // follow oak, and they use 3.0 hardness, above the planks' 2.0. noOcclusion stops their
        // partial shapes from hiding the faces of neighbouring blocks.
        ModContent.block("loftwood_door",
            props -> new BopDoorBlock(BlockSetType.OAK, props),
            BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion());
        ModContent.block("loftwood_trapdoor",
            props -> new BopTrapDoorBlock(BlockSetType.OAK, props),
            BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion());

        // Loftwood sign family
        BlockBehaviour.Properties signProps = BlockBehaviour.Properties.of()
            .noCollision().strength(1.0f).sound(SoundType.WOOD);
        // A single signProps instance is handed to all four sign registrations rather than a fresh
        // one each. The standing, wall, ceiling-hanging and wall-hanging forms are four separate
        // blocks.
        LOFTWOOD_SIGN = ModContent.blockNoItem("loftwood_sign",
            props -> new StandingSignBlock(LoftwoodWoodType.LOFTWOOD, props),
            signProps);
        LOFTWOOD_WALL_SIGN = ModContent.blockNoItem("loftwood_wall_sign",
            props -> new WallSignBlock(LoftwoodWoodType.LOFTWOOD, props),
            signProps);
        // The hanging variants reuse the same no-collision, strength 1.0 properties as the
        // standing and wall signs.
        LOFTWOOD_HANGING_SIGN = ModContent.blockNoItem("loftwood_hanging_sign",
            props -> new CeilingHangingSignBlock(LoftwoodWoodType.LOFTWOOD, props),
            signProps);
        LOFTWOOD_WALL_HANGING_SIGN = ModContent.blockNoItem("loftwood_wall_hanging_sign",
            props -> new WallHangingSignBlock(LoftwoodWoodType.LOFTWOOD, props),
            signProps);

        // Loftwood button + pressure plate
        ModContent.block("loftwood_button",
            props -> new BopButtonBlock(
                BlockSetType.OAK, 30, props),
            BlockBehaviour.Properties.of().noCollision().strength(0.5f).sound(SoundType.WOOD));
        // The button and pressure plate both use noCollision, strength 0.5 and the oak
        // BlockSetType; neither holder is kept.
        ModContent.block("loftwood_pressure_plate",
            props -> new BopPressurePlateBlock(
                BlockSetType.OAK, props),
            BlockBehaviour.Properties.of().noCollision().strength(0.5f).sound(SoundType.WOOD));

        // ─── Navy stone families ───────────────────────────────────────────
        stoneFamily("navy_stone", 1.5f, 10.0f);
        // Navy stone follows the skystone layout: base, cobblestone, bricks, and mossy and cracked
        // variants, each a four-block family. None of these holders are stored.
        stoneFamily("navy_stone_cobblestone", 2.0f, 10.0f);
        stoneFamily("navy_stone_bricks", 2.0f, 10.0f);
        stoneFamily("mossy_navy_stone_cobblestone", 2.0f, 10.0f);
        stoneFamily("mossy_navy_stone_bricks", 2.0f, 10.0f);
        stoneFamily("cracked_navy_stone_bricks", 2.0f, 10.0f);

        // Gloom family
        GLOOM_DIRT = ModContent.block("gloom_dirt", soft(0.5f, SoundType.GRAVEL));
        // Gloom grass gets random ticks, as purified grass does, while smoldering grass is
        // registered without them. The gloom dirt above uses the soft 0.5 gravel preset, like
        // purified dirt.
        ModContent.block("gloom_grass_block",
            GloomGrassBlock::new,
            BlockBehaviour.Properties.of()
                .strength(0.6f).randomTicks().sound(SoundType.GRASS));

        // Wisteria family — follows the loftwood template.
        var wsStripLog = ModContent.block("stripped_wisteria_log",
            RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.WOOD));
        // The wisteria family repeats the loftwood layout but keeps more holders, namely the log,
        // leaves, vine, sapling, pot and signs, in static fields.
        var wsStripWood = ModContent.block("stripped_wisteria_wood",
            RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.WOOD));
        // The same LoftwoodLogBlock class is reused here, given wisteria's stripped holders as
        // suppliers.
        WISTERIA_LOG = ModContent.block("wisteria_log",
            props -> new LoftwoodLogBlock(wsStripLog::get, props),
            BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.WOOD));
        ModContent.block("wisteria_wood",
            props -> new LoftwoodLogBlock(wsStripWood::get, props),
            BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.WOOD));
        // Kept in a local for the stairs factory below.
        var wsPlanks = ModContent.block("wisteria_planks", wood());
        // Loftwood leaves are a BopLeavesBlock with an explicit 0.01f, but wisteria leaves use
        // their own WisteriaLeavesBlock, built from the properties alone. Both get random ticks
        // and noOcclusion at strength 0.2.
        WISTERIA_LEAVES = ModContent.block("wisteria_leaves",
            WisteriaLeavesBlock::new,
            BlockBehaviour.Properties.of().strength(0.2f).sound(SoundType.GRASS).randomTicks().noOcclusion());
        // The vine has no collision, breaks instantly, uses the vine sound and is non-occluding.
        WISTERIA_VINE = ModContent.block("wisteria_vine",
            WisteriaVineBlock::new,
            BlockBehaviour.Properties.of().noCollision().instabreak().sound(SoundType.VINE).noOcclusion());
        // The bookshelf has hardness and resistance 1.5 and no tool requirement.
        ModContent.block("wisteria_bookshelf",
            WisteriaBookshelfBlock::new,
            BlockBehaviour.Properties.of().strength(1.5f).sound(SoundType.WOOD));

        // Wisteria sapling + potted sapling
        WISTERIA_SAPLING = ModContent.block("wisteria_sapling",
            props -> new BopSaplingBlock(WISTERIA_GROWER, props),
            BlockBehaviour.Properties.of().noCollision().instabreak().sound(SoundType.GRASS).randomTicks());
        // The same ordering rule as the loftwood pot: WISTERIA_SAPLING is assigned just above, so
        // this factory can call get() on it.
        POTTED_WISTERIA_SAPLING = ModContent.blockNoItem("potted_wisteria_sapling",
            props -> new FlowerPotBlock(WISTERIA_SAPLING.get(), props),
            BlockBehaviour.Properties.of().instabreak().noOcclusion());
        ModContent.block("wisteria_slab", SlabBlock::new, wood());
        // Like the loftwood stairs, these read the planks' default state when the factory runs.
        ModContent.block("wisteria_stairs",
            props -> new BopStairBlock(wsPlanks.get().defaultBlockState(), props),
            wood());
        ModContent.block("wisteria_fence", FenceBlock::new, wood());
        // Fences, gates, doors, trapdoors, buttons and pressure plates repeat the loftwood
        // settings exactly, oak WoodType and BlockSetType included.
        ModContent.block("wisteria_fence_gate",
            props -> new FenceGateBlock(WoodType.OAK, props), wood());
        ModContent.block("wisteria_door",
            props -> new BopDoorBlock(BlockSetType.OAK, props),
            BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion());
        ModContent.block("wisteria_trapdoor",
            props -> new BopTrapDoorBlock(BlockSetType.OAK, props),
            BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion());
        ModContent.block("wisteria_button",
            props -> new BopButtonBlock(
                BlockSetType.OAK, 30, props),
            BlockBehaviour.Properties.of().noCollision().strength(0.5f).sound(SoundType.WOOD));
        ModContent.block("wisteria_pressure_plate",
            props -> new BopPressurePlateBlock(
                BlockSetType.OAK, props),
            BlockBehaviour.Properties.of().noCollision().strength(0.5f).sound(SoundType.WOOD));

        // Wisteria signs
        BlockBehaviour.Properties wsSignProps = BlockBehaviour.Properties.of()
            .noCollision().strength(1.0f).sound(SoundType.WOOD);
        // wsSignProps is a separate instance from loftwood's signProps, with identical settings.
        // All four wisteria signs share it and the WISTERIA wood type.
        WISTERIA_SIGN = ModContent.blockNoItem("wisteria_sign",
            props -> new StandingSignBlock(WisteriaWoodType.WISTERIA, props),
            wsSignProps);
        WISTERIA_WALL_SIGN = ModContent.blockNoItem("wisteria_wall_sign",
            props -> new WallSignBlock(WisteriaWoodType.WISTERIA, props),
            wsSignProps);
        WISTERIA_HANGING_SIGN = ModContent.blockNoItem("wisteria_hanging_sign",
            props -> new CeilingHangingSignBlock(WisteriaWoodType.WISTERIA, props),
            wsSignProps);
        WISTERIA_WALL_HANGING_SIGN = ModContent.blockNoItem("wisteria_wall_hanging_sign",
            props -> new WallHangingSignBlock(WisteriaWoodType.WISTERIA, props),
            wsSignProps);

        // ─── Lead and leaded glass ─────────────────────────────────────────

        // Lead ore + blocks
        ModContent.block("lead_ore", stoneReq(3.0f, 3.0f));
        // Deepslate lead ore takes longer to mine, at 4.5 hardness against 3.0, while both lead
        // ores keep 3.0 blast resistance and tool-gated drops.
        ModContent.block("deepslate_lead_ore",
            BlockBehaviour.Properties.of()
                .strength(4.5f, 3.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE));
        // Same 5.0/6.0 metal settings as the gem storage blocks.
        ModContent.block("lead_block",
            BlockBehaviour.Properties.of()
                .strength(5.0f, 6.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));

        // Leaded stained glass: 16 colors × (full block + pane), hardness 0.3,
        // no occlusion.
        for (String color : DYE_COLORS) {
            // Each colour builds one Properties object for the block and another for the pane. For
            // example, "red" produces red_leaded_stained_glass and then
            // red_leaded_stained_glass_pane, 32 blocks across the 16 colours.
            ModContent.block(color + "_leaded_stained_glass",
                LeadedGlassBlock::new,
                BlockBehaviour.Properties.of().strength(0.3f)
                    .sound(SoundType.GLASS).noOcclusion());
            ModContent.block(color + "_leaded_stained_glass_pane",
                LeadedGlassPaneBlock::new,
                BlockBehaviour.Properties.of().strength(0.3f)
                    .sound(SoundType.GLASS).noOcclusion());
        }

        // ─── Shadowed Depths content ───────────────────────────────────────

        // Shadow beacon
        SHADOW_BEACON = ModContent.block("shadow_beacon",
            ShadowBeaconBlock::new,
            BlockBehaviour.Properties.of()
                .strength(3.0f, 1200.0f).sound(SoundType.DEEPSLATE));

        // Shadow tar — slows movement and lowers jumps
        ModContent.block("shadow_tar",
            BlockBehaviour.Properties.of()
                .strength(0.6f).speedFactor(0.3f).jumpFactor(0.6f)
                .sound(SoundType.MUD));

        // Shadow altar
        ModContent.block("shadow_altar",
            ShadowAltarBlock::new,
            BlockBehaviour.Properties.of()
                .strength(5.0f, 1200.0f).requiresCorrectToolForDrops()
                .sound(SoundType.DEEPSLATE));

        // ─── Urns ───────────────────────────────────────────────────────────

        // Urn block with its own UrnBlockItem
        BlockBehaviour.Properties urnProps = BlockBehaviour.Properties.of()
            .strength(1.6f, 4.0f).sound(SoundType.DEEPSLATE_TILES)
            .noOcclusion();
        // Uses the four-argument block overload. The last lambda builds the item as an
        // UrnBlockItem from the registered block and the item properties, passing a string equal
        // to the block id. UrnBlock::plain is a factory method reference that takes the
        // properties.
        URN = ModContent.block("urn",
            UrnBlock::plain, urnProps,
            (b, props) -> new UrnBlockItem(b, props, "urn"));

        // Shadow urn — harder than the plain urn, light level 3.
        SHADOW_URN = ModContent.block("shadow_urn",
            UrnBlock::shadow,
            BlockBehaviour.Properties.of()
                .strength(2.2f, 6.0f).sound(SoundType.DEEPSLATE_TILES)
                .noOcclusion().lightLevel(s -> 3),
            (b, props) -> new UrnBlockItem(b, props, "shadow_urn"));

        // ─── Terrariums ───────────────────────────────────────────────────
        // 16 variants — strength 0.3 + sound GLASS + noOcclusion
        for (String tv : TERRARIUMS) {
            // TERRARIUMS is declared after register() but is static final and set during class
            // initialisation, so the loop sees all 16 names. For example, "fern" becomes
            // terrarium_fern, and each variant gets its own Properties at strength 0.3.
            ModContent.block("terrarium_" + tv,
                TerrariumBlock::new,
                BlockBehaviour.Properties.of()
                    .strength(0.3f).sound(SoundType.GLASS).noOcclusion());
        }

        // ─── Wild Carrot ─────────────────────────────────────────────────
        ModContent.block("wild_carrot",
            WildCarrotBlock::new,
            BlockBehaviour.Properties.of()
                .noCollision().instabreak().sound(SoundType.GRASS));

        // ─── Belladonna ──────────────────────────────────────────────────
        BELLADONNA = ModContent.block("belladonna",
            BelladonnaBlock::new,
            BlockBehaviour.Properties.of()
                .noCollision().instabreak().sound(SoundType.GRASS)
                .pushReaction(PushReaction.DESTROY));
        // The pot's factory reads BELLADONNA.get(), so it relies on the plant being registered and
        // assigned just above.
        POTTED_BELLADONNA = ModContent.blockNoItem("potted_belladonna",
            props -> new FlowerPotBlock(BELLADONNA.get(), props),
            BlockBehaviour.Properties.of().instabreak().noOcclusion());

        // ─── Flowers and ground cover ──────────────────────────────────────

        // Wisteria Petals — ground cover.
        ModContent.block("wisteria_petals",
            WisteriaPetalsBlock::new,
            BlockBehaviour.Properties.of()
                .noCollision().instabreak().sound(SoundType.PINK_PETALS)
                .pushReaction(PushReaction.DESTROY));

        // Ghost Flower + potted variant
        GHOST_FLOWER = ModContent.block("ghost_flower",
            GhostFlowerBlock::new,
            BlockBehaviour.Properties.of()
                .noCollision().instabreak().sound(SoundType.GRASS)
                .pushReaction(PushReaction.DESTROY));
        // Ghost flower, belladonna, wisteria petals and beach shrub set PushReaction.DESTROY, so a
        // piston that pushes them breaks them instead of moving them. The potted forms do not set
        // it.
        POTTED_GHOST_FLOWER = ModContent.blockNoItem("potted_ghost_flower",
            props -> new FlowerPotBlock(GHOST_FLOWER.get(), props),
            BlockBehaviour.Properties.of().instabreak().noOcclusion());

        // ─── Sky Sand + Sky Sandstone ──────────────────────────────────────
        SKY_SAND = ModContent.block("sky_sand", soft(0.5f, SoundType.SAND));

        // Sky Sandstone family — mirrors the Overworld sandstone set.
        stoneFamily("sky_sandstone", 0.8f, 0.8f);
        // Chiseled and cut sky sandstone are single blocks with the 0.8/0.8 stone preset. Only the
        // cut form also gets a slab; neither gets stairs or a wall.
        ModContent.block("chiseled_sky_sandstone", stoneReq(0.8f, 0.8f));
        ModContent.block("cut_sky_sandstone", stoneReq(0.8f, 0.8f));
        ModContent.block("cut_sky_sandstone_slab", SlabBlock::new, stoneReq(0.8f, 0.8f));
        // Smooth Sky Sandstone with slab and stairs (no wall).
        var smoothSandstone = ModContent.block("smooth_sky_sandstone", stoneReq(2.0f, 6.0f));
        // Smooth sky sandstone is registered by hand to get a slab and stairs without the wall
        // that stoneFamily would add. It is also tougher, at 2.0 hardness and 6.0 resistance
        // against 0.8/0.8 for the rest of the sandstone set.
        ModContent.block("smooth_sky_sandstone_slab", SlabBlock::new, stoneReq(2.0f, 6.0f));
        ModContent.block("smooth_sky_sandstone_stairs",
            props -> new BopStairBlock(smoothSandstone.get().defaultBlockState(), props),
            stoneReq(2.0f, 6.0f));

        // ─── Aqua stone families ───────────────────────────────────────────
        // Each family: base + slab + stairs + wall (same pattern as other stone families).
        AQUA_STONE = stoneFamily("aqua_stone", 1.5f, 10.0f);
        // Six aqua stone families at four blocks each; of these, only the AQUA_STONE base holder
        // is stored.
        stoneFamily("cobbled_aqua_stone", 2.0f, 10.0f);
        stoneFamily("aqua_stone_bricks", 2.0f, 10.0f);
        stoneFamily("cracked_aqua_stone_bricks", 2.0f, 10.0f);
        stoneFamily("algal_aqua_stone_bricks", 2.0f, 10.0f);
        stoneFamily("algal_cobbled_aqua_stone", 2.0f, 10.0f);

        // Abyssal Aqua Stone: harder variant
        ABYSSAL_AQUA_STONE = stoneFamily("abyssal_aqua_stone", 3.0f, 12.0f);
        // The abyssal base sits at 3.0 hardness and its five derived families at 3.5, all with
        // resistance 12.0. Only ABYSSAL_AQUA_STONE is stored.
        stoneFamily("cobbled_abyssal_aqua_stone", 3.5f, 12.0f);
        stoneFamily("abyssal_aqua_stone_bricks", 3.5f, 12.0f);
        stoneFamily("cracked_abyssal_aqua_stone_bricks", 3.5f, 12.0f);
        stoneFamily("algal_abyssal_aqua_stone_bricks", 3.5f, 12.0f);
        stoneFamily("algal_cobbled_abyssal_aqua_stone", 3.5f, 12.0f);

        // ─── Ancient Murals (7 variants) ────────────────────────────────────
        // Decorative, no item, noOcclusion, destroyed when pushed.
        for (int i = 1; i <= 7; i++) {
            // Each holder returned by blockNoItem is appended in order, so ANCIENT_MURALS.get(0)
            // is ancient_mural_1 and get(6) is ancient_mural_7. The ids count from 1 while the
            // list index counts from 0.
            ANCIENT_MURALS.add(ModContent.blockNoItem("ancient_mural_" + i,
                AncientMuralBlock::new,
                BlockBehaviour.Properties.of().strength(1.5f, 6.0f)
                    .sound(SoundType.STONE).noOcclusion()
                    .pushReaction(
                        PushReaction.DESTROY)));
        }

        // ─── Sky Polyp family ────────────────────────────────────────────────
        // Live + dead variants: blocks, plants, fans, wall fans.
        // Plants and fans: noCollision, instant-break, sound WET_GRASS.
        var spPolypP = BlockBehaviour.Properties.of()
            .noCollision().instabreak().sound(SoundType.WET_GRASS)
            .pushReaction(PushReaction.DESTROY);
        // Dead block — what the live coral block turns into
        DEAD_SKY_POLYP_BLOCK = ModContent.block("dead_sky_polyp_block",
            BlockBehaviour.Properties.of()
                .requiresCorrectToolForDrops().strength(1.5f, 6.0f).sound(SoundType.CORAL_BLOCK));
        // The factory hands the dead block to CoralBlock, so DEAD_SKY_POLYP_BLOCK must be
        // registered and assigned first. Both blocks share strength 1.5/6.0, the coral sound and
        // tool-gated drops.
        SKY_POLYP_BLOCK = ModContent.block("sky_polyp_block",
            props -> new CoralBlock(DEAD_SKY_POLYP_BLOCK.get(), props),
            BlockBehaviour.Properties.of()
                .requiresCorrectToolForDrops().strength(1.5f, 6.0f).sound(SoundType.CORAL_BLOCK));
        // Plants
        DEAD_SKY_POLYP = ModContent.block("dead_sky_polyp",
            SkyPolypBlocks.DeadPlant::new,
            spPolypP);
        // The live plant, fan and wall fan each get their dead counterpart through get() in the
        // factory. This is why each dead variant is registered just before its living one.
        SKY_POLYP = ModContent.block("sky_polyp",
            props -> new SkyPolypBlocks.Plant(DEAD_SKY_POLYP.get(), props),
            spPolypP);
        // Fans
        DEAD_SKY_POLYP_FAN = ModContent.blockNoItem("dead_sky_polyp_fan",
            SkyPolypBlocks.DeadFan::new,
            spPolypP);
        // Fans and wall fans go through blockNoItem, while the plants and full blocks use block.
        // All six share the single spPolypP instance.
        SKY_POLYP_FAN = ModContent.blockNoItem("sky_polyp_fan",
            props -> new SkyPolypBlocks.Fan(DEAD_SKY_POLYP_FAN.get(), props),
            spPolypP);
        // Wall fans
        DEAD_SKY_POLYP_WALL_FAN = ModContent.blockNoItem("dead_sky_polyp_wall_fan",
            SkyPolypBlocks.DeadWallFan::new,
            spPolypP);
        SKY_POLYP_WALL_FAN = ModContent.blockNoItem("sky_polyp_wall_fan",
            props -> new SkyPolypBlocks.WallFan(DEAD_SKY_POLYP_WALL_FAN.get(), props),
            spPolypP);

        // ─── Lumen Polyp family ────────────────────────────────────────────
        // Same structure as Sky Polyps. Live variants emit light.
        var lpPolypP = BlockBehaviour.Properties.of()
            .noCollision().instabreak().sound(SoundType.WET_GRASS)
            .lightLevel(s -> 5)
            .pushReaction(PushReaction.DESTROY);
        // Dead block
        DEAD_LUMEN_POLYP_BLOCK = ModContent.block("dead_lumen_polyp_block",
            BlockBehaviour.Properties.of()
                .requiresCorrectToolForDrops().strength(1.5f, 6.0f).sound(SoundType.CORAL_BLOCK));
        // This block uses LumenPolypBlock rather than CoralBlock and gets random ticks. Its light
        // level depends on the LIT state: LIGHT_LIT when true, LIGHT_DIM otherwise, with both
        // constants defined on LumenPolypBlock.
        LUMEN_POLYP_BLOCK = ModContent.block("lumen_polyp_block",
            props -> new LumenPolypBlock(DEAD_LUMEN_POLYP_BLOCK.get(), props),
            BlockBehaviour.Properties.of()
                .requiresCorrectToolForDrops().strength(1.5f, 6.0f).sound(SoundType.CORAL_BLOCK)
                .randomTicks()
                .lightLevel(s -> s.getValue(LumenPolypBlock.LIT) ? LumenPolypBlock.LIGHT_LIT : LumenPolypBlock.LIGHT_DIM));
        // Plants
        DEAD_LUMEN_POLYP = ModContent.block("dead_lumen_polyp",
            SkyPolypBlocks.DeadPlant::new,
            spPolypP);
        // The dead lumen plant, fan and wall fan reuse spPolypP, which sets no light level, while
        // the live ones take lpPolypP at light level 5. So only the living lumen pieces emit
        // light.
        LUMEN_POLYP = ModContent.block("lumen_polyp",
            props -> new SkyPolypBlocks.Plant(DEAD_LUMEN_POLYP.get(), props),
            lpPolypP);
        // Fans
        DEAD_LUMEN_POLYP_FAN = ModContent.blockNoItem("dead_lumen_polyp_fan",
            SkyPolypBlocks.DeadFan::new,
            spPolypP);
        // The SkyPolypBlocks classes serve both polyp families; only the dead targets and the
        // properties differ.
        LUMEN_POLYP_FAN = ModContent.blockNoItem("lumen_polyp_fan",
            props -> new SkyPolypBlocks.Fan(DEAD_LUMEN_POLYP_FAN.get(), props),
            lpPolypP);
        // Wall fans
        DEAD_LUMEN_POLYP_WALL_FAN = ModContent.blockNoItem("dead_lumen_polyp_wall_fan",
            SkyPolypBlocks.DeadWallFan::new,
            spPolypP);
        // The same pairing for wall fans: the live one receives DEAD_LUMEN_POLYP_WALL_FAN.get(),
        // which is registered just above.
        LUMEN_POLYP_WALL_FAN = ModContent.blockNoItem("lumen_polyp_wall_fan",
            props -> new SkyPolypBlocks.WallFan(DEAD_LUMEN_POLYP_WALL_FAN.get(), props),
            lpPolypP);

        // Algae Block
        ALGAE_BLOCK = ModContent.block("algae_block",
            AlgaeBlock::new,
            BlockBehaviour.Properties.of()
                .strength(0.3f).sound(SoundType.MOSS).randomTicks());

        // Algae Cover — replaceable carpet-like cover
        ALGAE_COVER = ModContent.block("algae_cover",
            AlgaeCoverBlock::new,
            BlockBehaviour.Properties.of()
                .instabreak().noCollision().noOcclusion().replaceable()
                .sound(SoundType.MOSS_CARPET)
                .pushReaction(PushReaction.DESTROY));

        // ─── Beach Plum family ───────────────────────────────────────────────
        // Log + stripped log
        // Standard wood family: planks/slab/stairs/fence/gate/door/trapdoor
        // Sign family: sign + wall_sign + hanging_sign + wall_hanging_sign
        // Leaves, sapling, potted sapling
        var bpStripLog = ModContent.block("stripped_beach_plum_log",
            props -> new BeachPlumLogBlock(null, props),
            BlockBehaviour.Properties.of().strength(1.5f).sound(SoundType.WOOD).noOcclusion());
        // The stripped beach plum log passes null where the regular log passes bpStripLog::get, so
        // both use BeachPlumLogBlock with different stripping targets. Both have strength 1.5 and
        // noOcclusion, softer than the 2.0 of the loftwood and wisteria logs.
        BEACH_PLUM_LOG_BLOCK = ModContent.block("beach_plum_log",
            props -> new BeachPlumLogBlock(bpStripLog::get, props),
            BlockBehaviour.Properties.of().strength(1.5f).sound(SoundType.WOOD).noOcclusion());
        // Kept in a local for the stairs factory below.
        var bpPlanks = ModContent.block("beach_plum_planks", wood());
        ModContent.block("beach_plum_slab", SlabBlock::new, wood());
        // Like the other wood stairs, these read the planks' default state when the factory runs.
        ModContent.block("beach_plum_stairs",
            props -> new BopStairBlock(bpPlanks.get().defaultBlockState(), props),
            wood());
        ModContent.block("beach_plum_fence", FenceBlock::new, wood());
        // The beach plum gate, door, trapdoor, button and pressure plate reuse the oak WoodType
        // and BlockSetType, as the other two wood families do.
        ModContent.block("beach_plum_fence_gate",
            props -> new FenceGateBlock(WoodType.OAK, props), wood());
        ModContent.block("beach_plum_door",
            props -> new BopDoorBlock(BlockSetType.OAK, props),
            BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion());
        ModContent.block("beach_plum_trapdoor",
            props -> new BopTrapDoorBlock(BlockSetType.OAK, props),
            BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.WOOD).noOcclusion());
        ModContent.block("beach_plum_button",
            props -> new BopButtonBlock(
                BlockSetType.OAK, 30, props),
            BlockBehaviour.Properties.of().noCollision().strength(0.5f).sound(SoundType.WOOD));
        ModContent.block("beach_plum_pressure_plate",
            props -> new BopPressurePlateBlock(
                BlockSetType.OAK, props),
            BlockBehaviour.Properties.of().noCollision().strength(0.5f).sound(SoundType.WOOD));

        // Sign family
        BlockBehaviour.Properties bpSignProps = BlockBehaviour.Properties.of()
            .noCollision().strength(1.0f).sound(SoundType.WOOD);
        // A third sign Properties instance, with the same settings as the loftwood and wisteria
        // ones, shared by all four beach plum signs and the BEACH_PLUM wood type.
        BEACH_PLUM_SIGN = ModContent.blockNoItem("beach_plum_sign",
            props -> new StandingSignBlock(BeachPlumWoodType.BEACH_PLUM, props),
            bpSignProps);
        BEACH_PLUM_WALL_SIGN = ModContent.blockNoItem("beach_plum_wall_sign",
            props -> new WallSignBlock(BeachPlumWoodType.BEACH_PLUM, props),
            bpSignProps);
        BEACH_PLUM_HANGING_SIGN = ModContent.blockNoItem("beach_plum_hanging_sign",
            props -> new CeilingHangingSignBlock(BeachPlumWoodType.BEACH_PLUM, props),
            bpSignProps);
        BEACH_PLUM_WALL_HANGING_SIGN = ModContent.blockNoItem("beach_plum_wall_hanging_sign",
            props -> new WallHangingSignBlock(BeachPlumWoodType.BEACH_PLUM, props),
            bpSignProps);

        // Leaves
        BEACH_PLUM_LEAVES = ModContent.block("beach_plum_leaves",
            BeachPlumLeavesBlock::new,
            BlockBehaviour.Properties.of().strength(0.2f).sound(SoundType.GRASS).randomTicks().noOcclusion());

        // Sapling + potted
        BEACH_PLUM_SAPLING = ModContent.block("beach_plum_sapling",
            props -> new BeachPlumSaplingBlock(BEACH_PLUM_GROWER, props),
            BlockBehaviour.Properties.of().noCollision().instabreak().sound(SoundType.GRASS).randomTicks());
        // Beach plum uses its own BeachPlumSaplingBlock with BEACH_PLUM_GROWER. The pot reads
        // BEACH_PLUM_SAPLING.get(), which was assigned just above.
        POTTED_BEACH_PLUM_SAPLING = ModContent.blockNoItem("potted_beach_plum_sapling",
            props -> new FlowerPotBlock(BEACH_PLUM_SAPLING.get(), props),
            BlockBehaviour.Properties.of().instabreak().noOcclusion());

        // ─── Beach Shrub ─────────────────────────────────────────────────
        ModContent.block("beach_shrub",
            BeachShrubBlock::new,
            BlockBehaviour.Properties.of()
                .noCollision().instabreak().sound(SoundType.GRASS)
                .pushReaction(PushReaction.DESTROY));

        // ─── Skysea Pumpkin family ──────────────────────────────────────
        // All registered without items.
        // Stem blocks — bottom, middle and top are separate blocks.
        BlockBehaviour.Properties stemProps = BlockBehaviour.Properties.of()
            .strength(0.2f).noCollision().sound(SoundType.WET_GRASS)
            .noOcclusion();
        // stemProps is shared by all three stem blocks. Bottom and middle are distinct ids backed
        // by the same SkyseaPumpkinStemBlock class, and only the top uses
        // SkyseaPumpkinStemTopBlock. None of the stems get random ticks, unlike the bulb and
        // seedling.
        SKYSEA_PUMPKIN_STEM_BOTTOM = ModContent.blockNoItem("skysea_pumpkin_stem_bottom",
            SkyseaPumpkinStemBlock::new, stemProps);
        SKYSEA_PUMPKIN_STEM_MIDDLE = ModContent.blockNoItem("skysea_pumpkin_stem_middle",
            SkyseaPumpkinStemBlock::new, stemProps);
        SKYSEA_PUMPKIN_STEM_TOP = ModContent.blockNoItem("skysea_pumpkin_stem_top",
            SkyseaPumpkinStemTopBlock::new, stemProps);
        // Bulb
        SKYSEA_PUMPKIN_BULB = ModContent.blockNoItem("skysea_pumpkin_bulb",
            SkyseaPumpkinBulbBlock::new,
            BlockBehaviour.Properties.of()
                .strength(0.2f).noCollision().sound(SoundType.WET_GRASS)
                .randomTicks().noOcclusion().lightLevel(s -> 8));
        // Seedling
        SKYSEA_PUMPKIN_SEEDLING = ModContent.blockNoItem("skysea_pumpkin_seedling",
            SkyseaPumpkinSeedlingBlock::new,
            BlockBehaviour.Properties.of()
                .instabreak().noCollision().sound(SoundType.WET_GRASS)
                .randomTicks().noOcclusion());
    }

    // Terrarium variants (16 materials).
    public static final String[] TERRARIUMS = {
        "fern", "mushroom", "cactus", "flax", "flower", "koru", "bamboo",
        "beach", "glowshroom", "dead", "mystic", "ominous", "wasteland",
        "origin", "nether", "ender"
    };
    /**
     * Every non-final holder field from here on starts as null and is assigned only inside
     * register(), so reading one earlier yields null.
     */
    public static DeferredHolder<Block, Block> PURIFIED_DIRT;
    public static DeferredHolder<Block, Block> GLOOM_DIRT;
    public static DeferredHolder<Block, Block> WISTERIA_VINE;
    public static DeferredHolder<Block, Block> GHOST_FLOWER;
    public static DeferredHolder<Block, Block> WISTERIA_LOG;
    public static DeferredHolder<Block, Block> WISTERIA_LEAVES;
    public static DeferredHolder<Block, Block> SHADOW_BEACON;
    /**
     * Purified grass has hardness and resistance 0.6 and gets random ticks.
     */
    public static DeferredHolder<Block, Block> PURIFIED_GRASS;

    /**
     * Holds only the base skystone returned by stoneFamily; its slab, stairs and wall are not
     * reachable through this field.
     */
    public static DeferredHolder<Block, Block> SKYSTONE;
    public static DeferredHolder<Block, Block> SKYSTONE_BRICKS;
    /**
     * The celestial crystal emits a constant light level of 12, whatever its block state.
     */
    public static DeferredHolder<Block, Block> CELESTIAL_CRYSTAL;
    /**
     * Strength -1 makes the promised portal unbreakable by players, and 3600000 blast resistance
     * keeps explosions from removing it. It also emits light level 15 and is non-occluding.
     */
    public static DeferredHolder<Block, Block> PROMISED_PORTAL;
    /**
     * The cloud is a CloudBlock with wool sound, 0.2 hardness and resistance from soft(), and
     * noOcclusion.
     */
    public static DeferredHolder<Block, Block> CLOUD;

    /**
     * Smoldering grass is built without randomTicks, unlike the purified and gloom grass blocks.
     */
    public static DeferredHolder<Block, Block> SMOLDERING_GRASS;

    // Loftwood family
    public static DeferredHolder<Block, Block> LOFTWOOD_SAPLING;
    /**
     * Holds a FlowerPotBlock whose content is the loftwood sapling.
     */
    public static DeferredHolder<Block, Block> POTTED_LOFTWOOD_SAPLING;
    /**
     * The key only names the configured feature fenrira:loftwood_tree. The feature itself is
     * resolved by this id from the configured-feature registry when the grower runs.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> LOFTWOOD_TREE =
        ResourceKey.create(
            Registries.CONFIGURED_FEATURE,
            Identifier.fromNamespaceAndPath("fenrira", "loftwood_tree"));
    /**
     * The TreeGrower arguments are name, mega tree, regular tree and flowering tree, and only the
     * regular tree is set, so the sapling has one growth shape. Although it is declared after
     * register(), this static final field is initialised when the class loads.
     */
    private static final TreeGrower LOFTWOOD_GROWER =
        new TreeGrower(
            "fenrira:loftwood",
            Optional.empty(),
            Optional.of(LOFTWOOD_TREE),
            Optional.empty());

    // Loftwood sign family — blocks backing the LoftwoodWoodType family.
    public static DeferredHolder<Block, Block> LOFTWOOD_SIGN;
    /**
     * The standing, wall, ceiling-hanging and wall-hanging sign holders are assigned in that order
     * and all share signProps.
     */
    public static DeferredHolder<Block, Block> LOFTWOOD_WALL_SIGN;
    public static DeferredHolder<Block, Block> LOFTWOOD_HANGING_SIGN;
    public static DeferredHolder<Block, Block> LOFTWOOD_WALL_HANGING_SIGN;

    // Wisteria family
    public static DeferredHolder<Block, Block> WISTERIA_SAPLING;
    /**
     * Holds a FlowerPotBlock whose content is the wisteria sapling.
     */
    public static DeferredHolder<Block, Block> POTTED_WISTERIA_SAPLING;
    public static DeferredHolder<Block, Block> WISTERIA_SIGN;
    public static DeferredHolder<Block, Block> WISTERIA_WALL_SIGN;
    public static DeferredHolder<Block, Block> WISTERIA_HANGING_SIGN;
    public static DeferredHolder<Block, Block> WISTERIA_WALL_HANGING_SIGN;
    /**
     * Names fenrira:wisteria_tree, which WISTERIA_GROWER below uses as its only tree.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> WISTERIA_TREE =
        ResourceKey.create(
            Registries.CONFIGURED_FEATURE,
            Identifier.fromNamespaceAndPath("fenrira", "wisteria_tree"));
    /**
     * Same layout as the loftwood grower: no mega tree and no flowering tree.
     */
    private static final TreeGrower WISTERIA_GROWER =
        new TreeGrower(
            "fenrira:wisteria",
            Optional.empty(),
            Optional.of(WISTERIA_TREE),
            Optional.empty());

    // Urns
    public static DeferredHolder<Block, Block> URN;
    /**
     * The shadow urn is built by UrnBlock::shadow. It is harder than the plain urn, at 2.2/6.0
     * against 1.6/4.0, emits light level 3, and its UrnBlockItem receives "shadow_urn".
     */
    public static DeferredHolder<Block, Block> SHADOW_URN;

    // Belladonna
    public static DeferredHolder<Block, Block> BELLADONNA;
    /**
     * Holds a FlowerPotBlock whose content is BELLADONNA.
     */
    public static DeferredHolder<Block, Block> POTTED_BELLADONNA;

    // Ghost Flower (potted)
    public static DeferredHolder<Block, Block> POTTED_GHOST_FLOWER;

    // ─── Sky Sand ─────────────────────────────────────────────────────
    public static DeferredHolder<Block, Block> SKY_SAND;

    /**
     * Holds the base aqua stone only; the cobbled, bricks, cracked and algal families are
     * registered without stored holders.
     */
    public static DeferredHolder<Block, Block> AQUA_STONE;
    /**
     * The abyssal base at 3.0/12.0; its five derived families are not stored.
     */
    public static DeferredHolder<Block, Block> ABYSSAL_AQUA_STONE;

    // ─── Ancient Murals ───────────────────────────────────────────────
    public static final List<DeferredHolder<Block, Block>> ANCIENT_MURALS = new ArrayList<>();

    // ─── Sky Polyp (coral equivalent) ───────────────────────────────────
    // Block + 2 plants + 2 fans + 2 wall fans
    public static DeferredHolder<Block, Block> SKY_POLYP_BLOCK;
    /**
     * SKY_POLYP is the live plant, and DEAD_SKY_POLYP is its dead form.
     */
    public static DeferredHolder<Block, Block> SKY_POLYP;
    public static DeferredHolder<Block, Block> SKY_POLYP_FAN;
    public static DeferredHolder<Block, Block> DEAD_SKY_POLYP_BLOCK;
    public static DeferredHolder<Block, Block> DEAD_SKY_POLYP;
    public static DeferredHolder<Block, Block> DEAD_SKY_POLYP_FAN;
    /**
     * The wall fans pair the same way: the live one takes DEAD_SKY_POLYP_WALL_FAN.
     */
    public static DeferredHolder<Block, Block> SKY_POLYP_WALL_FAN;
    public static DeferredHolder<Block, Block> DEAD_SKY_POLYP_WALL_FAN;

    // ─── Lumen Polyp (glowing coral equivalent) ──────────────────────
    public static DeferredHolder<Block, Block> LUMEN_POLYP_BLOCK;
    /**
     * Only the live lumen plant, fan and wall fan, plus the lumen block through its LIT state,
     * emit light.
     */
    public static DeferredHolder<Block, Block> LUMEN_POLYP;
    public static DeferredHolder<Block, Block> LUMEN_POLYP_FAN;
    public static DeferredHolder<Block, Block> LUMEN_POLYP_WALL_FAN;
    public static DeferredHolder<Block, Block> DEAD_LUMEN_POLYP_BLOCK;
    public static DeferredHolder<Block, Block> DEAD_LUMEN_POLYP;
    public static DeferredHolder<Block, Block> DEAD_LUMEN_POLYP_FAN;
    public static DeferredHolder<Block, Block> DEAD_LUMEN_POLYP_WALL_FAN;

    // ─── Algae Block + Algae Cover ───────────────────────────────────
    public static DeferredHolder<Block, Block> ALGAE_BLOCK;
    /**
     * replaceable() lets another block be placed into the algae cover's space. The cover breaks
     * instantly, has no collision and is destroyed when pushed. ALGAE_BLOCK above has strength 0.3
     * and gets random ticks.
     */
    public static DeferredHolder<Block, Block> ALGAE_COVER;

    // ─── Beach Plum family ───────────────────────────────────────────
    public static DeferredHolder<Block, Block> BEACH_PLUM_LOG_BLOCK;
    /**
     * Beach plum leaves use their own BeachPlumLeavesBlock with random ticks and noOcclusion.
     */
    public static DeferredHolder<Block, Block> BEACH_PLUM_LEAVES;
    public static DeferredHolder<Block, Block> BEACH_PLUM_SIGN;
    public static DeferredHolder<Block, Block> BEACH_PLUM_WALL_SIGN;
    public static DeferredHolder<Block, Block> BEACH_PLUM_HANGING_SIGN;
    public static DeferredHolder<Block, Block> BEACH_PLUM_WALL_HANGING_SIGN;
    public static DeferredHolder<Block, Block> BEACH_PLUM_SAPLING;
    public static DeferredHolder<Block, Block> POTTED_BEACH_PLUM_SAPLING;
    /**
     * Names fenrira:beach_plum_tree, the only tree BEACH_PLUM_GROWER below can produce.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> BEACH_PLUM_TREE =
        ResourceKey.create(
            Registries.CONFIGURED_FEATURE,
            Identifier.fromNamespaceAndPath("fenrira", "beach_plum_tree"));
    /**
     * Same layout as the other two growers: no mega tree and no flowering tree.
     */
    private static final TreeGrower BEACH_PLUM_GROWER =
        new TreeGrower(
            "fenrira:beach_plum",
            Optional.empty(),
            Optional.of(BEACH_PLUM_TREE),
            Optional.empty());

    // ─── Skysea Pumpkin family ───────────────────────────────────────
    public static DeferredHolder<Block, Block> SKYSEA_PUMPKIN_STEM_BOTTOM;
    /**
     * Shares the SkyseaPumpkinStemBlock class with the bottom stem, but is a separate block id.
     */
    public static DeferredHolder<Block, Block> SKYSEA_PUMPKIN_STEM_MIDDLE;
    public static DeferredHolder<Block, Block> SKYSEA_PUMPKIN_STEM_TOP;
    /**
     * The bulb emits a constant light level of 8 and gets random ticks.
     */
    public static DeferredHolder<Block, Block> SKYSEA_PUMPKIN_BULB;
    /**
     * The seedling breaks instantly, has no collision and gets random ticks.
     */
    public static DeferredHolder<Block, Block> SKYSEA_PUMPKIN_SEEDLING;
}
