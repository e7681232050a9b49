// Stand-in for Minecraft's ModelFeatureRenderer: only what fenrira uses.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    /** A block's breaking progress drawn over its model (0-9). */
    public record CrumblingOverlay(int progress) {
    }
}
