/*
 * Decides whether a chunk may start the castle and, if so, builds it from a jigsaw template pool.
 * findGenerationPoint runs two cheap rejection passes before any pieces are assembled. The first
 * samples biomes on a wide 3x3 grid around the chunk centre. The second samples generation-time
 * surface heights on a smaller 3x3 grid. Only when both passes succeed does it look up the start
 * pool and hand off to jigsaw placement. A site that passes but yields no pieces still returns
 * empty.
 */
package fenrira;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

import org.slf4j.Logger;

/**
 * Places the Gloaming Castle on flat ground only.
 *
 * <p>A site is accepted only if all biome samples around it are Gloaming Grove and all surface
 * samples across its footprint are high enough and within a small height band of the center.</p>
 */
public class GloamingCastleStructure extends Structure {

    /**
     * Serializes the structure with only the shared structure settings, since the class adds no
     * fields of its own.
     */
    public static final MapCodec<GloamingCastleStructure> CODEC = Structure.simpleCodec(GloamingCastleStructure::new);

    private static final ResourceKey<StructureTemplatePool> START_POOL = ResourceKey.create(
            Registries.TEMPLATE_POOL, Identifier.fromNamespaceAndPath("fenrira", "gloaming_castle"));

    private static final ResourceKey<Biome> GLOAMING_GROVE = ResourceKey.create(
            Registries.BIOME, Identifier.fromNamespaceAndPath("fenrira", "gloaming_grove"));
    /** Lowest accepted surface Y for any sample. */
    private static final int MIN_SURFACE_Y = 80;
    /** Flat-site test: reject if any footprint sample differs from the center sample by more than this. */
    private static final int MAX_FOOTPRINT_SLOPE = 24;
    /**
     * Offsets of -14, 0 and 14 blocks give a 3x3 grid of nine height samples, the centre included.
     */
    private static final int FOOTPRINT_RADIUS = 14;
    /**
     * Offsets of -24, 0 and 24 blocks give nine biome samples covering a 48-block square around
     * the chunk middle.
     */
    private static final int BIOME_ISOLATION_RADIUS = 24;

    public GloamingCastleStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    private static final Logger LOGGER = LogUtils.getLogger();

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        ChunkPos chunk = context.chunkPos();
        // The chunk's middle block is used for every sample, while the pieces themselves start
        // from the chunk's minimum corner.
        int ox = chunk.getMiddleBlockX();
        int oz = chunk.getMiddleBlockZ();

        // Go no further if the biome is not pure gloaming grove
        for (int dx = -BIOME_ISOLATION_RADIUS; dx <= BIOME_ISOLATION_RADIUS; dx += BIOME_ISOLATION_RADIUS) {
            for (int dz = -BIOME_ISOLATION_RADIUS; dz <= BIOME_ISOLATION_RADIUS; dz += BIOME_ISOLATION_RADIUS) {
                int qx = QuartPos.fromBlock(ox + dx);
                // Biomes are always sampled at block Y 160, converted to quart coordinates like X
                // and Z.
                int qy = QuartPos.fromBlock(160);
                int qz = QuartPos.fromBlock(oz + dz);
                var sample = context.biomeSource().getNoiseBiome(qx, qy, qz, context.randomState().sampler());
                if (!sample.is(GLOAMING_GROVE)) {
                    return Optional.empty();
                }
            }
        }

        // Surface-origin sample.
        int originY = surfaceY(context, ox, oz);
        if (originY < MIN_SURFACE_Y) return Optional.empty();
        // Example: with a centre surface at Y 90, a corner at Y 115 differs by 25 and rejects the
        // site, while Y 114 passes. Any sample below Y 80 rejects the site regardless of slope.
        for (int dx = -FOOTPRINT_RADIUS; dx <= FOOTPRINT_RADIUS; dx += FOOTPRINT_RADIUS) {
            for (int dz = -FOOTPRINT_RADIUS; dz <= FOOTPRINT_RADIUS; dz += FOOTPRINT_RADIUS) {
                int y = surfaceY(context, ox + dx, oz + dz);
                if (y < MIN_SURFACE_Y || Math.abs(y - originY) > MAX_FOOTPRINT_SLOPE) {
                    return Optional.empty();
                }
            }
        }

        // Throws if the start pool is absent from the registry, rather than silently skipping
        // generation.
        Holder.Reference<StructureTemplatePool> pool = context.registryAccess()
                .lookupOrThrow(Registries.TEMPLATE_POOL).getOrThrow(START_POOL);
        // The start Y is the measured centre surface, and no heightmap projection is requested, so
        // the castle sits at that height.
        BlockPos start = new BlockPos(chunk.getMinBlockX(), originY, chunk.getMinBlockZ());

        // A depth of 1 lets the start piece attach one level of jigsaw children, all kept within
        // 80 blocks of the start.
        Optional<GenerationStub> result = JigsawPlacement.addPieces(
                context, pool, Optional.empty(), 1, start, false, Optional.empty(),
                new JigsawStructure.MaxDistance(80), PoolAliasLookup.EMPTY, DimensionPadding.ZERO,
                LiquidSettings.IGNORE_WATERLOGGING);

        if (result.isPresent()) {
            LOGGER.info("Gloaming Castle site accepted at {}, {} (surface y{})", ox, oz, originY);
        }

        return result;
    }

    /**
     * Reads the worldgen surface heightmap from the chunk generator, so the result is available
     * before the chunk's blocks exist.
     */
    private static int surfaceY(GenerationContext context, int x, int z) {
        return context.chunkGenerator().getFirstOccupiedHeight(
                x, z, Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState());
    }

    @Override
    public StructureType<?> type() {
        // Ties this structure to its registered structure type, which must be registered before
        // any structure is loaded.
        return ModWorldgen.GLOAMING_CASTLE.get();
    }

}
