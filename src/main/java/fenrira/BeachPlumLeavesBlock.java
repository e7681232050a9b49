/*
 * Adds a boolean FLOWERING property to BopLeavesBlock leaves. createBlockStateDefinition adds it
 * on top of the parent's properties, and the constructor sets its default to false.
 */
package fenrira;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Beach plum leaves, with an extra flowering state.
 */
public class BeachPlumLeavesBlock extends BopLeavesBlock {
    public static final MapCodec<BeachPlumLeavesBlock> CODEC = simpleCodec(BeachPlumLeavesBlock::new);
    /** Whether these leaves are flowering. */
    public static final BooleanProperty FLOWERING = BooleanProperty.create("flowering");

    public BeachPlumLeavesBlock(BlockBehaviour.Properties properties) {
        super(0.0F, properties);
        // defaultBlockState already carries the parent's defaults, so this changes only FLOWERING.
        this.registerDefaultState(this.defaultBlockState().setValue(FLOWERING, Boolean.FALSE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling super keeps the parent's properties in the state; leaving it out would drop
        // them.
        super.createBlockStateDefinition(builder);
        builder.add(FLOWERING);
    }

    @Override
    public MapCodec<? extends LeavesBlock> codec() {
        // Returning this class's codec means serialization rebuilds a BeachPlumLeavesBlock, not
        // the parent type.
        return CODEC;
    }
}
