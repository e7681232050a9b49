// Stand-in for Minecraft's BaseCoralWallFanBlock: a (dead) coral fan hanging on the side of a sturdy block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BaseCoralWallFanBlock extends BaseCoralFanBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public BaseCoralWallFanBlock(Properties properties) {
        this(null, properties);
    }

    protected BaseCoralWallFanBlock(Block deadBlock, Properties properties) {
        super(deadBlock, properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only the clicked face is tried here, with no survival check; Minecraft instead tries
        // each horizontal direction the player looks toward and keeps the first whose support
        // holds.
        Direction face = context.getClickedFace();
        if (!face.getAxis().isHorizontal()) {
            return null;
        }
        return super.getStateForPlacement(context).setValue(FACING, face);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        BlockPos support = pos.relative(facing.getOpposite());
        return level.getBlockState(support).isFaceSturdy(level, support, facing);
    }

    @Override
    protected Direction supportDirection(BlockState state) {
        return state.getValue(FACING).getOpposite();
    }
}
