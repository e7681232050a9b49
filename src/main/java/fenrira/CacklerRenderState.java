package fenrira;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * Render-state data extracted from a CacklerEntity each frame: the boss
 * phase and the current animation.
 */
public class CacklerRenderState extends EntityRenderState {
    /**
     * Matches the entity's synced defaults until the first extraction.
     */
    public int phase = 1;
    public int anim = CacklerEntity.ANIM_IDLE;
}
