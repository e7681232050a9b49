// Stand-in for Minecraft's MobRenderer (LivingEntityRenderer folded in): only what fenrira calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> {
    protected final M model;

    /**
     * The shadow radius is dropped here; Minecraft's renderer keeps it for the entity's shadow.
     */
    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public abstract Identifier getTextureLocation(S state);

    protected void scale(S state, PoseStack poseStack) {
    }

    /** Adds the walk animation to what the base renderer copies. */
    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.walkAnimationPos = entity.walkAnimation.position(partialTick);
        state.walkAnimationSpeed = entity.walkAnimation.speed(partialTick);
    }

    /** Scales, animates the model from the state and submits it with the state's texture. */
    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        scale(state, poseStack);
        model.setupAnim(state);
        // Light is fixed at 0, and Minecraft's body-yaw turn and upside-down flip before the model
        // are skipped.
        collector.submitModel(model, poseStack, RenderTypes.entityCutout(getTextureLocation(state)), 0);
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }
}
