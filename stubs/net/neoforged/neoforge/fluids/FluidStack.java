// Stand-in for NeoForge's FluidStack: only what fenrira calls.
package net.neoforged.neoforge.fluids;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/** An amount (in millibuckets) of a fluid. */
public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);

    /** Writes {"id": fluid id, "amount": n}; an empty stack is written as an empty map and read back as EMPTY. */
    public static final Codec<FluidStack> OPTIONAL_CODEC = new Codec<>() {
        @Override
        public Object write(FluidStack stack) {
            Map<String, Object> out = new LinkedHashMap<>();
            if (!stack.isEmpty()) {
                Identifier id = BuiltInRegistries.FLUID.getKey(stack.getFluid());
                if (id == null) {
                    throw new IllegalStateException("Unregistered fluid " + stack.getFluid());
                }
                out.put("id", id.toString());
                out.put("amount", stack.getAmount());
            }
            return out;
        }

        @Override
        public FluidStack read(Object data) {
            if (!(data instanceof Map<?, ?> map)) {
                throw new IllegalArgumentException("Not a fluid stack: " + data);
            }
            if (!(map.get("id") instanceof String id)) {
                return EMPTY;
            }
            Fluid fluid = BuiltInRegistries.FLUID.getValue(Identifier.parse(id));
            if (fluid == null) {
                throw new IllegalArgumentException("Unknown fluid " + id);
            }
            int amount = map.get("amount") instanceof Number n ? n.intValue() : 0;
            return amount <= 0 ? EMPTY : new FluidStack(fluid, amount);
        }
    };

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() {
        return amount <= 0 || fluid == Fluids.EMPTY;
    }

    public Fluid getFluid() {
        return isEmpty() ? Fluids.EMPTY : fluid;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (this == EMPTY) {
            throw new UnsupportedOperationException("Cannot modify FluidStack.EMPTY");
        }
        this.amount = amount;
    }

    public boolean is(Fluid other) {
        return getFluid() == other;
    }

    public FluidStack copy() {
        return isEmpty() ? EMPTY : new FluidStack(fluid, amount);
    }

    /** Same fluid and amount (any two empty stacks match). */
    public static boolean matches(FluidStack a, FluidStack b) {
        // Only fluid and amount are compared, because this stub keeps no data components.
        // NeoForge's FluidStack.matches also requires the two stacks' components to be equal.
        return a.getFluid() == b.getFluid() && a.getAmount() == b.getAmount();
    }

    @Override
    public String toString() {
        return isEmpty() ? "FluidStack[empty]" : "FluidStack[" + amount + " " + fluid + "]";
    }
}
