// Stand-in for GeckoLib's DefaultedItemGeoModel: only what fenrira calls.
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.resources.Identifier;

/** Item model whose resources follow GeckoLib's folder layout for the given path. */
public class DefaultedItemGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final Identifier model;
    private final Identifier texture;
    private final Identifier animation;

    public DefaultedItemGeoModel(Identifier assetPath) {
        String ns = assetPath.getNamespace();
        String path = assetPath.getPath();
        this.model = Identifier.fromNamespaceAndPath(ns, "geckolib/models/item/" + path);
        this.texture = Identifier.fromNamespaceAndPath(ns, "textures/item/" + path + ".png");
        this.animation = Identifier.fromNamespaceAndPath(ns, "geckolib/animations/item/" + path);
    }

    @Override
    public Identifier getModelResource(GeoRenderState renderState) {
        return model;
    }

    @Override
    public Identifier getTextureResource(GeoRenderState renderState) {
        return texture;
    }

    @Override
    public Identifier getAnimationResource(T animatable) {
        return animation;
    }
}
