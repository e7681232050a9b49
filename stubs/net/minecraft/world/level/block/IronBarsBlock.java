// Stand-in for Minecraft's IronBarsBlock: connects to other bars/panes, walls and sturdy sides.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class IronBarsBlock extends CrossCollisionBlock {
    public IronBarsBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected boolean attachsTo(BlockState neighbour, boolean sturdySide) {
        return sturdySide || neighbour.getBlock() instanceof IronBarsBlock || neighbour.getBlock() instanceof WallBlock;
    }
}
