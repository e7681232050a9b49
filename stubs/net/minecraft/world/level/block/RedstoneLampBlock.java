// Stand-in for Minecraft's RedstoneLampBlock: a lamp with a LIT state, lit while a neighbour is powered.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class RedstoneLampBlock extends Block {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public RedstoneLampBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
            boolean movedByPiston) {
        boolean powered = level.hasNeighborSignal(pos);
        // Lamps go dark at once here; in Minecraft a lamp that loses power stays lit until a tick
        // scheduled four game ticks later.
        if (!level.isClientSide() && state.getValue(LIT) != powered) {
            level.setBlock(pos, state.setValue(LIT, powered), UPDATE_CLIENTS);
        }
    }
}
