/*
 * Draws the boss as one 5.4-block square that always faces the camera, textured from one of two
 * 8-frame vertical sheets picked by the synced phase. extractRenderState copies phase and
 * animation from the entity. submit bobs the pose, turns it to the camera, works out the frame's V
 * range and hands four vertices to the collector.
 */
package fenrira;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * Camera-facing, fully lit quad for the Cackler. Each phase has its own
 * sheet of 8 frames stacked vertically; the frame is picked from the phase,
 * the current animation and state.ageInTicks. The quad bobs gently up and
 * down.
 */
public class CacklerRenderer extends EntityRenderer<CacklerEntity, CacklerRenderState> {
    private static final Identifier TEXTURE_P1 = Identifier.fromNamespaceAndPath("fenrira", "textures/entity/cackler.png");
    private static final Identifier TEXTURE_P2 = Identifier.fromNamespaceAndPath("fenrira", "textures/entity/cackler_eye.png");
    /**
     * Cutout render types built once per sheet, so transparent texels are not drawn.
     */
    private static final RenderType RENDER_P1 = RenderTypes.entityCutout(TEXTURE_P1);
    private static final RenderType RENDER_P2 = RenderTypes.entityCutout(TEXTURE_P2);

    // 8 vertical frames stacked in each sheet
    private static final int FRAMES = 8;
    /**
     * Half the side length, so the quad is 5.4 blocks across.
     */
    private static final float HALF_SIZE = 2.7f;
    // Small UV insets so the quad edges don't sample neighbouring texels/frames.
    private static final float U_INSET = 1.0f / 256.0f;
    private static final float V_INSET = 1.0f / 2048.0f;
    /**
     * Quad centre above the feet, the same 1.1 offset the entity uses for its particles.
     */
    private static final float CENTER_Y = 1.1f;
    /**
     * Packed light given to every vertex so the sprite ignores world lighting.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public CacklerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public CacklerRenderState createRenderState() {
        return new CacklerRenderState();
    }

    @Override
    public void extractRenderState(CacklerEntity entity, CacklerRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Only these two synced values drive the texture and frame choice.
        state.phase = entity.getPhase();
        state.anim = entity.getAnim();
    }

    @Override
    public void submit(CacklerRenderState state, PoseStack poseStack,
                       SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        // Bobs ±0.06 blocks, with a period of about 52 ticks (2π / 0.12).
        poseStack.translate(0.0F, CENTER_Y + Mth.sin(state.ageInTicks * 0.12F) * 0.06F, 0.0F);
        // Rotating by the camera orientation makes the quad face the viewer.
        poseStack.mulPose(camera.orientation);

        RenderType rt;
        int frame;
        // For example, at ageInTicks 13 an idle phase-1 boss shows frame 13 / 3 = 4 mod 4 = 0, and
        // a laughing one shows frame 4 + 6 mod 4 = 6.
        if (state.phase == 1) {
            rt = RENDER_P1;
            // Laugh cycles frames 4-7 at 2 ticks each; otherwise frames 0-3 at 3 ticks each.
            frame = state.anim == CacklerEntity.ANIM_LAUGH
                    ? 4 + (int) (state.ageInTicks / 2.0f) % 4
                    : (int) (state.ageInTicks / 3.0f) % (FRAMES / 2);
        } else {
            rt = RENDER_P2;
            // Wind-up alternates frames 6-7; otherwise frames 0-3 at 4 ticks each.
            frame = state.anim == CacklerEntity.ANIM_WINDUP
                    ? (FRAMES - 2) + (int) (state.ageInTicks / 2.0f) % 2
                    : (int) (state.ageInTicks / 4.0f) % (FRAMES / 2);
        }
        // Each frame spans one eighth of the sheet height; frame 6 gives v0 = 0.75 + 1/2048 and v1
        // = 0.875 − 1/2048.
        float v0 = frame / (float) FRAMES + V_INSET;
        float v1 = (frame + 1) / (float) FRAMES - V_INSET;
        float u0 = U_INSET;
        float u1 = 1.0f - U_INSET;

        collector.submitCustomGeometry(poseStack, rt, (pose, consumer) -> {
            // Bottom corners take v1 and top corners v0, since V grows downward on the sheet.
            vert(pose, consumer, -HALF_SIZE, -HALF_SIZE, u0, v1);
            vert(pose, consumer, HALF_SIZE, -HALF_SIZE, u1, v1);
            vert(pose, consumer, HALF_SIZE, HALF_SIZE, u1, v0);
            vert(pose, consumer, -HALF_SIZE, HALF_SIZE, u0, v0);
        });

        poseStack.popPose();
        // Called after popPose so the base renderer works on the untransformed stack.
        super.submit(state, poseStack, collector, camera);
    }

    private static void vert(PoseStack.Pose pose, VertexConsumer consumer,
                             float x, float y, float u, float v) {
        // A colour of −1 is full white, which leaves the texture colours unchanged.
        consumer.addVertex(pose, x, y, 0.0f)
                .setColor(-1)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_BRIGHT)
                .setNormal(pose, 0.0f, 0.0f, 1.0f);
    }

}
