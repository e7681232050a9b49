// Stand-in for NeoForge's BlockEntityTypeAddBlocksEvent: only what fenrira calls.
package net.neoforged.neoforge.event;

import java.util.Arrays;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

/** Lets mods add blocks to the valid-block sets of registered block entity types. */
public class BlockEntityTypeAddBlocksEvent extends Event {
    public void modify(ResourceKey<BlockEntityType<?>> key, Block... blocks) {
        BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(key);
        if (type == null) {
            throw new IllegalArgumentException("No block entity type " + key);
        }
        type.getValidBlocks().addAll(Arrays.asList(blocks));
    }
}
