// Stand-in for Minecraft's LayerDefinition: only what fenrira calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) {
        this.mesh = mesh;
    }

    /** The texture size only matters to the real renderer, which is not rebuilt here. */
    public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh);
    }

    /** Builds a fresh part tree from the mesh. */
    public ModelPart bakeRoot() {
        return mesh.getRoot().bake();
    }
}
