// Stand-in for Minecraft's SpawnPlacementTypes: only what fenrira calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.material.FluidState;

public interface SpawnPlacementTypes {
    /** In water, with no motion-blocking block just above. */
    SpawnPlacementType IN_WATER = (level, pos, type) -> {
        FluidState fluid = level.getFluidState(pos);
        return Entity.isWater(fluid) && !level.getBlockState(pos.above()).blocksMotion();
    };
}
