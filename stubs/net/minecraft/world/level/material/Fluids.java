// Stand-in for Minecraft's Fluids: empty, water and lava (source and flowing); binds the vanilla fluid tags.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Blocks;

public final class Fluids {
    private Fluids() {}

    public static final Fluid EMPTY = new Fluid("empty", 0);
    public static final FlowingFluid WATER = new FlowingFluid("water", 5, true, () -> Blocks.WATER);
    public static final FlowingFluid FLOWING_WATER = new FlowingFluid("flowing_water", 5, false, () -> Blocks.WATER);
    public static final FlowingFluid LAVA = new FlowingFluid("lava", 30, true, () -> Blocks.LAVA);
    public static final FlowingFluid FLOWING_LAVA = new FlowingFluid("flowing_lava", 30, false, () -> Blocks.LAVA);

    static {
        FlowingFluid.pair(WATER, FLOWING_WATER);
        FlowingFluid.pair(LAVA, FLOWING_LAVA);
        // Binds the water tag in code; Minecraft fills fluid tags from data files.
        FluidTags.WATER.bind(WATER, FLOWING_WATER);
    }
}
