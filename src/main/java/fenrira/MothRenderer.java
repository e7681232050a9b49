/*
 * Draws the moth with MothModel at 1.3 times size and a 0.2 shadow, copying the tick-based flap
 * time and the variant into the render state each frame and choosing the texture from that
 * variant.
 */
package fenrira;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class MothRenderer extends MobRenderer<MothEntity, MothRenderState, MothModel> {
    private static final float SCALE = 1.3f;
    /**
     * Order must follow the variant constants: index 0 white, 1 pink, 2 blue.
     */
    private static final Identifier[] TEXTURES = {
            Identifier.fromNamespaceAndPath("fenrira", "textures/entity/moth/white.png"),
            Identifier.fromNamespaceAndPath("fenrira", "textures/entity/moth/pink.png"),
            Identifier.fromNamespaceAndPath("fenrira", "textures/entity/moth/blue.png")
    };

    public MothRenderer(EntityRendererProvider.Context context) {
        super(context, new MothModel(context.bakeLayer(ModEntitiesClient.MOTH_LAYER)), 0.2f);
    }

    @Override
    protected void scale(MothRenderState state, PoseStack poseStack) {
        poseStack.scale(SCALE, SCALE, SCALE);
    }

    @Override
    public MothRenderState createRenderState() {
        return new MothRenderState();
    }

    @Override
    public void extractRenderState(MothEntity entity, MothRenderState state,
            float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Adding partialTicks to the whole tick count gives a time that advances smoothly between
        // ticks, so the wing beat does not step.
        state.flap = entity.tickCount + partialTicks;
        state.variant = entity.getVariant();
    }

    @Override
    public Identifier getTextureLocation(MothRenderState state) {
        int variant = state.variant;
        // Any variant outside 0..2 falls back to the white texture instead of indexing past the
        // array.
        if (variant < 0 || variant >= TEXTURES.length) {
            variant = MothEntity.VARIANT_WHITE;
        }
        return TEXTURES[variant];
    }
}
