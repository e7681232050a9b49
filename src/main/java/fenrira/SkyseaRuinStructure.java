package fenrira;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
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

/**
 * A jigsaw-assembled sea ruin anchored on the skysea sea bed. A start is only produced where
 * the chunk centre lies in the skysea biome, every footprint sample is sea bed, the samples
 * differ by at most {@code max_slope}, and the start lies at least {@code min_depth} blocks
 * under the water surface at y = 80.
 */
public class SkyseaRuinStructure extends Structure {
	public static final MapCodec<SkyseaRuinStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			SkyseaRuinStructure.settingsCodec(instance),
			StructureTemplatePool.CODEC.fieldOf("start_pool").forGetter(structure -> structure.startPool),
			Codec.intRange(0, 256).fieldOf("min_depth").forGetter(structure -> structure.minDepth),
			Codec.intRange(1, 48).fieldOf("footprint_radius").forGetter(structure -> structure.footprintRadius),
			Codec.intRange(0, 64).fieldOf("max_slope").forGetter(structure -> structure.maxSlope),
			Codec.intRange(-16, 16).optionalFieldOf("vertical_offset", 0).forGetter(structure -> structure.verticalOffset)
	).apply(instance, SkyseaRuinStructure::new));

	private final Holder<StructureTemplatePool> startPool;
	private final int minDepth;
	private final int footprintRadius;
	private final int maxSlope;
	private final int verticalOffset;

	public SkyseaRuinStructure(Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool,
			int minDepth, int footprintRadius, int maxSlope, int verticalOffset) {
		super(settings);
		this.startPool = startPool;
		this.minDepth = minDepth;
		this.footprintRadius = footprintRadius;
		this.maxSlope = maxSlope;
		this.verticalOffset = verticalOffset;
	}

	@Override
	protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
		ChunkPos chunk = context.chunkPos();
		int centerX = chunk.getMiddleBlockX();
		int centerZ = chunk.getMiddleBlockZ();

		// The biome is sampled at the chunk centre and at SEA_LEVEL height, converted from block
		// coordinates to quart coordinates.
		Holder<Biome> center = context.biomeSource().getNoiseBiome(
				QuartPos.fromBlock(centerX), QuartPos.fromBlock(SkyseaSurfaceFeature.SEA_LEVEL),
				QuartPos.fromBlock(centerZ), context.randomState().sampler());
		if (!center.is(FenriRa.SKYSEA_BIOME)) return Optional.empty();

		// Flatness gate across the footprint, sampled on a coarse grid: any sample off the sea
		// bed, or a height spread above maxSlope, rejects the start.
		int radius = this.footprintRadius;
		// The grid steps by half the radius, with a minimum of 1. For example, radius 4 gives step
		// 2 and a 5 x 5 grid of 25 samples. Radius 1 gives a 3 x 3 grid.
		int step = Math.max(1, radius / 2);
		int low = Integer.MAX_VALUE;
		int high = Integer.MIN_VALUE;
		for (int dx = -radius; dx <= radius; dx += step) {
			for (int dz = -radius; dz <= radius; dz += step) {
				int y = bedY(context, centerX + dx, centerZ + dz);
				if (!isSeaBed(y)) return Optional.empty();
				low = Math.min(low, y);
				high = Math.max(high, y);
				// The start is rejected as soon as the running spread exceeds maxSlope, so later
				// samples are skipped.
				if (high - low > this.maxSlope) return Optional.empty();
			}
		}

		// The start sits one block above the lowest sample, then shifts by vertical_offset within
		// -16..16.
		int startY = low + 1 + this.verticalOffset;
		// Depth is measured from SEA_LEVEL down to startY, so a negative vertical_offset deepens
		// the start.
		if (SkyseaSurfaceFeature.SEA_LEVEL - startY < this.minDepth) return Optional.empty();

		// Pieces anchor at the chunk's minimum corner, while the biome and flatness checks used
		// the chunk centre.
		BlockPos start = new BlockPos(chunk.getMinBlockX(), startY, chunk.getMinBlockZ());
		// The jigsaw depth is 1 and the max distance is 80. The empty heightmap projection keeps
		// startY as computed, and IGNORE_WATERLOGGING stops the sea from waterlogging template
		// blocks.
		return JigsawPlacement.addPieces(context, this.startPool, Optional.empty(), 1, start, false, Optional.empty(),
				new JigsawStructure.MaxDistance(80), PoolAliasLookup.EMPTY,
				DimensionPadding.ZERO, LiquidSettings.IGNORE_WATERLOGGING);
	}

	private static boolean isSeaBed(int y) {
		// The bed must lie below SEA_LEVEL and at or above -12. Any sample outside that range
		// rejects the start.
		return y < SkyseaSurfaceFeature.SEA_LEVEL && y >= -12;
	}

	// Sea-floor height of the column, taken from the chunk generator.
	private static int bedY(GenerationContext context, int x, int z) {
		return context.chunkGenerator().getFirstOccupiedHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG,
				context.heightAccessor(), context.randomState());
	}

	@Override
	public StructureType<?> type() {
		return ModWorldgen.SKYSEA_RUIN.get();
	}
}
