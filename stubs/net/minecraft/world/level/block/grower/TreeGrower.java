// Stand-in for Minecraft's TreeGrower: grows a sapling into the configured tree feature, if one is registered.
package net.minecraft.world.level.block.grower;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class TreeGrower {
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;

    /** The mega-tree and flowering variants are not grown by the stand-in; only {@code tree} is used. */
    public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
            Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
        this.tree = tree;
    }

    /**
     * Removes the sapling and places the tree's configured feature in its place; puts the sapling back and
     * answers false when no feature is registered under the key or it refuses to place.
     */
    public boolean growTree(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
        if (tree.isEmpty()) {
            return false;
        }
        Optional<? extends Holder<ConfiguredFeature<?, ?>>> feature =
                level.registryAccess().lookupOrThrow(Registries.CONFIGURED_FEATURE).get(tree.get());
        if (feature.isEmpty()) {
            return false;
        }
        BlockState fluidBlock = level.getFluidState(pos).createLegacyBlock();
        level.setBlock(pos, fluidBlock, Block.UPDATE_CLIENTS);
        if (feature.get().value().place(level, generator, random, pos)) {
            return true;
        }
        level.setBlock(pos, state, Block.UPDATE_CLIENTS);
        return false;
    }
}
