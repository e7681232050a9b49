/*
 * Draws each thrown black star as one square quad that faces the camera, spins as it ages and
 * shows one frame of a 16-frame vertical strip at full brightness. submit pushes a pose, applies
 * the camera orientation and then the spin, picks the frame from the age, queues the quad through
 * vert, pops the pose and then hands off to the base renderer.
 */
package fenrira;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * Renders the thrown black star as a spinning, camera-facing, full-bright sprite animated from a
 * vertical strip of frames.
 */
public class BlackStarRenderer extends EntityRenderer<ThrownBlackStar, EntityRenderState> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(FenriRa.MODID, "textures/entity/black_star.png");
    private static final RenderType RENDER_TYPE = RenderTypes.entityCutout(TEXTURE);
    private static final int FRAMES = 16;
    private static final int FRAME_TIME = 2; // ticks per frame
    private static final float HALF_SIZE = 0.8F;
    private static final float SPIN_DEGREES_PER_TICK = 4.0F;
    /**
     * Packed light with block and sky light both at their maximum, so the star looks the same in
     * darkness.
     */
    private static final int FULL_BRIGHT = 15728880;

    public BlackStarRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    @Override
    public void submit(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        // Camera orientation goes first so the Z spin that follows turns the quad within the view
        // plane.
        poseStack.mulPose(camera.orientation);
        poseStack.mulPose(Axis.ZP.rotationDegrees(state.ageInTicks * SPIN_DEGREES_PER_TICK));
        // At age 37, 37 / 2 = 18.5 truncates to 18, and 18 % 16 = 2, so v0 = 0.125 and v1 =
        // 0.1875; the strip loops every 32 ticks.
        int frame = (int)(state.ageInTicks / FRAME_TIME) % FRAMES;
        float v0 = frame / (float)FRAMES;//frame=0,v0=0,v1=1/16
        float v1 = (frame + 1) / (float)FRAMES;

        collector.submitCustomGeometry(poseStack, RENDER_TYPE, (pose, buffer) -> {
            // Bottom corners take v1 and top corners v0 because texture V grows downward, which
            // keeps the frame upright; the quad is 1.6 blocks across.
            vert(pose, buffer, -HALF_SIZE, -HALF_SIZE, 0.0F, v1);
            vert(pose, buffer, HALF_SIZE, -HALF_SIZE, 1.0F, v1);
            vert(pose, buffer, HALF_SIZE, HALF_SIZE, 1.0F, v0);
            vert(pose, buffer, -HALF_SIZE, HALF_SIZE, 0.0F, v0);
        });
        poseStack.popPose();
        // Called after popPose so the base renderer gets the pose stack without the billboard and
        // spin.
        super.submit(state, poseStack, collector, camera);
    }

    private static void vert(PoseStack.Pose pose, VertexConsumer buffer, float x, float y, float u, float v) {
        buffer.addVertex(pose, x, y, 0.0F)
            .setColor(0xFFFFFFFF)
            .setUv(u, v)
            .setOverlay(OverlayTexture.NO_OVERLAY)
            .setLight(FULL_BRIGHT)
            .setNormal(pose, 0.0F, 0.0F, 1.0F);
    }
}
