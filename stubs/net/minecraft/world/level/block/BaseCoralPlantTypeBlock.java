// Stand-in for Minecraft's BaseCoralPlantTypeBlock: a waterloggable coral plant standing on a sturdy floor.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;

public abstract class BaseCoralPlantTypeBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    /** What a living coral dies into out of water; null for dead coral. */
    private final Block deadBlock;

    protected BaseCoralPlantTypeBlock(Properties properties) {
        this(null, properties);
    }

    protected BaseCoralPlantTypeBlock(Block deadBlock, Properties properties) {
        super(properties);
        this.deadBlock = deadBlock;
        registerDefaultState(defaultBlockState().setValue(WATERLOGGED, true));
    }

    /** True when the plant holds water or any neighbour is water. */
    protected static boolean scanForWater(BlockState state, BlockGetter level, BlockPos pos) {
        if (state.getValue(WATERLOGGED)) {
            return true;
        }
        for (Direction direction : Direction.values()) {
            if (level.getFluidState(pos.relative(direction)).is(FluidTags.WATER)) {
                return true;
            }
        }
        return false;
    }

    /** Schedules the check that turns a living coral dead when it is out of water. */
    protected void tryScheduleDieTick(BlockState state, BlockGetter level, ScheduledTickAccess ticks, RandomSource random,
            BlockPos pos) {
        if (deadBlock != null && !scanForWater(state, level, pos)) {
            ticks.scheduleTick(pos, this, 60 + random.nextInt(40));
        }
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        tryScheduleDieTick(state, level, level, level.getRandom(), pos);
    }

    /** A living coral still out of water dies into its dead block, keeping its facing. */
    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (deadBlock == null || scanForWater(state, level, pos)) {
            return;
        }
        BlockState dead = deadBlock.defaultBlockState().setValue(WATERLOGGED, false);
        if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            dead = dead.setValue(BlockStateProperties.HORIZONTAL_FACING, state.getValue(BlockStateProperties.HORIZONTAL_FACING));
        }
        level.setBlock(pos, dead, UPDATE_CLIENTS);
    }

    /** The side the plant hangs from: it breaks when that neighbour no longer holds it. */
    protected Direction supportDirection(BlockState state) {
        return Direction.DOWN;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        FluidState fluid = context.getLevel().getFluidState(context.getClickedPos());
        return defaultBlockState().setValue(WATERLOGGED, fluid.is(FluidTags.WATER) && fluid.isFull());
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess,
            BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // Unlike the game, a waterlogged plant schedules no water tick when a neighbour changes,
        // so water next to it is not asked to flow.
        tryScheduleDieTick(state, level, scheduledTickAccess, random, pos);
        return direction == supportDirection(state) && !canSurvive(state, level, pos) ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return Waterlogging.fluid(state);
    }
}
