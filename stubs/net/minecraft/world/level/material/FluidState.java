// Stand-in for Minecraft's FluidState: a fluid kind with an amount (8 = full) and a falling flag.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft's FluidState, which is a StateHolder of fluid properties, this keeps amount and
 * falling as plain fields.
 */
public final class FluidState {
    private final Fluid type;
    private final int amount;
    private final boolean falling;

    FluidState(Fluid type, int amount, boolean falling) {
        this.type = type;
        this.amount = amount;
        this.falling = falling;
    }

    public Fluid getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isFalling() {
        return falling;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean isSource() {
        return type instanceof FlowingFluid flowing && flowing.isSourceFluid() && amount == 8;
    }

    public boolean isFull() {
        return amount == 8;
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    public boolean is(TagKey<Fluid> tag) {
        return tag.contains(type);
    }

    public boolean isSourceOfType(FlowingFluid fluid) {
        return type == fluid && isSource();
    }

    public BlockState createLegacyBlock() {
        return type.createLegacyBlock(this);
    }

    @Override
    public String toString() {
        return isEmpty() ? "FluidState{empty}" : "FluidState{" + type.name() + ", amount=" + amount + (falling ? ", falling" : "") + "}";
    }
}
