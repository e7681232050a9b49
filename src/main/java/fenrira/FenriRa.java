/*
 * Serves as the mod entry point. Its constructor attaches the deferred registries of the content,
 * fluid, worldgen, loot, entity, block entity, sound and particle holders to the mod event bus,
 * runs the content and capability init hooks, and adds three mod-bus listeners plus one game-bus
 * player tick handler. Client setup runs only on the physical client. The listeners give four
 * custom mobs their attribute sets, set water spawning rules for shrimp, and add the mod's sign
 * blocks to the vanilla sign block entity types. Constants expose the mod id, whether Curios is
 * loaded, and keys for one dimension and two biomes.
 */
package fenrira;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

@Mod(FenriRa.MODID)
public class FenriRa {
    public static final String MODID = "fenrira";
    /**
     * Read once during class initialization, so later reads return that same value.
     */
    public static final boolean CURIOS_LOADED = ModList.get().isLoaded("curios");

    public static final ResourceKey<Level> PROMISED_LAND =
        ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath(MODID, "promised_land"));
    public static final ResourceKey<Biome> SKYSEA_BIOME =
        ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath(MODID, "skysea"));
    public static final ResourceKey<Biome> SKYBEACH_BIOME =
        ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath(MODID, "skybeach"));

    public FenriRa(IEventBus modEventBus) {
        // Registries are attached in the constructor because the mod bus fires its registration
        // events after mod construction.
        ModContent.BLOCKS.register(modEventBus);
        ModContent.ITEMS.register(modEventBus);
        ModContent.TABS.register(modEventBus);
        ModFluids.FLUID_TYPES.register(modEventBus);
        ModFluids.FLUIDS.register(modEventBus);
        ModWorldgen.FEATURES.register(modEventBus);
        ModWorldgen.STRUCTURE_TYPES.register(modEventBus);
        ModLoot.GLM.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModParticles.PARTICLES.register(modEventBus);
        ModContent.init(modEventBus);
        ModCapabilities.init(modEventBus);
        modEventBus.addListener(FenriRa::addSignBlocks);
        modEventBus.addListener(FenriRa::registerEntityAttributes);
        modEventBus.addListener(FenriRa::registerSpawnPlacements);

        // Goes on the game bus rather than the mod bus because player ticks are gameplay events.
        NeoForge.EVENT_BUS.addListener(SkyseaBreathHandler::onPlayerTick);

        // Client init classes are called only on the physical client, so a dedicated server never
        // runs them.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            ModFluidsClient.init(modEventBus);
            ModEntitiesClient.init(modEventBus);
            ModBlocksClient.init(modEventBus);
            ModItemsClient.init(modEventBus);
            ModParticlesClient.init(modEventBus);
        }
    }

    private static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.PIXIE.get(), PixieEntity.createAttributes().build());
        event.put(ModEntities.MOTH.get(), MothEntity.createAttributes().build());
        event.put(ModEntities.CACKLER.get(), CacklerEntity.createAttributes().build());
        event.put(ModEntities.SHRIMP.get(), ShrimpEntity.createAttributes().build());
    }

    /**
     * Shrimp spawn in water; this replaces any existing spawn placement for them.
     */
    private static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // The heightmap sets the height of the column where a spawn is tried, and checkSpawnRules
        // then accepts or rejects each attempt.
        event.register(
            ModEntities.SHRIMP.get(),
            SpawnPlacementTypes.IN_WATER,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            ShrimpEntity::checkSpawnRules,
            RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }

    /**
     * The vanilla sign and hanging sign block entity types accept only the blocks listed as valid
     * for them. Each of the three woods adds a standing and a wall variant, six blocks per type,
     * so these signs get their block entity.
     */
    private static void addSignBlocks(BlockEntityTypeAddBlocksEvent event) {
        event.modify(blockEntityKey("sign"),
            ModBlocks.LOFTWOOD_SIGN.get(), ModBlocks.LOFTWOOD_WALL_SIGN.get(),
            ModBlocks.WISTERIA_SIGN.get(), ModBlocks.WISTERIA_WALL_SIGN.get(),
            ModBlocks.BEACH_PLUM_SIGN.get(), ModBlocks.BEACH_PLUM_WALL_SIGN.get());
        event.modify(blockEntityKey("hanging_sign"),
            ModBlocks.LOFTWOOD_HANGING_SIGN.get(), ModBlocks.LOFTWOOD_WALL_HANGING_SIGN.get(),
            ModBlocks.WISTERIA_HANGING_SIGN.get(), ModBlocks.WISTERIA_WALL_HANGING_SIGN.get(),
            ModBlocks.BEACH_PLUM_HANGING_SIGN.get(), ModBlocks.BEACH_PLUM_WALL_HANGING_SIGN.get());
    }

    /**
     * Builds a key in the minecraft namespace; "sign" becomes minecraft:sign, which names a
     * vanilla block entity type.
     */
    private static ResourceKey<BlockEntityType<?>> blockEntityKey(String path) {
        return ResourceKey.create(Registries.BLOCK_ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
