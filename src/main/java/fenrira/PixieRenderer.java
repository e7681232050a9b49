/*
 * Renders the pixie: bakes PixieModel from its layer, fills a PixieRenderState each frame, and
 * gives every pixie one texture.
 */
package fenrira;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class PixieRenderer extends MobRenderer<PixieEntity, PixieRenderState, PixieModel> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("fenrira", "textures/entity/pixie.png");

    public PixieRenderer(EntityRendererProvider.Context context) {
        // The last argument is the shadow radius, 0.2.
        super(context, new PixieModel(context.bakeLayer(ModEntitiesClient.PIXIE_LAYER)), 0.2f);
    }

    @Override
    public PixieRenderState createRenderState() {
        return new PixieRenderState();
    }

    @Override
    public void extractRenderState(PixieEntity entity, PixieRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Adding the partial tick keeps the wing flap smooth between game ticks.
        state.flap = entity.tickCount + partialTick;
    }

    @Override
    public Identifier getTextureLocation(PixieRenderState state) {
        return TEXTURE;
    }
}
