/*
 * Defines a log block that carries one boolean per side in its state, true when the neighbour on
 * that side is also a beach plum log, and that an axe can swap for a stripped block.
 * withConnections computes all six connections when the block is placed or stripped. updateShape
 * then keeps them current one side at a time as neighbours change. The six properties are added in
 * createBlockStateDefinition, which the base constructor runs, so they already exist when this
 * constructor sets the default state.
 */
package fenrira;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

import org.jspecify.annotations.Nullable;

/**
 * Beach plum log: a branching log that tracks, on each of its six sides, whether the neighbor is
 * another beach plum log. An axe strips it to the supplied block, when it has one.
 */
public class BeachPlumLogBlock extends Block {

    /**
     * One property per Direction; connection maps each direction to its property, so the six
     * constants and that switch must stay in step.
     */
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty WEST = BooleanProperty.create("west");
    public static final BooleanProperty UP = BooleanProperty.create("up");
    public static final BooleanProperty DOWN = BooleanProperty.create("down");

    /**
     * Null means the log cannot be stripped; the supplier is only called when stripping happens,
     * so the target block only needs to exist by then.
     */
    private final @Nullable Supplier<? extends Block> stripped;

    public BeachPlumLogBlock(@Nullable Supplier<? extends Block> stripped, BlockBehaviour.Properties properties) {
        super(properties);
        this.stripped = stripped;
        // Every side starts unconnected; placement and stripping recompute the sides from the
        // world.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(NORTH, false)
                .setValue(EAST, false)
                .setValue(SOUTH, false)
                .setValue(WEST, false)
                .setValue(UP, false)
                .setValue(DOWN, false));
    }

    /**
     * The switch covers all six Direction constants, so it needs no default branch.
     */
    private static BooleanProperty connection(Direction direction) {
        return switch (direction) {
            case NORTH -> NORTH;
            case EAST -> EAST;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            case UP -> UP;
            case DOWN -> DOWN;
        };
    }

    /** The given log state with a connection on each side whose neighbor is a beach plum log. */
    public static BlockState withConnections(BlockGetter level, BlockPos pos, BlockState state) {
        // Reads all six neighbours, so a log placed with logs to its north and below gets
        // north=true and down=true, and false on the other four sides.
        for (Direction direction : Direction.values()) {
            state = state.setValue(connection(direction),
                    level.getBlockState(pos.relative(direction)).getBlock() instanceof BeachPlumLogBlock);
        }
        return state;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return withConnections(context.getLevel(), context.getClickedPos(), this.defaultBlockState());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        BlockState result = super.updateShape(state, level, ticks, pos, direction, neighborPos, neighborState, random);
        // Only the side that changed is recomputed, and the other five keep their current values;
        // a neighbour log replaced by air sets that side back to false.
        return result.setValue(connection(direction), neighborState.getBlock() instanceof BeachPlumLogBlock);
    }

    @Override
    public @Nullable BlockState getToolModifiedState(BlockState state, UseOnContext context,
                                                     ItemAbility itemAbility, boolean simulate) {
        // Any other ability, or a log built without a stripped block, falls through to the default
        // handling.
        if (itemAbility == ItemAbilities.AXE_STRIP && stripped != null) {
            // The stripped block's default state gets fresh connections read from the world, so
            // that block must also declare the six connection properties, or setValue rejects the
            // state.
            return withConnections(context.getLevel(), context.getClickedPos(), stripped.get().defaultBlockState());
        }
        return super.getToolModifiedState(state, context, itemAbility, simulate);
    }
}
