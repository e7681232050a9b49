// Stand-in for GeckoLib's GeoRenderProvider: only what fenrira calls.
package com.geckolib.animatable.client;

import com.geckolib.renderer.GeoItemRenderer;

/** Supplies the client renderers of a GeckoLib item. */
public interface GeoRenderProvider {
    default GeoItemRenderer<?> getGeoItemRenderer() {
        return null;
    }
}
