// Stand-in for Minecraft's JigsawPlacement: picks the start only (templates are not assembled into pieces).
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

public final class JigsawPlacement {
    private JigsawPlacement() {
    }

    /**
     * A start at {@code startPos} (raised onto the heightmap when one is given, the start's y then being an
     * offset) when the pool is bound; empty otherwise.
     */
    public static Optional<Structure.GenerationStub> addPieces(Structure.GenerationContext context,
            Holder<StructureTemplatePool> startPool, Optional<Identifier> startJigsawName, int maxDepth,
            BlockPos startPos, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap,
            JigsawStructure.MaxDistance maxDistance, PoolAliasLookup aliasLookup, DimensionPadding dimensionPadding,
            LiquidSettings liquidSettings) {
        if (startPool instanceof Holder.Reference<StructureTemplatePool> ref && !ref.isBound()) return Optional.empty();
        BlockPos pos = projectStartToHeightmap.map(type -> new BlockPos(startPos.getX(),
                context.chunkGenerator().getFirstOccupiedHeight(startPos.getX(), startPos.getZ(), type,
                        context.heightAccessor(), context.randomState()) + 1 + startPos.getY(),
                startPos.getZ())).orElse(startPos);
        return Optional.of(new Structure.GenerationStub(pos, startPool));
    }
}
