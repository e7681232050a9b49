// Stand-in for GeckoLib's GeoRenderState: only what fenrira calls.
package com.geckolib.renderer.base;

/** The render state GeckoLib models read their resources by. */
public interface GeoRenderState {
}
