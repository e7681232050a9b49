// Stand-in for Minecraft's ModelLayers: only what fenrira calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ModelLayerLocation OAK_BOAT =
            new ModelLayerLocation(Identifier.withDefaultNamespace("boat/oak"), "main");
    public static final ModelLayerLocation OAK_CHEST_BOAT =
            new ModelLayerLocation(Identifier.withDefaultNamespace("chest_boat/oak"), "main");

    private ModelLayers() {
    }
}
