/*
 * Plants a palm by handing the whole placement context to a configured feature looked up by key,
 * but only when the block under the origin carries the sand tag. The result reports whether
 * anything was placed.
 */
package fenrira;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Sea palms: Biomes O' Plenty's palm tree configured feature, planted
 * only on sand.
 */
public class SkyseaPalmFeature extends Feature<NoneFeatureConfiguration> {
    /** BoP's palm tree; when it is not registered, nothing is planted. */
    private static final ResourceKey<ConfiguredFeature<?, ?>> BOP_PALM_TREE = ResourceKey.create(
            Registries.CONFIGURED_FEATURE, Identifier.fromNamespaceAndPath("biomesoplenty", "palm_tree"));

    public SkyseaPalmFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // The sand check comes first, so spots off sand return false without any registry lookup.
        if (!context.level().getBlockState(context.origin().below()).is(BlockTags.SAND)) {
            return false;
        }
        // An unregistered key yields an empty Optional and so false; otherwise the palm's own
        // place result is returned, drawing on this context's level, generator, random and origin.
        return context.level().registryAccess().lookupOrThrow(Registries.CONFIGURED_FEATURE)
                .get(BOP_PALM_TREE)
                .map(palm -> palm.value().place(context.level(), context.chunkGenerator(), context.random(),
                        context.origin()))
                .orElse(false);
    }
}
