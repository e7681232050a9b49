// Stand-in for Minecraft's StandingAndWallBlockItem: only what fenrira calls.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Places the wall form when a side face is clicked, else the standing form; falls back to the other one. */
public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Direction attachmentDirection, Properties properties) {
        super(block, properties);
        this.wallBlock = wallBlock;
        BY_BLOCK.put(wallBlock, this);
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        boolean side = !context.getClickedFace().getAxis().isVertical();
        BlockState first = survivingState(side ? wallBlock : getBlock(), context);
        return first != null ? first : survivingState(side ? getBlock() : wallBlock, context);
    }
}
