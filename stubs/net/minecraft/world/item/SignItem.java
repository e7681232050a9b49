// Stand-in for Minecraft's SignItem: only what fenrira calls.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

/**
 * Placing opens no sign editor here, unlike Minecraft.
 */
public class SignItem extends StandingAndWallBlockItem {
    public SignItem(Block standingBlock, Block wallBlock, Properties properties) {
        this(standingBlock, wallBlock, Direction.DOWN, properties);
    }

    protected SignItem(Block standingBlock, Block wallBlock, Direction attachment, Properties properties) {
        super(standingBlock, wallBlock, attachment, properties);
    }
}
