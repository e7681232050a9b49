// Stand-in for Minecraft's TreeConfiguration: only the fields a plain tree's data file needs (a simple state provider
// for trunk and foliage, a straight trunk placer and a blob foliage placer); the other fields are not read.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Minecraft's version also holds decorators and minimum size; this stub keeps four values.
 */
public record TreeConfiguration(BlockState trunk, StraightTrunk trunkPlacer, BlockState foliage, BlobFoliage foliagePlacer)
        implements FeatureConfiguration {
    /** {@code {"state": {"Name": "<block id>"}}}: the block's default state. */
    private static final Codec<BlockState> PROVIDER = Codec.STRING.xmap(
            id -> BuiltInRegistries.BLOCK.getValue(Identifier.parse(id)).defaultBlockState(),
            state -> BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString())
            .fieldOf("Name").codec().fieldOf("state").codec();

    public record StraightTrunk(int baseHeight, int heightRandA, int heightRandB) {
        static final Codec<StraightTrunk> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("base_height").forGetter(StraightTrunk::baseHeight),
                Codec.INT.fieldOf("height_rand_a").forGetter(StraightTrunk::heightRandA),
                Codec.INT.fieldOf("height_rand_b").forGetter(StraightTrunk::heightRandB)
        ).apply(i, StraightTrunk::new));
    }

    /**
     * Radius and offset read plain ints only; Minecraft also accepts int provider objects.
     */
    public record BlobFoliage(int radius, int offset, int height) {
        static final Codec<BlobFoliage> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("radius").forGetter(BlobFoliage::radius),
                Codec.INT.fieldOf("offset").forGetter(BlobFoliage::offset),
                Codec.INT.fieldOf("height").forGetter(BlobFoliage::height)
        ).apply(i, BlobFoliage::new));
    }

    public static final Codec<TreeConfiguration> CODEC = new MapCodec<TreeConfiguration>() {
        @Override public void write(TreeConfiguration value, Map<String, Object> into) {
            into.put("trunk_provider", PROVIDER.write(value.trunk()));
            into.put("trunk_placer", StraightTrunk.CODEC.write(value.trunkPlacer()));
            into.put("foliage_provider", PROVIDER.write(value.foliage()));
            into.put("foliage_placer", BlobFoliage.CODEC.write(value.foliagePlacer()));
        }

        @Override public TreeConfiguration read(Map<String, Object> from) {
            return new TreeConfiguration(PROVIDER.read(from.get("trunk_provider")),
                    StraightTrunk.CODEC.read(from.get("trunk_placer")), PROVIDER.read(from.get("foliage_provider")),
                    BlobFoliage.CODEC.read(from.get("foliage_placer")));
        }
    }.codec();
}
