/*
 * Registers the client-side rendering for the mod's entities and block entities by hooking two
 * listeners onto the supplied event bus. One listener maps each model layer location to its
 * model's createBodyLayer factory. The other pairs every entity type and four block entity types
 * with a renderer constructor. The bus fires these events itself, so the order in which init adds
 * the listeners does not decide which one runs first.
 */
package fenrira;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public final class ModEntitiesClient {
    private ModEntitiesClient() {}

    /**
     * Each layer location joins a mod identifier with the "main" layer name, and onRegisterLayers
     * registers a body layer definition under it.
     */
    public static final ModelLayerLocation PIXIE_LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("fenrira", "pixie"), "main");
    public static final ModelLayerLocation MOTH_LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("fenrira", "moth"), "main");
    public static final ModelLayerLocation SHRIMP_LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("fenrira", "shrimp"), "main");

    /**
     * Only adds listeners, so it has to be given the bus before the renderer and layer events are
     * posted, or neither registration happens.
     */
    public static void init(IEventBus bus) {
        bus.addListener(ModEntitiesClient::onRegisterRenderers);
        bus.addListener(ModEntitiesClient::onRegisterLayers);
    }

    private static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(PIXIE_LAYER, PixieModel::createBodyLayer);
        event.registerLayerDefinition(MOTH_LAYER, MothModel::createBodyLayer);
        event.registerLayerDefinition(SHRIMP_LAYER, ShrimpModel::createBodyLayer);
    }

    private static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Mud balls reuse the stock thrown-item renderer, which draws the projectile as its item
        // sprite.
        event.registerEntityRenderer(ModEntities.MUD_BALL.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.BLACK_STAR.get(), BlackStarRenderer::new);
        // Render the wave as nothing.
        event.registerEntityRenderer(ModEntities.WAVE.get(), NoopRenderer::new);
        // All six boat variants share one renderer class; only the vanilla oak model layer, the
        // wood name string and the chest flag change. Chest boats pair OAK_CHEST_BOAT with true,
        // and plain boats pair OAK_BOAT with false.
        event.registerEntityRenderer(ModEntities.LOFTWOOD_BOAT.get(),
                ctx -> new LoftwoodBoatRenderer(ctx, ModelLayers.OAK_BOAT, "loftwood", false));
        event.registerEntityRenderer(ModEntities.LOFTWOOD_CHEST_BOAT.get(),
                ctx -> new LoftwoodBoatRenderer(ctx, ModelLayers.OAK_CHEST_BOAT, "loftwood", true));
        event.registerEntityRenderer(ModEntities.WISTERIA_BOAT.get(),
                ctx -> new LoftwoodBoatRenderer(ctx, ModelLayers.OAK_BOAT, "wisteria", false));
        event.registerEntityRenderer(ModEntities.WISTERIA_CHEST_BOAT.get(),
                ctx -> new LoftwoodBoatRenderer(ctx, ModelLayers.OAK_CHEST_BOAT, "wisteria", true));
        event.registerEntityRenderer(ModEntities.BEACH_PLUM_BOAT.get(),
                ctx -> new LoftwoodBoatRenderer(ctx, ModelLayers.OAK_BOAT, "beach_plum", false));
        event.registerEntityRenderer(ModEntities.BEACH_PLUM_CHEST_BOAT.get(),
                ctx -> new LoftwoodBoatRenderer(ctx, ModelLayers.OAK_CHEST_BOAT, "beach_plum", true));
        event.registerEntityRenderer(ModEntities.PIXIE.get(), PixieRenderer::new);
        event.registerEntityRenderer(ModEntities.MOTH.get(), MothRenderer::new);
        event.registerEntityRenderer(ModEntities.SHRIMP.get(), ShrimpRenderer::new);
        event.registerEntityRenderer(ModEntities.CACKLER.get(), CacklerRenderer::new);
        event.registerEntityRenderer(ModEntities.CACKLER_SLASH.get(), CacklerSlashRenderer::new);
        // Block entity renderers need a type whose generic parameter matches the renderer, so each
        // registry entry passes through a typed helper first.
        event.registerBlockEntityRenderer(shadowBeaconType(), ShadowBeaconRenderer::new);
        event.registerBlockEntityRenderer(pumpkinLeavesType(), SkyseaPumpkinLeavesRenderer::new);
        // URN and SHADOW_URN share UrnRenderer and differ only in the name string passed to it.
        event.registerBlockEntityRenderer(urnType(ModBlockEntities.URN.get()),
                ctx -> new UrnRenderer(ctx, "urn"));
        event.registerBlockEntityRenderer(urnType(ModBlockEntities.SHADOW_URN.get()),
                ctx -> new UrnRenderer(ctx, "shadow_urn"));
    }

    /**
     * Generics are erased at runtime, so this cast is never checked here; a mismatch would only
     * appear later as a ClassCastException inside the renderer.
     */
    @SuppressWarnings("unchecked")
    private static BlockEntityType<UrnBlockEntity> urnType(BlockEntityType<?> type) {
        return (BlockEntityType<UrnBlockEntity>) type;
    }

    private static BlockEntityType<ShadowBeaconBlockEntity> shadowBeaconType() {
        return (BlockEntityType<ShadowBeaconBlockEntity>) ModBlockEntities.SHADOW_BEACON.get();
    }

    private static BlockEntityType<SkyseaPumpkinLeavesBlockEntity> pumpkinLeavesType() {
        return (BlockEntityType<SkyseaPumpkinLeavesBlockEntity>) ModBlockEntities.SKYSEA_PUMPKIN_LEAVES.get();
    }
}
