/*
 * Carries the flap phase, in ticks, from the renderer to the model.
 */
package fenrira;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class PixieRenderState extends LivingEntityRenderState {
    public float flap;
}
