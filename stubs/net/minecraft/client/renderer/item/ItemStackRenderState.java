// Stand-in for Minecraft's ItemStackRenderState: only what fenrira calls.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
    ItemStack stack;

    public void clear() {
        stack = null;
    }

    public boolean isEmpty() {
        return stack == null;
    }

    /**
     * Ignores overlay and outlineColor; Minecraft's state submits its model layers instead.
     */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        if (stack != null) {
            collector.submitItem(stack, poseStack, light);
        }
    }
}
