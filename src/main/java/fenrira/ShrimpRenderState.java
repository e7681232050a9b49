package fenrira;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Render state for the shrimp model. The renderer copies the hurt amount from the entity into {@code hurt}.
 */
public class ShrimpRenderState extends LivingEntityRenderState {

    /**
     * Runs from 0 when unhurt up to about hurtTime/10 at the start of a hit.
     */
    public float hurt;
}
