// Stand-in for Minecraft's Feature: only what fenrira calls, plus the configured form a data file gives.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configCodec;

    protected Feature(Codec<FC> configCodec) {
        this.configCodec = configCodec;
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);

    /** This feature with the configuration read from a data file's {@code config} value. */
    public ConfiguredFeature<FC, Feature<FC>> configured(Object config) {
        return new ConfiguredFeature<>(this, configCodec.read(config));
    }
}
