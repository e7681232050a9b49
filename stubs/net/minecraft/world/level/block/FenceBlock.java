// Stand-in for Minecraft's FenceBlock: connects to fences, fence gates and sturdy sides.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class FenceBlock extends CrossCollisionBlock {
    public FenceBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected boolean attachsTo(BlockState neighbour, boolean sturdySide) {
        return sturdySide || neighbour.getBlock() instanceof FenceBlock || neighbour.getBlock() instanceof FenceGateBlock;
    }
}
