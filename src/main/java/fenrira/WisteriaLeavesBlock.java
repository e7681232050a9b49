package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Wisteria foliage. {@code FLOWERING} marks a leaf with a wisteria vine
 * ({@link ModBlocks#WISTERIA_VINE}) hanging directly beneath it. Kept current on
 * neighbor updates and re-checked on random ticks.
 */
public class WisteriaLeavesBlock extends BopLeavesBlock {

    /** True while there is wisteria vine hanging directly beneath this leaf block. */
    public static final BooleanProperty FLOWERING = BooleanProperty.create("flowering");

    public WisteriaLeavesBlock(BlockBehaviour.Properties properties) {
        super(0.0F, properties);
        // Leaves start non-flowering; only a vine seen below, by updateShape or randomTick, or
        // placement code sets the flag true.
        this.registerDefaultState(this.defaultBlockState().setValue(FLOWERING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties must stay registered, or its own setValue calls on this block's
        // states would fail.
        super.createBlockStateDefinition(builder);
        builder.add(FLOWERING);
    }

    /**
     * Keep {@link #FLOWERING} in sync with the block directly beneath this one.
     * Only updates from the DOWN face change it; all other faces keep the result of
     * {@code super.updateShape}.
     */
    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks,
                                     BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        BlockState result = super.updateShape(state, level, ticks, pos, direction, neighborPos, neighborState, random);

        // super may return a different block, for example air, and setting FLOWERING on a state
        // without that property throws; hence the is(this) check.
        if (direction == Direction.DOWN && result.is(this)) {
            // The underside flowers exactly when a wisteria vine hangs below.
            boolean flowering = neighborState.is(ModBlocks.WISTERIA_VINE.get());
            result = result.setValue(FLOWERING, flowering);
        }

        return result;
    }

    /**
     * Random tick: re-check the block below and fix up {@link #FLOWERING} in place
     * in case a vine change was not seen as a neighbor update.
     */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.randomTick(state, level, pos, random);

        // super may have changed/decayed this block; only adjust the property if
        // it's still this leaf.
        BlockState current = level.getBlockState(pos);
        if (!current.is(this)) {
            return;
        }

        boolean hasVineBelow = level.getBlockState(pos.below()).is(ModBlocks.WISTERIA_VINE.get());
        // Writing only on a mismatch keeps an unchanged random tick from issuing an UPDATE_ALL
        // with its neighbor and client notifications.
        if (current.getValue(FLOWERING) != hasVineBelow) {
            level.setBlock(pos, current.setValue(FLOWERING, hasVineBelow), Block.UPDATE_ALL);
        }
    }
}
