// Stand-in for Minecraft's AbstractBoatRenderer: only what fenrira calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

/** Typed on Entity since the stand-in boats and chest boats share no boat base class. */
public abstract class AbstractBoatRenderer extends EntityRenderer<Entity, BoatRenderState> {
    private final Identifier texture;

    public AbstractBoatRenderer(EntityRendererProvider.Context context, Identifier texture) {
        super(context);
        this.texture = texture;
    }

    protected abstract EntityModel<BoatRenderState> model();

    @Override
    public BoatRenderState createRenderState() {
        return new BoatRenderState();
    }

    @Override
    public void submit(BoatRenderState state, PoseStack poseStack, SubmitNodeCollector collector,
            CameraRenderState camera) {
        EntityModel<BoatRenderState> model = model();
        model.setupAnim(state);
        // Submits with no transform and light 0; Minecraft's boat renderer first lifts, turns by
        // yaw, wobbles on hurt, flips the pose and uses the state's light.
        collector.submitModel(model, poseStack, RenderTypes.entityCutout(texture), 0);
        super.submit(state, poseStack, collector, camera);
    }
}
