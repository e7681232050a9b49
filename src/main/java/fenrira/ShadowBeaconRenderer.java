package fenrira;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Shadow beacon beam. Draws four four-sided column meshes: an opaque core, a
 * translucent streaked shell and two translucent glow layers. Each column
 * ripples over time and tapers to a point at the top; its size scales with
 * the beacon's openness.
 */
public class ShadowBeaconRenderer
        implements BlockEntityRenderer<ShadowBeaconBlockEntity, ShadowBeaconRenderer.ShadowBeaconRenderState> {

    /**
     * Same texture as the core and inner glow; the streaked shell uses STREAK_TEXTURE instead.
     */
    public static final Identifier BEAM_TEXTURE = Identifier.fromNamespaceAndPath("fenrira",
        "textures/entity/shadow_beam.png");
    public static final Identifier STREAK_TEXTURE = Identifier.fromNamespaceAndPath("fenrira",
        "textures/entity/shadow_beam_streaks.png");

    /**
     * The boolean selects the translucent variant, so the core draws opaque and the other three
     * layers blend.
     */
    private static final RenderType SOLID = RenderTypes.beaconBeam(BEAM_TEXTURE, false);
    private static final RenderType TONGUES = RenderTypes.beaconBeam(STREAK_TEXTURE, true);
    private static final RenderType GLOW = RenderTypes.beaconBeam(BEAM_TEXTURE, true);

    /**
     * Full alpha, and this colour never goes through alpha(), so openness changes only the core's
     * size, never its opacity.
     */
    private static final int CORE_COLOR = 0xFF07060D;
    private static final int TONGUE_COLOR = 0xFF3F37A0;
    private static final int RIM_INNER_COLOR = 0x44362F8A;
    private static final int RIM_OUTER_COLOR = 0x30362F8A;

    /**
     * Must stay a multiple of SEGMENT so the last segment ends exactly at the top, where the taper
     * reaches zero; 512 / 4 gives 128 segments per mesh.
     */
    private static final int BEAM_HEIGHT = 512;
    /**
     * The radius shrinks linearly over the top 64 blocks: factor 1 at y=448, 0.5 at y=480 and 0 at
     * y=512.
     */
    private static final float TOP_TAPER = 64F;
    private static final int SEGMENT = 4;
    // corner distance of a unit square's diagonal
    private static final float SQRT2 = 1.4142135F;

    /**
     * Maximum block and sky light in packed lightmap form, so the beam ignores world lighting.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;

    public ShadowBeaconRenderer(BlockEntityRendererProvider.Context context) {
    }

    public static class ShadowBeaconRenderState extends BlockEntityRenderState {
        public float time;
        public float openness;
    }

    @Override
    public ShadowBeaconRenderState createRenderState() {
        return new ShadowBeaconRenderState();
    }

    @Override
    public void extractRenderState(ShadowBeaconBlockEntity blockEntity, ShadowBeaconRenderState state,
            float partialTick, Vec3 camera, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        BlockEntityRenderState.extractBase(blockEntity, state, breakProgress);
        state.openness = blockEntity.openness(partialTick);
        // With no level, the animation stays at time 0 plus the partial tick.
        long gameTime = blockEntity.getLevel() != null ? blockEntity.getLevel().getGameTime() : 0L;
        // The wrap keeps the float small enough to hold the partial-tick fraction; the ripples
        // restart at each wrap.
        state.time = gameTime % 40000L + partialTick;
    }

    @Override
    public void submit(ShadowBeaconRenderState state, PoseStack poseStack, SubmitNodeCollector collector,
            CameraRenderState camera) {
        float openness = state.openness;
        // A closed or nearly closed beacon submits no geometry at all.
        if (openness <= 0.001F) {
            return;
        }
        float time = state.time;
        // Paired with popPose below so the translate doesn't reach later renderers.
        poseStack.pushPose();
        // beam starts at the horizontal center of the block, near its top
        poseStack.translate(0.5F, 0.9F, 0.5F);

        // 1: the solid inner pillar
        collector.submitCustomGeometry(poseStack, SOLID,
            (entry, buffer) -> emitBeam(entry, buffer, time, 1.7F * openness, CORE_COLOR,
                false, 0.06F, 0.008F, 0.0F, false));

        // 2: the streaked shell, its U coordinate swaying with height
        collector.submitCustomGeometry(poseStack, TONGUES,
            (entry, buffer) -> emitBeam(entry, buffer, time, 1.8F * openness,
                alpha(TONGUE_COLOR, openness), true, 0.05F, 0.007F, 0.3F, false));

        // 3-4: the two outer glow layers
        collector.submitCustomGeometry(poseStack, GLOW, (entry, buffer) -> {
            // Both glow meshes share one submission; the wider outer layer is emitted first.
            emitBeam(entry, buffer, time, 2.5F * openness, alpha(RIM_OUTER_COLOR, openness),
                true, 0.02F, 0.002F, 0.0F, true);
            emitBeam(entry, buffer, time, 2.05F * openness, alpha(RIM_INNER_COLOR, openness),
                true, 0.02F, 0.003F, 0.0F, true);
        });
        poseStack.popPose();
    }

    /**
     * The column's radius at a height: a quick swell at the base, a taper over
     * the top stretch, multiplied by two travelling ripples.
     */
    private static float radius(float y, float time) {
        // The swell completes over the first 9 blocks as a quadratic ease-out: y=0 gives 0.04,
        // y=4.5 gives 0.04 + 0.96 * 0.75 = 0.76.
        float t = Math.min(1F, y / 9F);
        float swell = 0.04F + 0.96F * (1F - (1F - t) * (1F - t));
        // Stays 1 below y=448 and falls to 0 at the top.
        float taper = Math.min(1F, (BEAM_HEIGHT - y) / TOP_TAPER);
        // Stays between 0.74 and 1.26, so the radius never turns negative.
        float ripple = 1F
            + 0.16F * Mth.sin(y * 0.26F - time * 0.045F)
            + 0.10F * Mth.sin(y * 0.085F - time * 0.017F);
        return swell * taper * ripple;
    }

    /**
     * One beam mesh, built in segments up to the beam height. Each segment has
     * four side faces between the corners at 45, 135, 225 and 315 degrees. V
     * follows height and scrolls with time; U sways by {@code spin}.
     * {@code reverse} flips the winding of the faces.
     */
    private static void emitBeam(PoseStack.Pose pose, VertexConsumer vc, float time, float scale,
            int color, boolean fade, float vSlope, float vDrift, float spin, boolean reverse) {
        // The base radius is only 0.04 of full size, so the column starts nearly as a point.
        float prevRadius = radius(0, time) * scale;
        float prevDrift = spin * Mth.sin(-time * 0.03F);
        for (int y = 0; y < BEAM_HEIGHT; y += SEGMENT) {
            float nextY = y + SEGMENT;
            float nextRadius = radius(nextY, time) * scale;
            // V at the segment's lower edge (y) and at its upper edge (nextY); subtracting time
            // makes the texture scroll along the beam.
            float vTop = y * vSlope - time * vDrift;
            float vBottom = nextY * vSlope - time * vDrift;
            // sideways U offset, varying with height and time
            float drift = spin * Mth.sin(nextY * 0.21F - time * 0.03F);
            // Colour is computed per edge so alpha interpolates smoothly across each segment.
            int topColor = fade ? fadeColor(color, y) : color;
            int bottomColor = fade ? fadeColor(color, nextY) : color;
            for (int slice = 0; slice < 4; slice++) {
                // Scaling by SQRT2 puts the corners at (±1, ±1) * radius: at 45 degrees, cos =
                // 0.7071 and 0.7071 * 1.4142 = 1, so each face's half-width equals the radius.
                float angleFrom = (slice + 0.5F) * (Mth.PI / 2F);
                float angleTo = (slice + 1.5F) * (Mth.PI / 2F);
                float tx1 = Mth.cos(angleFrom) * SQRT2;
                float tz1 = Mth.sin(angleFrom) * SQRT2;
                float tx2 = Mth.cos(angleTo) * SQRT2;
                float tz2 = Mth.sin(angleTo) * SQRT2;
                // Same four corners in the opposite order, giving the face the opposite winding.
                if (reverse) {
                    vert(pose, vc, tx1 * prevRadius, y, tz1 * prevRadius, prevDrift, vTop, topColor);
                    vert(pose, vc, tx2 * prevRadius, y, tz2 * prevRadius, 1F + prevDrift, vTop, topColor);
                    vert(pose, vc, tx2 * nextRadius, nextY, tz2 * nextRadius, 1F + drift, vBottom, bottomColor);
                    vert(pose, vc, tx1 * nextRadius, nextY, tz1 * nextRadius, drift, vBottom, bottomColor);
                } else {
                    vert(pose, vc, tx1 * prevRadius, y, tz1 * prevRadius, prevDrift, vTop, topColor);
                    vert(pose, vc, tx1 * nextRadius, nextY, tz1 * nextRadius, drift, vBottom, bottomColor);
                    vert(pose, vc, tx2 * nextRadius, nextY, tz2 * nextRadius, 1F + drift, vBottom, bottomColor);
                    vert(pose, vc, tx2 * prevRadius, y, tz2 * prevRadius, 1F + prevDrift, vTop, topColor);
                }
            }
            // Carried forward so each segment's lower edge matches the previous upper edge
            // exactly, leaving no seams.
            prevRadius = nextRadius;
            prevDrift = drift;
        }
    }

    private static int alpha(int color, float openness) {
        // The unsigned shift keeps an alpha of 0xFF as 255 instead of a negative value.
        int base = color >>> 24;
        // For example, RIM_INNER_COLOR's 0x44 (68) at openness 0.5 becomes 34 (0x22); RGB is kept
        // unchanged.
        int alpha = (int) (base * Mth.clamp(openness, 0F, 1F));
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    /** Above a fixed height, the alpha fades linearly to zero at the top of the beam. */
    private static int fadeColor(int color, float y) {
        // For example, at y=400 the factor is 1 - 112 / 224 = 0.5, so alpha is halved.
        float fadeStart = 288F;
        if (y < fadeStart) {
            return color;
        }
        // Clamped so a y past the beam height cannot produce a negative alpha.
        float fade = Math.max(0F, 1F - (y - fadeStart) / (BEAM_HEIGHT - fadeStart));
        int alpha = (int) ((color >>> 24) * fade);
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    private static void vert(PoseStack.Pose pose, VertexConsumer vc, float x, float y, float z,
            float u, float v, int color) {
        vc.addVertex(pose, x, y, z)
            .setColor(color)
            .setUv(u, v)
            .setOverlay(OverlayTexture.NO_OVERLAY)
            .setLight(FULL_BRIGHT)
            .setNormal(pose, 0F, 1F, 0F);
    }

    @Override
    public boolean shouldRenderOffScreen() {
        // The beam reaches far beyond the block, so it must keep rendering when the block itself
        // is out of view.
        return true;
    }

    @Override
    public int getViewDistance() {
        return 256;
    }

    @Override
    public boolean shouldRender(ShadowBeaconBlockEntity blockEntity, Vec3 camera) {
        // Only horizontal distance counts, because Y is zeroed on both sides; a camera high above
        // the beam still sees it within 256 blocks.
        return Vec3.atCenterOf(blockEntity.getBlockPos()).multiply(1D, 0D, 1D)
            .closerThan(camera.multiply(1D, 0D, 1D), getViewDistance());
    }
}
