/*
 * Draws loftwood boats and chest boats with the vanilla boat geometry baked from the given model
 * layer. The texture path is built from the variant name and the chest flag. For example,
 * "loftwood" with chest true maps to fenrira:textures/entity/chest_boat/loftwood.png.
 */
package fenrira;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.object.boat.BoatModel;
import net.minecraft.client.renderer.entity.AbstractBoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renders a loftwood boat or chest boat using the vanilla boat model geometry.
 */
public class LoftwoodBoatRenderer extends AbstractBoatRenderer {

    /**
     * Baked once per renderer instance in the constructor and returned on every call to model().
     */
    private final EntityModel<BoatRenderState> model;

    public LoftwoodBoatRenderer(EntityRendererProvider.Context context, ModelLayerLocation modelLayer,
                                String variantName, boolean chest) {
        super(context,
                Identifier.fromNamespaceAndPath("fenrira",
                        "textures/entity/" + (chest ? "chest_boat/" : "boat/") + variantName + ".png"));
        this.model = new BoatModel(context.bakeLayer(modelLayer));
    }

    @Override
    protected EntityModel<BoatRenderState> model() {
        return this.model;
    }
}
