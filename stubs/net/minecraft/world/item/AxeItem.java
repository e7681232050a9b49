// Stand-in for Minecraft's AxeItem: only what fenrira calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;

public class AxeItem extends Item {
    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.tool(material, attackDamage, attackSpeed, 1));
    }

    /** Strips the clicked block through its tool-modified state (NeoForge's hook), if it has one. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockState stripped = context.getLevel().getBlockState(context.getClickedPos())
            .getToolModifiedState(context, ItemAbilities.AXE_STRIP, false);
        if (stripped == null) {
            return InteractionResult.PASS;
        }
        context.getLevel().setBlock(context.getClickedPos(), stripped, 11);
        return InteractionResult.SUCCESS;
    }
}
