// Stand-in for Minecraft's HangingSignItem: only what fenrira calls.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class HangingSignItem extends SignItem {
    public HangingSignItem(Block hangingBlock, Block wallHangingBlock, Properties properties) {
        super(hangingBlock, wallHangingBlock, Direction.UP, properties);
    }
}
