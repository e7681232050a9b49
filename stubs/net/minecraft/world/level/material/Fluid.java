// Stand-in for Minecraft's Fluid: a fluid kind with its states, tick delay and block form.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final String name;
    private final int tickDelay;
    private final FluidState defaultState;

    Fluid(String name, int tickDelay) {
        this.name = name;
        this.tickDelay = tickDelay;
        this.defaultState = new FluidState(this, 0, false);
    }

    public FluidState defaultFluidState() {
        return defaultState;
    }

    public int getTickDelay(LevelReader level) {
        return tickDelay;
    }

    /**
     * Air for any state here; Minecraft's water and lava give their liquid block.
     */
    BlockState createLegacyBlock(FluidState state) {
        return net.minecraft.world.level.block.Blocks.AIR.defaultBlockState();
    }

    String name() {
        return name;
    }

    @Override
    public String toString() {
        return "Fluid{" + name + "}";
    }
}
