package fenrira;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.resources.Identifier;

/**
 * Per-urn GeoModel: the constructor precomputes the model, texture and animation
 * {@link Identifier}s from a base name, so each renderer gets a model bound to its own resources.
 */
public class UrnGeoModel<T extends GeoAnimatable> extends GeoModel<T> {

    private final Identifier model;
    private final Identifier texture;
    private final Identifier animation;

    /**
     * For name "urn": model and animation are both fenrira:block/urn, and the texture is
     * fenrira:textures/block/urn.png.
     */
    public UrnGeoModel(String name) {
        this.model = Identifier.fromNamespaceAndPath("fenrira", "block/" + name);
        this.animation = Identifier.fromNamespaceAndPath("fenrira", "block/" + name);
        this.texture = Identifier.fromNamespaceAndPath("fenrira", "textures/block/" + name + ".png");
    }

    @Override
    public Identifier getModelResource(final GeoRenderState renderState) {
        return this.model;
    }

    @Override
    public Identifier getTextureResource(final GeoRenderState renderState) {
        return this.texture;
    }

    @Override
    public Identifier getAnimationResource(final T animatable) {
        return this.animation;
    }
}
