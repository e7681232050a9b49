/*
 * Makes a coral block that also carries a lit flag, defaulting to true, and toggles that flag on
 * random ticks. Each random tick has a one-in-three chance to flip the flag.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CoralBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * One of the lumen polyps: a coral block whose {@link #LIT} state flips at random on random ticks.
 */
public class LumenPolypBlock extends CoralBlock {

    /** {@link BlockStateProperties#LIT} property */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public static final int LIGHT_LIT = 9;
    public static final int LIGHT_DIM = 4;

    /** One-in-N chance per random tick of toggling {@link #LIT}. */
    private static final int FLIP_CHANCE = 3;

    public LumenPolypBlock(Block deadCoralBlock, BlockBehaviour.Properties properties) {
        super(deadCoralBlock, properties);
        // Every polyp starts lit when placed without other state.
        this.registerDefaultState(this.stateDefinition.any().setValue(LIT, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // LIT is added on top of the coral block's inherited properties, which are kept by calling
        // super first.
        builder.add(LIT);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // nextInt(3) yields 0, 1 or 2, and only 0 flips the flag, giving one chance in three.
        if (random.nextInt(FLIP_CHANCE) == 0) {
            // UPDATE_CLIENTS sends the new state to clients without notifying neighbouring blocks.
            level.setBlock(pos, state.cycle(LIT), Block.UPDATE_CLIENTS);
        }
    }
}
