// Stand-in for Minecraft's BlockTintSource: the colour a tinted block is drawn with.
package net.minecraft.client.color.block;

import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockTintSource {
    int color(BlockState state);
}
