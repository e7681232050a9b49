/*
 * Loads the mod once and checks what the loader registered. It counts the mod's entries in each
 * built-in registry and checks that the creative tab holds every mod item. It also checks that the
 * mod's signs join the vanilla sign block entity types, that four creatures have default
 * attributes, that the shrimp has its spawn placement and that the urns expose their capabilities.
 */
package fenrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.Capabilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loading the mod through the loader registers everything the code declares. */
class ModLoadingTest {

    @BeforeAll
    static void load() {
        ModLoader.load(Dist.CLIENT, FenriRa.class);
    }

    /**
     * Counts only keys in the mod's namespace, so vanilla entries are ignored and a registry with
     * no mod entries gives 0.
     */
    private static long fenrira(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(FenriRa.MODID)).count();
    }

    @Test
    void registersEverythingTheCodeDeclares() {
        // These totals must be updated whenever content is added to or removed from the mod.
        assertEquals(303, fenrira(BuiltInRegistries.BLOCK));
        assertEquals(361, fenrira(BuiltInRegistries.ITEM));
        assertEquals(14, fenrira(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(4, fenrira(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(13, fenrira(BuiltInRegistries.FEATURE));
        assertEquals(2, fenrira(BuiltInRegistries.STRUCTURE_TYPE));
        assertEquals(6, fenrira(BuiltInRegistries.SOUND_EVENT));
        assertEquals(2, fenrira(BuiltInRegistries.PARTICLE_TYPE));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(ModContent.MAIN_TAB_KEY);
        List<Identifier> inTab = tab.getDisplayItems().stream()
            .map(ItemStack::getItem).map(BuiltInRegistries.ITEM::getKey).toList();
        // 361 entries that contain all 361 mod item ids can hold no other item and no duplicate,
        // so the tab lists every mod item exactly once.
        assertEquals(361, inTab.size());
        assertTrue(BuiltInRegistries.ITEM.keySet().stream()
            .filter(id -> id.getNamespace().equals(FenriRa.MODID)).allMatch(inTab::contains));
    }

    @Test
    void addsTheSignsToTheVanillaSignTypes() {
        // Both types are looked up under the minecraft namespace.
        BlockEntityType<?> sign = vanillaType("sign");
        BlockEntityType<?> hanging = vanillaType("hanging_sign");
        for (Block block : List.of(ModBlocks.LOFTWOOD_SIGN.get(), ModBlocks.LOFTWOOD_WALL_SIGN.get(),
                ModBlocks.WISTERIA_SIGN.get(), ModBlocks.WISTERIA_WALL_SIGN.get(),
                ModBlocks.BEACH_PLUM_SIGN.get(), ModBlocks.BEACH_PLUM_WALL_SIGN.get())) {
            // The block's string form is the failure message, so a failure names the sign that is
            // missing.
            assertTrue(sign.getValidBlocks().contains(block), block.toString());
        }
        for (Block block : List.of(ModBlocks.LOFTWOOD_HANGING_SIGN.get(), ModBlocks.LOFTWOOD_WALL_HANGING_SIGN.get(),
                ModBlocks.WISTERIA_HANGING_SIGN.get(), ModBlocks.WISTERIA_WALL_HANGING_SIGN.get(),
                ModBlocks.BEACH_PLUM_HANGING_SIGN.get(), ModBlocks.BEACH_PLUM_WALL_HANGING_SIGN.get())) {
            assertTrue(hanging.getValidBlocks().contains(block), block.toString());
        }
    }

    @Test
    void givesTheCreaturesAttributesAndTheShrimpItsPlacement() {
        for (var type : List.of(ModEntities.PIXIE.get(), ModEntities.MOTH.get(), ModEntities.CACKLER.get(),
                ModEntities.SHRIMP.get())) {
            // Each of the four creature types must have a default attribute supplier.
            assertTrue(DefaultAttributes.hasSupplier(type), type.toString());
        }
        assertEquals(SpawnPlacementTypes.IN_WATER, SpawnPlacements.getPlacementType(ModEntities.SHRIMP.get()));
    }

    @Test
    void givesTheUrnsTheirCapabilities() {
        // This test builds its own server and level, so it needs no floor: the blocks are simply
        // set at y 64.
        ServerLevel level = new MinecraftServer().overworld();
        BlockPos urn = new BlockPos(0, 64, 0);
        BlockPos shadowUrn = new BlockPos(2, 64, 0);
        level.setBlockAndUpdate(urn, ModBlocks.URN.get().defaultBlockState());
        level.setBlockAndUpdate(shadowUrn, ModBlocks.SHADOW_URN.get().defaultBlockState());

        // The plain urn exposes only an item handler, while the shadow urn exposes item, fluid and
        // energy handlers.
        assertNotNull(capability(Capabilities.Item.BLOCK, level, urn));
        assertNull(capability(Capabilities.Fluid.BLOCK, level, urn));
        assertNull(capability(Capabilities.Energy.BLOCK, level, urn));
        assertNotNull(capability(Capabilities.Item.BLOCK, level, shadowUrn));
        assertNotNull(capability(Capabilities.Fluid.BLOCK, level, shadowUrn));
        assertNotNull(capability(Capabilities.Energy.BLOCK, level, shadowUrn));
    }

    private static <T, C> T capability(BlockCapability<T, C> capability, ServerLevel level, BlockPos pos) {
        // The null context asks for the capability without a side.
        return capability.getCapability(level, pos, level.getBlockState(pos), level.getBlockEntity(pos), null);
    }

    private static BlockEntityType<?> vanillaType(String path) {
        return BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
