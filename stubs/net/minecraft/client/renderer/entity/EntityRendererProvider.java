// Stand-in for Minecraft's EntityRendererProvider: only what fenrira calls.
package net.minecraft.client.renderer.entity;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        private final Map<ModelLayerLocation, ? extends Supplier<LayerDefinition>> layers;

        /** layers: the definitions registered for each layer (RegisterLayerDefinitions). */
        public Context(Map<ModelLayerLocation, ? extends Supplier<LayerDefinition>> layers) {
            this.layers = layers;
        }

        /**
         * Bakes a fresh part tree for the layer. Vanilla's own layer definitions are game data that is
         * not shipped with the stand-ins, so an unregistered minecraft layer bakes as a bare root.
         */
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            Supplier<LayerDefinition> definition = layers.get(layer);
            if (definition != null) {
                return definition.get().bakeRoot();
            }
            if ("minecraft".equals(layer.model().getNamespace())) {
                return new ModelPart(List.of(), Map.of());
            }
            throw new IllegalArgumentException("No model for layer " + layer);
        }
    }
}
