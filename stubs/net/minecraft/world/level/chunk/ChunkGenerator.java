// Stand-in for Minecraft's ChunkGenerator: only what fenrira calls. Terrain is not generated: the
// height accessor, when it is a level, supplies the columns from its stored blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    private final BiomeSource biomeSource;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    public BiomeSource getBiomeSource() {
        return biomeSource;
    }

    /** The y of the column's top block for the heightmap (one below the minimum y when the column is empty). */
    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor heightAccessor,
            RandomState randomState) {
        int height = heightAccessor instanceof LevelReader reader ? reader.getHeight(type, x, z) : heightAccessor.getMinY();
        return height - 1;
    }
}
