/*
 * World-generation feature that places a round blob of celestial crystal when its origin is air.
 * It reuses CloudFeature.fillAir with equal horizontal radius and height, so the ellipsoid becomes
 * a sphere.
 */
package fenrira;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A small round blob of celestial crystal, filling the air around the origin.
 */
public class CelestialCrystalFeature extends Feature<NoneFeatureConfiguration> {

    public CelestialCrystalFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();

        // A non-air origin places nothing and reports false.
        if (!level.getBlockState(origin).isAir()) {
            return false;
        }

        double radius = 1.0D + random.nextDouble() * 1.5D; // 1..2.5
        // Only air cells are filled, so existing terrain inside the sphere is kept; a radius of
        // 1.0 fills just the origin and its six neighbours.
        CloudFeature.fillAir(level, origin, radius, radius, ModBlocks.CELESTIAL_CRYSTAL.get().defaultBlockState());
        return true;
    }
}
