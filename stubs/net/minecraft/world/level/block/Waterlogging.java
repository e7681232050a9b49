// Stand-in support for Minecraft's waterloggable blocks (package-private): the shared WATERLOGGED rules.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

final class Waterlogging {
    private Waterlogging() {}

    /** Water source when waterlogged, else nothing. */
    static FluidState fluid(BlockState state) {
        return state.getValue(BlockStateProperties.WATERLOGGED) ? Fluids.WATER.getSource(false)
                : Fluids.EMPTY.defaultFluidState();
    }

    /** The state, waterlogged exactly when it is placed into a water source. */
    static BlockState placed(BlockState state, BlockPlaceContext context) {
        return state.setValue(BlockStateProperties.WATERLOGGED,
                context.getLevel().getFluidState(context.getClickedPos()).isSourceOfType(Fluids.WATER));
    }
}
