/*
 * Exposes urn block entities through NeoForge capabilities: init subscribes register to the mod
 * bus, which gives the urn type an item handler and the shadow urn type item, fluid and energy
 * handlers. Item access wraps the urn as a vanilla container, while fluid and energy come from the
 * urn's store. Every provider ignores the side, so all faces see the same handler.
 */
package fenrira;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.item.VanillaContainerWrapper;

public final class ModCapabilities {
    private ModCapabilities() {
    }

    public static void init(IEventBus modBus) {
        modBus.addListener(ModCapabilities::register);
    }

    private static void register(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                urnType(ModBlockEntities.URN.get()),
                (urn, side) -> VanillaContainerWrapper.of(urn)
        );
        registerShadowUrn(event, urnType(ModBlockEntities.SHADOW_URN.get()));
    }

    private static void registerShadowUrn(RegisterCapabilitiesEvent event, BlockEntityType<UrnBlockEntity> type) {
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                type,
                (urn, side) -> VanillaContainerWrapper.of(urn)
        );
        event.registerBlockEntity(
                Capabilities.Fluid.BLOCK,
                type,
                (urn, side) -> urn.store().fluid()
        );
        event.registerBlockEntity(
                Capabilities.Energy.BLOCK,
                type,
                (urn, side) -> urn.store().energy()
        );
    }

    /**
     * The cast is unchecked because of erasure, so nothing is verified at runtime; it holds only
     * for types whose factory builds UrnBlockEntity, as both urn types here do.
     */
    @SuppressWarnings("unchecked")
    private static BlockEntityType<UrnBlockEntity> urnType(BlockEntityType<?> type) {
        return (BlockEntityType<UrnBlockEntity>) type;
    }
}
