// Stand-in for Minecraft's RenderTypes: only what fenrira calls.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {
    }

    /**
     * A new description each call; Minecraft caches one RenderType per texture.
     */
    public static RenderType entityCutout(Identifier texture) {
        return new RenderType("entity_cutout", texture, false);
    }

    public static RenderType beaconBeam(Identifier texture, boolean translucent) {
        return new RenderType("beacon_beam", texture, translucent);
    }
}
