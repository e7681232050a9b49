/*
 * On the client, once init adds its listener to the mod bus, gives the wisteria leaves, wisteria
 * vine and beach plum leaves blocks the foliage tint source, so they take the biome foliage color.
 */
package fenrira;

import java.util.List;

import net.minecraft.client.color.block.BlockTintSources;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

public final class ModBlocksClient {
    private ModBlocksClient() {
    }

    public static void init(IEventBus modBus) {
        modBus.addListener(ModBlocksClient::onRegisterBlockTintSources);
    }

    /**
     * Each call binds a one-element source list to one block, whose holder must already be filled
     * when this event fires.
     */
    private static void onRegisterBlockTintSources(RegisterColorHandlersEvent.BlockTintSources event) {
        event.register(List.of(BlockTintSources.foliage()), ModBlocks.WISTERIA_LEAVES.get());
        event.register(List.of(BlockTintSources.foliage()), ModBlocks.WISTERIA_VINE.get());
        event.register(List.of(BlockTintSources.foliage()), ModBlocks.BEACH_PLUM_LEAVES.get());
    }
}
