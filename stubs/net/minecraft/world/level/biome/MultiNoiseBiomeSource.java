// Stand-in for Minecraft's MultiNoiseBiomeSource: each biome sits at a climate parameter point, and a spot gets the
// biome whose point lies nearest to the climate sampled there (the stand-in climate samples humidity only).
package net.minecraft.world.level.biome;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MultiNoiseBiomeSource extends BiomeSource {
    private final Map<Holder<Biome>, Long> humidity = new LinkedHashMap<>();

    /** From a dimension file's biome source: {@code {"biomes": [{"biome": id, "parameters": {"humidity": h}}]}}. */
    public MultiNoiseBiomeSource(Map<String, Object> data) {
        for (Object entry : (List<?>) data.get("biomes")) {
            Map<?, ?> biome = (Map<?, ?>) entry;
            Number point = (Number) ((Map<?, ?>) biome.get("parameters")).get("humidity");
            humidity.put(new Holder.Reference<>(ResourceKey.create(Registries.BIOME, Identifier.parse((String) biome.get("biome"))),
                    new Biome()), (long) (point.doubleValue() * 10000.0));
        }
    }

    @Override
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        long sampled = sampler.sample(quartX, quartY, quartZ).humidity();
        return humidity.keySet().stream().min(Comparator.comparingLong(b -> Math.abs(humidity.get(b) - sampled))).orElseThrow();
    }
}
