// Stand-in for Minecraft's MultifaceBlock: a cover clinging to any of the six faces; a face whose support goes
// away is dropped, and with no face left the block turns back into its fluid.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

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

public class MultifaceBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    private static final Map<Direction, BooleanProperty> FACES = new EnumMap<>(Map.of(
            Direction.DOWN, BlockStateProperties.DOWN, Direction.UP, BlockStateProperties.UP,
            Direction.NORTH, BlockStateProperties.NORTH, Direction.SOUTH, BlockStateProperties.SOUTH,
            Direction.WEST, BlockStateProperties.WEST, Direction.EAST, BlockStateProperties.EAST));

    public MultifaceBlock(Properties properties) {
        super(properties);
        BlockState state = defaultBlockState().setValue(WATERLOGGED, false);
        for (BooleanProperty face : FACES.values()) {
            state = state.setValue(face, false);
        }
        registerDefaultState(state);
    }

    public static BooleanProperty getFaceProperty(Direction direction) {
        return FACES.get(direction);
    }

    @Override
    protected MapCodec<? extends MultifaceBlock> codec() {
        return simpleCodec(MultifaceBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        for (Direction direction : Direction.values()) {
            builder.add(FACES.get(direction));
        }
        builder.add(WATERLOGGED);
    }

    private static boolean canAttachTo(BlockGetter level, BlockPos pos, Direction face) {
        BlockPos support = pos.relative(face);
        return level.getBlockState(support).isFaceSturdy(level, support, face.getOpposite());
    }

    private static boolean hasAnyFace(BlockState state) {
        return FACES.values().stream().anyMatch(state::getValue);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        boolean any = false;
        for (Direction direction : Direction.values()) {
            if (state.getValue(FACES.get(direction))) {
                if (!canAttachTo(level, pos, direction)) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess,
            BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // Minecraft also schedules a water tick here for a waterlogged cover; this stub does not.
        BooleanProperty face = FACES.get(direction);
        if (!state.getValue(face) || canAttachTo(level, pos, direction)) {
            return state;
        }
        BlockState without = state.setValue(face, false);
        return hasAnyFace(without) ? without : without.getFluidState().createLegacyBlock();
    }

    /** Adds the face toward the clicked block (to an existing cover of this block, or a new one). */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // This stub tries only the face toward the clicked block and gives a state even when that
        // face is already set; Minecraft tries the player's nearest looking directions and gives
        // null for a face the cover already has.
        BlockPos pos = context.getClickedPos();
        Direction face = context.getClickedFace().getOpposite();
        if (!canAttachTo(context.getLevel(), pos, face)) {
            return null;
        }
        BlockState existing = context.getLevel().getBlockState(pos);
        BlockState base = existing.is(this) ? existing : Waterlogging.placed(defaultBlockState(), context);
        return base.setValue(FACES.get(face), true);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return Waterlogging.fluid(state);
    }
}
