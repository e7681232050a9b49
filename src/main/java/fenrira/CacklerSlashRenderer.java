/*
 * Renders a slash entity as a flat, full-bright quad turned to face the camera. The quad's texture
 * is a vertical strip of four frames, shown one frame per two ticks of age. The chosen frame sets
 * the quad's V range, and the quad is drawn through a deferred geometry callback under the rotated
 * pose.
 */
package fenrira;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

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
 * Draws a Cackler slash: a camera-facing quad that steps through a four-frame flipbook.
 */
public class CacklerSlashRenderer extends EntityRenderer<CacklerSlash, EntityRenderState> {

    /**
     * The texture is read as four equal frames stacked top to bottom, each taking a quarter of its
     * height.
     */
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("fenrira", "textures/entity/cackler_slash.png");
    private static final RenderType RENDER_TYPE = RenderTypes.entityCutout(TEXTURE);

    private static final int FRAMES = 4;
    /**
     * With these half sizes the quad spans 4.4 by 5.66 blocks, centred on the entity position.
     */
    private static final float HALF_WIDTH = 2.2F;
    private static final float HALF_HEIGHT = 2.83F;
    /**
     * Half a texel on a 128-wide texture, pulled in from both U edges so sampling stays off the
     * texture border.
     */
    private static final float U_INSET = 0.5F / 128.0F;
    /**
     * Trimmed from both ends of each frame's V range, so sampling stays inside the frame instead
     * of catching a row of the neighbouring frame.
     */
    private static final float V_INSET = 0.00078125F;
    // Full brightness.
    private static final int FULL_BRIGHT = 0x00F000F0;

    public CacklerSlashRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    @Override
    public void submit(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraState) {
        poseStack.pushPose();
        // Face the camera.
        poseStack.mulPose(cameraState.orientation);

        // Choose the frame for this tick (2 ticks each).
        int frame = Math.min(FRAMES - 1, (int) (state.ageInTicks / 2.0F));
        // Example: at ageInTicks 5.3 the frame is 2, so V runs from 0.5 + V_INSET to 0.75 -
        // V_INSET. From age 6 on, the clamp holds frame 3.
        float v0 = frame / (float) FRAMES + V_INSET;
        float v1 = (frame + 1) / (float) FRAMES - V_INSET;

        submitNodeCollector.submitCustomGeometry(poseStack, RENDER_TYPE, (pose, vertexConsumer) -> {
            // Corners go bottom-left, bottom-right, top-right, top-left. The bottom edge takes v1
            // because V grows downward in the texture.
            vert(pose, vertexConsumer, -HALF_WIDTH, -HALF_HEIGHT, U_INSET, v1);
            vert(pose, vertexConsumer, HALF_WIDTH, -HALF_HEIGHT, 1.0F - U_INSET, v1);
            vert(pose, vertexConsumer, HALF_WIDTH, HALF_HEIGHT, 1.0F - U_INSET, v0);
            vert(pose, vertexConsumer, -HALF_WIDTH, HALF_HEIGHT, U_INSET, v0);
        });
        // Popping before super.submit keeps the camera rotation out of anything the base renderer
        // draws.
        poseStack.popPose();
        super.submit(state, poseStack, submitNodeCollector, cameraState);
    }

    private static void vert(PoseStack.Pose pose, VertexConsumer consumer, float x, float y, float u, float v) {
        consumer.addVertex(pose, x, y, 0.0F)
                .setColor(0xFFFFFFFF)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_BRIGHT)
                .setNormal(pose, 0.0F, 0.0F, 1.0F);
    }
}
