// Stand-in for Minecraft's LevelReader: only what fenrira calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter, CollisionGetter {
    int getHeight(Heightmap.Types type, int x, int z);

    boolean isEmptyBlock(BlockPos pos);

    Holder<Biome> getBiome(BlockPos pos);

    RegistryAccess registryAccess();

    int getMaxLocalRawBrightness(BlockPos pos);

    boolean isClientSide();
}
