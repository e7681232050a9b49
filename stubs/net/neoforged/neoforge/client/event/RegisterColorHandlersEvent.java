// Stand-in for NeoForge's RegisterColorHandlersEvent: only what fenrira calls.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
    protected RegisterColorHandlersEvent() {
    }

    /** Tint sources by block. */
    public static class BlockTintSources extends RegisterColorHandlersEvent {
        private final Map<Block, List<?>> sources = new LinkedHashMap<>();

        public void register(List<?> tintSources, Block... blocks) {
            List<?> copy = List.copyOf(tintSources);
            for (Block block : blocks) {
                sources.put(block, copy);
            }
        }

        public Map<Block, List<?>> tintSources() {
            return Collections.unmodifiableMap(sources);
        }
    }
}
