/*
 * A pane block layered on the iron-bars shape that adds six extra boolean states. UP and DOWN are
 * true when the block above or below is the same block. The four SAME_ flags mark horizontal
 * neighbours that are the same block, unlike the inherited side flags, which also connect to other
 * attachable blocks. Placement sets all six flags from the surrounding blocks. Later neighbour
 * changes update only the flag for the side that changed.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Leaded Glass Pane: an iron-bars-shaped pane that also tracks which neighbors (above, below and on
 * each side) are the same block.
 */
public class LeadedGlassPaneBlock extends IronBarsBlock {
    
    /**
     * Each flag is true only when the adjacent block in that direction is this exact block.
     */
    public static final BooleanProperty SAME_NORTH = BooleanProperty.create("same_north");
    public static final BooleanProperty SAME_EAST = BooleanProperty.create("same_east");
    public static final BooleanProperty SAME_SOUTH = BooleanProperty.create("same_south");
    public static final BooleanProperty SAME_WEST = BooleanProperty.create("same_west");

    public LeadedGlassPaneBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // This runs after the state definition has been built, so the added properties already
        // exist here and can be defaulted to false.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(BlockStateProperties.UP, false)
                .setValue(BlockStateProperties.DOWN, false)
                .setValue(SAME_NORTH, false)
                .setValue(SAME_EAST, false)
                .setValue(SAME_SOUTH, false)
                .setValue(SAME_WEST, false));
    }

    private static BooleanProperty sameProp(Direction direction) {
        return switch (direction) {
            case NORTH -> SAME_NORTH;
            case EAST -> SAME_EAST;
            case SOUTH -> SAME_SOUTH;
            case WEST -> SAME_WEST;
            // Vertical directions are handled separately by UP and DOWN, so callers reach this
            // branch only if they pass UP or DOWN.
            default -> null;
        };
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // UP and DOWN are added alongside the inherited pane properties; the parent's own
        // definition is kept by calling super first.
        builder.add(BlockStateProperties.UP, BlockStateProperties.DOWN, SAME_NORTH, SAME_EAST, SAME_SOUTH, SAME_WEST);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState base = super.getStateForPlacement(context);
        BlockPos pos = context.getClickedPos();
        // Placement checks all six neighbours once, on top of the parent's pane connections.
        base = base.setValue(BlockStateProperties.UP, context.getLevel().getBlockState(pos.above()).is(this));
        base = base.setValue(BlockStateProperties.DOWN, context.getLevel().getBlockState(pos.below()).is(this));
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            base = base.setValue(sameProp(direction), context.getLevel().getBlockState(pos.relative(direction)).is(this));
        }
        return base;
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader levelReader, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource randomSource) {
        // The parent first recomputes the pane connection for the changed side. Then only the
        // matching same-block flag is refreshed, so flags for the other sides keep their values.
        BlockState resulting = super.updateShape(state, levelReader, scheduledTickAccess, pos, direction, neighbourPos, neighbourState, randomSource);
        if (direction == Direction.UP) {
            resulting = resulting.setValue(BlockStateProperties.UP, neighbourState.is(this));
        } else if (direction == Direction.DOWN) {
            resulting = resulting.setValue(BlockStateProperties.DOWN, neighbourState.is(this));
        } else {
            resulting = resulting.setValue(sameProp(direction), neighbourState.is(this));
        }
        return resulting;
    }
}
