// Stand-in for NeoForge's FluidResource: only what fenrira calls.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.resource.Resource;

/** A fluid, without an amount. */
public final class FluidResource implements Resource {
    public static final FluidResource EMPTY = new FluidResource(Fluids.EMPTY);

    private final Fluid fluid;

    private FluidResource(Fluid fluid) {
        this.fluid = fluid;
    }

    public static FluidResource of(FluidStack stack) {
        return of(stack.getFluid());
    }

    public static FluidResource of(Fluid fluid) {
        return fluid == null || fluid == Fluids.EMPTY ? EMPTY : new FluidResource(fluid);
    }

    @Override
    public boolean isEmpty() {
        return fluid == Fluids.EMPTY;
    }

    public Fluid getFluid() {
        return fluid;
    }

    public boolean matches(FluidStack stack) {
        return stack.getFluid() == fluid;
    }

    public FluidStack toStack(int amount) {
        return isEmpty() || amount <= 0 ? FluidStack.EMPTY : new FluidStack(fluid, amount);
    }

    @Override
    public boolean equals(Object o) {
        // Equality checks only the fluid. NeoForge's FluidResource also carries data components
        // and includes them when comparing.
        return o instanceof FluidResource r && r.fluid == fluid;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(fluid);
    }

    @Override
    public String toString() {
        return "FluidResource[" + fluid + "]";
    }
}
