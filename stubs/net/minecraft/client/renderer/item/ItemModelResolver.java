// Stand-in for Minecraft's ItemModelResolver: only what fenrira calls.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
    /** Fills the render state with the stack to draw (no item models exist here, so the stack is the model). */
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level,
            LivingEntity owner, int seed) {
        state.clear();
        if (!stack.isEmpty()) {
            state.stack = stack.copy();
        }
    }
}
