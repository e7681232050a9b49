// Stand-in for NeoForge's BlockCapability: only what fenrira calls.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A capability queried at a block position; answered by the providers registered for block entity types. */
public final class BlockCapability<T, C> {
    private final Identifier name;
    private final Map<BlockEntityType<?>, List<ICapabilityProvider<BlockEntity, C, T>>> byType = new LinkedHashMap<>();

    private BlockCapability(Identifier name) {
        this.name = name;
    }

    static <T, C> BlockCapability<T, C> create(Identifier name) {
        return new BlockCapability<>(name);
    }

    public Identifier name() {
        return name;
    }

    @SuppressWarnings("unchecked")
    <BE extends BlockEntity> void register(BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
        byType.computeIfAbsent(type, t -> new ArrayList<>()).add((ICapabilityProvider<BlockEntity, C, T>) provider);
    }

    /** True when a provider is registered for a block entity type that is valid for {@code block}. */
    public boolean isRegistered(Block block) {
        for (BlockEntityType<?> type : byType.keySet()) {
            if (type.getValidBlocks().contains(block)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The capability at {@code pos}; the state and block entity are read from the level when null.
     * Null when no provider answers.
     */
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        if (blockEntity == null) {
            blockEntity = level.getBlockEntity(pos);
        }
        if (blockEntity == null || blockEntity.isRemoved()) {
            return null;
        }
        List<ICapabilityProvider<BlockEntity, C, T>> providers = byType.get(blockEntity.getType());
        if (providers != null) {
            for (ICapabilityProvider<BlockEntity, C, T> p : providers) {
                T result = p.getCapability(blockEntity, context);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "BlockCapability[" + name + "]";
    }
}
