// Stand-in for Minecraft's FlowingFluid: a source fluid paired with its flowing form; states are interned.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FlowingFluid extends Fluid {
    private final boolean source;
    private final Supplier<? extends net.minecraft.world.level.block.Block> block;
    private FlowingFluid other;
    private final FluidState[] states = new FluidState[18];

    FlowingFluid(String name, int tickDelay, boolean source, Supplier<? extends net.minecraft.world.level.block.Block> block) {
        super(name, tickDelay);
        this.source = source;
        this.block = block;
        for (int amount = 1; amount <= 8; amount++) {
            states[amount] = new FluidState(this, amount, false);
            states[amount + 9] = new FluidState(this, amount, true);
        }
    }

    static void pair(FlowingFluid source, FlowingFluid flowing) {
        source.other = flowing;
        flowing.other = source;
    }

    public boolean isSourceFluid() {
        return source;
    }

    public FlowingFluid getSource() {
        return source ? this : other;
    }

    public FlowingFluid getFlowing() {
        return source ? other : this;
    }

    public FluidState getSource(boolean falling) {
        return getSource().states[8 + (falling ? 9 : 0)];
    }

    public FluidState getFlowing(int amount, boolean falling) {
        if (amount < 1 || amount > 8) {
            throw new IllegalArgumentException("Fluid amount " + amount);
        }
        return getFlowing().states[amount + (falling ? 9 : 0)];
    }

    @Override
    public FluidState defaultFluidState() {
        return source ? getSource(false) : getFlowing(8, false);
    }

    @Override
    BlockState createLegacyBlock(FluidState state) {
        // Every falling state maps to level 8 here, while Minecraft gives 8 - amount + 8, so a
        // falling state of amount 3 is level 13 in the game but 8 in this stub.
        int level = state.isSource() ? 0 : state.isFalling() ? 8 : 8 - state.getAmount();
        return block.get().defaultBlockState().setValue(BlockStateProperties.LEVEL, level);
    }
}
