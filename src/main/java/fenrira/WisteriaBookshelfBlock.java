package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A bookshelf with three looks, one picked at random when the block is placed.
 */
public class WisteriaBookshelfBlock extends Block {

    /** Which of the three looks the shelf shows: 0, 1 or 2. */
    public static final IntegerProperty VARIANT = IntegerProperty.create("variant", 0, 2);

    public WisteriaBookshelfBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Variant 0 applies to any state not placed through getStateForPlacement.
        registerDefaultState(stateDefinition.any().setValue(VARIANT, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(VARIANT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // nextInt(3) yields 0 to 2, matching VARIANT's range. Adding a look means changing both.
        return defaultBlockState().setValue(VARIANT, context.getLevel().getRandom().nextInt(3));
    }

    /**
     * Counts as one bookshelf for enchanting, whatever the variant.
     */
    public float getEnchantPowerBonus(BlockState state, LevelReader level, BlockPos pos) {
        // The same bonus for every variant, so the look never affects enchanting.
        return 1.0f;
    }
}
