/*
 * Carries the moth's flap time and variant from entity to model and texture lookup.
 */
package fenrira;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class MothRenderState extends LivingEntityRenderState {
    public float flap;
    public int variant;
}
