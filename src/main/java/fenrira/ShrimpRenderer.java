/*
 * Connects ShrimpEntity to ShrimpModel. The constructor bakes the model from the shrimp layer with
 * a 0.25 shadow radius. extractRenderState fills the hurt value each frame, and scale shrinks the
 * pose stack before the model draws.
 */
package fenrira;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

/**
 * Draws the ShrimpModel with the shrimp texture, copies the hurt timer into the render state, and scales
 * to 0.95.
 */
public class ShrimpRenderer extends MobRenderer<ShrimpEntity, ShrimpRenderState, ShrimpModel> {
    private static final float SCALE = 0.95F;
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("fenrira", "textures/entity/shrimp.png");

    public ShrimpRenderer(EntityRendererProvider.Context context) {
        // The 0.25F is the shadow radius.
        super(context, new ShrimpModel(context.bakeLayer(ModEntitiesClient.SHRIMP_LAYER)), 0.25F);
    }

    @Override
    protected void scale(ShrimpRenderState state, PoseStack poseStack) {
        poseStack.scale(SCALE, SCALE, SCALE);
    }

    @Override
    public ShrimpRenderState createRenderState() {
        return new ShrimpRenderState();
    }

    @Override
    public void extractRenderState(ShrimpEntity entity, ShrimpRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Hurt timer -> 0..1 flop amount for the hurt animation.
        state.hurt = Math.max(0.0F, (entity.hurtTime - (entity.hurtTime > 0 ? partialTick : 0.0F)) / 10.0F);
    }

    @Override
    public Identifier getTextureLocation(ShrimpRenderState state) {
        return TEXTURE;
    }
}
