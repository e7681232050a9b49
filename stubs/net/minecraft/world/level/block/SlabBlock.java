// Stand-in for Minecraft's SlabBlock: bottom/top/double slab, waterloggable unless double.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.FluidState;

public class SlabBlock extends Block implements SimpleWaterloggedBlock {
    public static final EnumProperty<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public SlabBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(TYPE, SlabType.BOTTOM).setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(TYPE, WATERLOGGED);
    }

    /** Placing into a slab of this block doubles it; otherwise the clicked face picks top or bottom. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        BlockState existing = context.getLevel().getBlockState(pos);
        if (existing.is(this)) {
            return existing.setValue(TYPE, SlabType.DOUBLE).setValue(WATERLOGGED, false);
        }
        BlockState placed = Waterlogging.placed(defaultBlockState(), context);
        // Side-face clicks always give a bottom slab here; Minecraft picks a top slab when the
        // click lands above the cell's middle.
        return context.getClickedFace() == Direction.DOWN ? placed.setValue(TYPE, SlabType.TOP) : placed;
    }

    /** The same slab clicked on a single slab's open face fills its other half. */
    @Override
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        SlabType type = state.getValue(TYPE);
        // Side-face clicks never double the slab here, though in Minecraft a click on the side of
        // the open half does.
        return type != SlabType.DOUBLE && context.getItemInHand().is(asItem())
                && context.getClickedFace() == (type == SlabType.BOTTOM ? Direction.UP : Direction.DOWN);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return Waterlogging.fluid(state);
    }
}
