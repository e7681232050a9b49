package fenrira;

import com.geckolib.renderer.GeoBlockRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Renders an urn via the base GeckoLib pipeline, adding the seated gem on top once the urn has
 * woken.
 *
 * The gem is drawn separately rather than baked into the model so it can rise out of the urn as
 * it wakes. It uses the gem item's ground model, rises and grows with
 * {@link UrnBlockEntity#gemLift}, and spins with world time.
 */
public class UrnRenderer extends GeoBlockRenderer<UrnBlockEntity, UrnRenderer.UrnRenderState> {

    /** Height the gem rises from. */
    private static final float BASE_Y = 0.88f;

    /** How far the gem climbs at full wake. */
    private static final float RISE = 0.34f;

    /** Gem scale at full wake. */
    private static final float GEM_SCALE = 0.45f;

    /** Spin speed in degrees per tick. */
    private static final float SPIN_DEGREES_PER_TICK = 2.0f;

    /** Wake factor at or below which the gem isn't drawn. */
    private static final float VISIBLE_LIFT = 0.01f;

    private final ItemModelResolver itemModels;

    public UrnRenderer(BlockEntityRendererProvider.Context context, String name) {
        super(context, new UrnGeoModel<>(name));
        this.itemModels = context.itemModelResolver();
    }

    /** What the renderer needs from the block entity, copied out once per frame. */
    public static class UrnRenderState extends BlockEntityRenderState {

        public final ItemStackRenderState gem = new ItemStackRenderState();

        /** Eased wake factor, {@link UrnBlockEntity#gemLift}. */
        public float lift;

        /** Game time, wrapped to keep float precision, plus the partial tick. */
        public float spin;
    }

    @Override
    public UrnRenderState createRenderState() {
        return new UrnRenderState();
    }

    @Override
    public void extractRenderState(UrnBlockEntity blockEntity, UrnRenderState state, float partialTick,
            Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        super.extractRenderState(blockEntity, state, partialTick, cameraPos, crumblingOverlay);

        // Cleared every frame so a taken gem or a sleeping urn stops drawing. submit skips when
        // this stays empty.
        state.gem.clear();
        state.lift = blockEntity.gemLift(partialTick);
        Level level = blockEntity.getLevel();
        // No gem to draw without a level, a seated gem, or a visible lift.
        if (level == null || blockEntity.getGem() < 0 || state.lift <= VISIBLE_LIFT){
            return;
        }
        // 36000 ticks at 2 degrees per tick is 72000 degrees, exactly 200 turns, so the wrap
        // causes no visible jump.
        state.spin = level.getGameTime() % 36000L + partialTick;

        itemModels.updateForTopItem(state.gem,
                new ItemStack(ModItems.GEM_ITEMS.get(blockEntity.getGem()).get()),
                ItemDisplayContext.GROUND, level, null, 0);
    }

    @Override
    public void submit(UrnRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
            CameraRenderState cameraRenderState) {
        super.submit(state, poseStack, submitNodeCollector, cameraRenderState);

        // Nothing to draw when extractRenderState returned early.
        if (state.gem.isEmpty()) return;
        poseStack.pushPose();
        // Centre of the block, raised by the eased wake factor.
        poseStack.translate(0.5f, BASE_Y + state.lift * RISE, 0.5f);
        // Size grows with lift as well. At lift 0.5 the gem is scaled 0.225 and sits at height
        // 0.88 + 0.17 = 1.05.
        poseStack.scale(state.lift * GEM_SCALE, state.lift * GEM_SCALE, state.lift * GEM_SCALE);
        poseStack.mulPose(Axis.YP.rotationDegrees(state.spin * SPIN_DEGREES_PER_TICK));
        state.gem.submit(poseStack, submitNodeCollector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        poseStack.popPose();
    }
}
