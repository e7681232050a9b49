/*
 * Pillar log that an axe turns into the supplied stripped block, carrying its axis across so that
 * a sideways log stays sideways. Every other tool action falls through to the parent handling.
 */
package fenrira;

import java.util.function.Supplier;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

import org.jspecify.annotations.Nullable;

/**
 * A log (or wood) that an axe strips to the supplied block, keeping its axis.
 */
public class LoftwoodLogBlock extends RotatedPillarBlock {

    /**
     * Read only when stripping happens, so the target block only needs to be registered by then.
     */
    private final Supplier<? extends Block> stripped;

    public LoftwoodLogBlock(Supplier<? extends Block> stripped, BlockBehaviour.Properties properties) {
        super(properties);
        this.stripped = stripped;
    }

    @Override
    public @Nullable BlockState getToolModifiedState(BlockState state, UseOnContext context,
                                                     ItemAbility itemAbility, boolean simulate) {
        if (itemAbility == ItemAbilities.AXE_STRIP) {
            // The target must have the AXIS property, or setValue rejects the state; for example,
            // an x-axis log becomes an x-axis stripped block.
            return stripped.get().defaultBlockState()
                    .setValue(BlockStateProperties.AXIS, state.getValue(BlockStateProperties.AXIS));
        }
        return super.getToolModifiedState(state, context, itemAbility, simulate);
    }
}
