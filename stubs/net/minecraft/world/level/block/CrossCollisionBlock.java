// Stand-in for Minecraft's CrossCollisionBlock: the four side connections of panes, bars and fences.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;

public abstract class CrossCollisionBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    protected CrossCollisionBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(NORTH, false).setValue(EAST, false)
                .setValue(SOUTH, false).setValue(WEST, false).setValue(WATERLOGGED, false));
    }

    /** Whether this block connects to a neighbour whose facing side is (or is not) sturdy. */
    protected abstract boolean attachsTo(BlockState neighbour, boolean sturdySide);

    protected static BooleanProperty side(Direction direction) {
        return switch (direction) {
            case NORTH -> NORTH;
            case EAST -> EAST;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            default -> throw new IllegalArgumentException("No side property for " + direction);
        };
    }

    private boolean connects(BlockGetter level, BlockPos neighbourPos, BlockState neighbour, Direction towards) {
        // Unlike Minecraft, no sturdy neighbour is excepted here; vanilla fences and panes refuse
        // to join leaves, barriers and shulker boxes even when their side is sturdy.
        return attachsTo(neighbour, neighbour.isFaceSturdy(level, neighbourPos, towards.getOpposite()));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, WEST, SOUTH, WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        BlockState state = Waterlogging.placed(defaultBlockState(), context);
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos neighbourPos = pos.relative(direction);
            state = state.setValue(side(direction),
                    connects(context.getLevel(), neighbourPos, context.getLevel().getBlockState(neighbourPos), direction));
        }
        return state;
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess,
            BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // This stub schedules no water tick for a waterlogged state, which Minecraft's fences and
        // panes do on each shape update.
        if (direction.getAxis().isHorizontal()) {
            return state.setValue(side(direction), connects(level, neighbourPos, neighbourState, direction));
        }
        return state;
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return Waterlogging.fluid(state);
    }
}
