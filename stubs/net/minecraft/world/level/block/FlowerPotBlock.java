// Stand-in for Minecraft's FlowerPotBlock: a pot holding the given plant (air for the empty pot); an empty
// hand takes the plant back out.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Taking the plant out gives it to an empty main hand, else to the inventory, and puts back the
 * plain FLOWER_POT; the empty pot (potted AIR) only answers CONSUME.
 */
public class FlowerPotBlock extends Block {
    private final Block potted;

    public FlowerPotBlock(Block potted, Properties properties) {
        super(properties);
        this.potted = potted;
    }

    public Block getPotted() {
        return potted;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        if (potted == Blocks.AIR) return InteractionResult.CONSUME;
        ItemStack plant = new ItemStack(potted);
        if (player.getMainHandItem().isEmpty()) player.setItemInHand(InteractionHand.MAIN_HAND, plant);
        else player.getInventory().add(plant);
        level.setBlock(pos, Blocks.FLOWER_POT.defaultBlockState(), UPDATE_ALL);
        return InteractionResult.SUCCESS;
    }
}
