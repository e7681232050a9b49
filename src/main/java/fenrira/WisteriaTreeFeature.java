/*
 * Grows one wisteria tree on dirt at the context origin. It builds a trunk, then four branches
 * that each end in a leaf blob, then one blob at the trunk top, and finally sets leaf distances.
 * The helpers share two collections: placeLog records each log it actually sets in `logs`, and
 * placeSpheroid records each leaf cell it fills in `leaves`. applyLeafDistances reads both, so it
 * has to run after all wood and leaves are placed. Since later branches can overwrite earlier
 * leaves, a position may end up in both collections.
 */
package fenrira;

import com.mojang.serialization.Codec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Wisteria tree: a vertical trunk with four Bresenham-line branches near its top,
 * each ending in a spheroid leaf blob, plus a blob at the trunk top.
 * <p>
 * Wood is {@link ModBlocks#WISTERIA_LOG} (axis-oriented); leaves are
 * {@link ModBlocks#WISTERIA_LEAVES} with DISTANCE set from the tree's own logs
 * (see {@link #applyLeafDistances}). Leaf blobs hang wisteria vine
 * ({@link ModBlocks#WISTERIA_VINE}) below some of their lower leaves, which are
 * placed with {@link WisteriaLeavesBlock}'s {@code FLOWERING} property set.
 */
public class WisteriaTreeFeature extends Feature<NoneFeatureConfiguration> {
    public WisteriaTreeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();

        // Returns false before any block is changed unless the block under the origin is in the
        // dirt tag.
        if (!level.getBlockState(origin.below()).is(BlockTags.DIRT)) return false;

        BlockState trunkState = ModBlocks.WISTERIA_LOG.get().defaultBlockState();
        // Filled by the helpers as the tree is built; applyLeafDistances walks
        // out from all of these logs (trunk and branches).
        Set<BlockPos> logs = new HashSet<>();
        List<BlockPos> leaves = new ArrayList<>();

        // Trunk: origin + [0, 9 + a + b) straight up.
        int trunkHeight = 9 + random.nextInt(2) + random.nextInt(2);
        for (int i = 0; i < trunkHeight; i++) {
            placeLog(level, origin.above(i), trunkState, Direction.Axis.Y, logs);
        }

        // Gloom ground under the trunk base becomes gloom dirt.
        BlockPos base = origin.below();
        // Only gloom dirt or a GloomGrassBlock is rewritten. Any other dirt-tag block under the
        // trunk is left alone.
        if (level.getBlockState(base).is(ModBlocks.GLOOM_DIRT.get())
                || isGloomGrass(level, base)) {
            level.setBlock(base, ModBlocks.GLOOM_DIRT.get().defaultBlockState(), Block.UPDATE_CLIENTS);
        }

        // theta is measured in full turns, so this random value in [0, 1) rotates the whole branch
        // set. Each later branch turns another 0.23 turn (about 83 degrees), and it also starts
        // one block higher. The last one starts at trunkHeight, one above the top trunk log.
        float thetaOffset = random.nextFloat();
        for (int i = 0; i < 4; i++) {
            int y = trunkHeight - 3 + i;
            double theta = 0.23 * i + thetaOffset;
            double phi   = 0.23;
            // The branch length is 8 to 10 blocks, but translate rounds each component to a whole
            // block.
            double radius = 8 + random.nextDouble() * 2;

            BlockPos from = origin.above(y);
            // Example: theta 0 and radius 8, with phi 0.23 (about 41 degrees from vertical). That
            // gives round(8*cos 41.4°) = 6 up and round(8*sin 41.4°) = 5 along +Z, so the tip is
            // from + (0, 6, 5).
            BlockPos to = translate(from, radius, theta, phi);
            drawBresenhamBranch(level, from, to, trunkState, logs);

            // Thicken the branch tip with logs on its four horizontal sides.
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                placeLog(level, to.relative(dir), trunkState, Direction.Axis.Y, logs);
            }

            // placeSpheroid fills empty cells only, so the tip log and the four logs around it
            // stay inside the blob.
            placeSpheroid(level, random, to, leaves);
        }

        // Crown blob at the trunk top.
        placeSpheroid(level, random, origin.above(trunkHeight), leaves);

        // This must come last: it needs every log and leaf already in the level and in the two
        // collections.
        applyLeafDistances(level, logs, leaves);
        return true;
    }

    private static boolean isGloomGrass(WorldGenLevel level, BlockPos pos) {
        return level.getBlockState(pos).getBlock() instanceof GloomGrassBlock;
    }

    /**
     * Assign each placed wisteria leaf its path distance from the nearest log of
     * this tree with a multi-source BFS through the placed leaves, up to distance 6.
     * Leaves farther away than that keep their existing state.
     */
    private static void applyLeafDistances(WorldGenLevel level, Set<BlockPos> logs, List<BlockPos> leaves) {
        Set<BlockPos> leafSet = new HashSet<>(leaves);
        Map<BlockPos, Integer> distances = new HashMap<>();
        // Every log is a source at distance 0. Logs are also marked visited, so a leaf position
        // later overwritten by a log never gets a distance.
        Queue<BlockPos> queue = new ArrayDeque<>(logs);
        Set<BlockPos> visited = new HashSet<>(logs);
        int distance = 0;
        // Each pass of the outer loop handles one ring. The cap stops after ring 6, so assigned
        // values run from 1 to 6.
        while (!queue.isEmpty() && distance < 6) {
            distance++;
            // Process the current frontier before moving one step farther.
            for (int i = queue.size(); i > 0; i--) {
                BlockPos pos = queue.poll();
                for (Direction direction : Direction.values()) {
                    BlockPos neighbor = pos.relative(direction);
                    // The search spreads only through this tree's own leaf positions. Another
                    // tree's leaves or other blocks do not extend a path.
                    if (leafSet.contains(neighbor) && visited.add(neighbor)) {
                        distances.put(neighbor, distance);
                        queue.add(neighbor);
                    }
                }
            }
        }
        for (Map.Entry<BlockPos, Integer> entry : distances.entrySet()) {
            BlockState current = level.getBlockState(entry.getKey());
            // A recorded leaf position may since have become a log from a later branch. Only cells
            // that are still wisteria leaves are rewritten.
            if (current.is(ModBlocks.WISTERIA_LEAVES.get())) {
                level.setBlock(entry.getKey(), current.setValue(BlockStateProperties.DISTANCE, entry.getValue()), Block.UPDATE_CLIENTS);
            }
        }
    }

    private static BlockPos translate(BlockPos pos, double radius, double theta, double phi) {
        double trueTheta = theta * 2D * Math.PI;
        double truePhi = phi * Math.PI;
        // Spherical coordinates with phi measured from the vertical: Y uses cos(phi), and the
        // horizontal part sin(phi) is split between X (sin theta) and Z (cos theta).
        int offsetX = (int) Math.round(Math.sin(trueTheta) * Math.sin(truePhi) * radius);
        int offsetY = (int) Math.round(Math.cos(truePhi) * radius);
        int offsetZ = (int) Math.round(Math.cos(trueTheta) * Math.sin(truePhi) * radius);
        return pos.offset(offsetX, offsetY, offsetZ);
    }

    // 3D Bresenham line of logs from `from` to `to`; every log gets the axis of
    // the line's dominant direction.
    private static void drawBresenhamBranch(WorldGenLevel level, BlockPos from, BlockPos to,
                                            BlockState logState, Set<BlockPos> logs) {
        int dx = to.getX() - from.getX();
        int dy = to.getY() - from.getY();
        int dz = to.getZ() - from.getZ();
        int adx = Math.abs(dx);
        int ady = Math.abs(dy);
        int adz = Math.abs(dz);
        int sx = dx < 0 ? -1 : 1;
        int sy = dy < 0 ? -1 : 1;
        int sz = dz < 0 ? -1 : 1;
        // Ties favor Y, then X. The axis is picked once, so every log of one branch shares it.
        Direction.Axis axis = (ady >= adx && ady >= adz) ? Direction.Axis.Y : (adx >= adz) ? Direction.Axis.X : Direction.Axis.Z;
        int x = from.getX();
        int y = from.getY();
        int z = from.getZ();
        int errY;
        int errZ;
        // Each branch steps one block per iteration along its dominant axis, which the loop count
        // matches. errY and errZ are the error terms for the other two axes, and which axis each
        // one tracks depends on the branch. If from equals to, no branch loops and only the final
        // endpoint is placed.
        if (adx >= ady && adx >= adz) {
            errY = 2 * ady - adx;
            errZ = 2 * adz - adx;
            for (int i = 0; i < adx; i++) {
                placeLog(level, new BlockPos(x, y, z), logState, axis, logs);
                if (errY > 0) {
                    y += sy;
                    errY -= 2 * adx;
                }
                if (errZ > 0) {
                    z += sz;
                    errZ -= 2 * adx;
                }
                errY += 2 * ady;
                errZ += 2 * adz;
                x += sx;
            }
        } else if (ady >= adx && ady >= adz) {
            // In this Y-major branch errY drives x and errZ drives z. Traced for a delta of (0, 6,
            // 5): logs go at (0,0,0), (0,1,1), (0,2,2), (0,3,2), (0,4,3), (0,5,4), plus the
            // endpoint.
            errY = 2 * adx - ady;
            errZ = 2 * adz - ady;
            for (int i = 0; i < ady; i++) {
                placeLog(level, new BlockPos(x, y, z), logState, axis, logs);
                if (errY > 0) {
                    x += sx;
                    errY -= 2 * ady;
                }
                if (errZ > 0) {
                    z += sz;
                    errZ -= 2 * ady;
                }
                errY += 2 * adx;
                errZ += 2 * adz;
                y += sy;
            }
        } else {
            errY = 2 * ady - adz;
            // In this Z-major branch errZ drives x and errY drives y.
            errZ = 2 * adx - adz;
            for (int i = 0; i < adz; i++) {
                placeLog(level, new BlockPos(x, y, z), logState, axis, logs);
                if (errY > 0) {
                    y += sy;
                    errY -= 2 * adz;
                }
                if (errZ > 0) {
                    x += sx;
                    errZ -= 2 * adz;
                }
                errY += 2 * ady;
                errZ += 2 * adx;
                z += sz;
            }
        }
        // The loops stop one short of `to`, so the endpoint is placed here.
        placeLog(level, to, logState, axis, logs);
    }

    private static void placeLog(WorldGenLevel level, BlockPos pos, BlockState logState, Direction.Axis axis, Set<BlockPos> logs) {
        BlockState existing = level.getBlockState(pos);
        // Solid non-leaf blocks stop the log. It is then not recorded in `logs`, so it cannot seed
        // the distance search.
        if (existing.isAir() || existing.canBeReplaced() || existing.is(BlockTags.LEAVES)) {
            level.setBlock(pos, logState.setValue(BlockStateProperties.AXIS, axis), Block.UPDATE_CLIENTS);
            // The key is stored as an immutable copy so it stays fixed inside the set.
            logs.add(pos.immutable());
        }
    }

    private static void placeSpheroid(WorldGenLevel level, RandomSource random, BlockPos center, List<BlockPos> leaves) {
        // Flattened spheroid: horizontal radius 4.5 or 5.5, vertical radius 2.25.
        double radius = 4.5D + random.nextInt(2);
        double height = 2.25D;
        BlockState leafState = ModBlocks.WISTERIA_LEAVES.get().defaultBlockState();
        BlockState floweringLeaf = leafState.setValue(WisteriaLeavesBlock.FLOWERING, true);
        BlockState vineState = ModBlocks.WISTERIA_VINE.get().defaultBlockState();
        BlockState vineTop = vineState.setValue(WisteriaVineBlock.PART, WisteriaVineBlock.Part.TOP);
        BlockState vineMiddle = vineState.setValue(WisteriaVineBlock.PART, WisteriaVineBlock.Part.MIDDLE);
        BlockState vineBottom = vineState.setValue(WisteriaVineBlock.PART, WisteriaVineBlock.Part.BOTTOM);
        // This gives a search box of 5 or 6 blocks horizontally and 3 vertically. No cell at y =
        // ±3 passes insideSpheroid (9/5.0625 > 1), so only layers -2 through 2 can fill.
        int searchRadius = (int) Math.ceil(radius);
        int searchY = (int) Math.ceil(height);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        for (int y = -searchY; y <= searchY; y++) {
            for (int x = -searchRadius; x <= searchRadius; x++) {
                for (int z = -searchRadius; z <= searchRadius; z++) {
                    if (!insideSpheroid(x, y, z, radius, height)) {
                        continue;
                    }
                    cursor.setWithOffset(center, x, y, z);
                    // Existing blocks are kept, including logs and vines from earlier blobs.
                    if (!level.isEmptyBlock(cursor)) {
                        continue;
                    }

                    // A lower-half cell whose offset one block down falls outside the shape.
                    // Example: x=4, z=0, radius 4.5 gives 0.79 + y²/5.06, so y = -1 is surface and
                    // y = 0 is not.
                    boolean onSurface = y <= 0 && !insideSpheroid(x, y - 1, z, radius, height);
                    // One in five surface cells flowers, and only when the cell directly below is
                    // empty, so at least one vine block always fits.
                    boolean planted = onSurface && random.nextInt(5) == 0 && level.isEmptyBlock(cursor.below());
                    if (planted) {
                        level.setBlock(cursor, floweringLeaf, Block.UPDATE_CLIENTS);
                        // 1-3 hanging vine blocks, stopping at the first
                        // non-empty block below.
                        int vineLength = 1 + random.nextInt(3);
                        BlockPos.MutableBlockPos vinePos = cursor.mutable();
                        int hung = 0;
                        // hung counts how many consecutive empty cells lie below, up to
                        // vineLength.
                        for (int step = 1; step <= vineLength; step++) {
                            vinePos.move(Direction.DOWN);
                            if (!level.isEmptyBlock(vinePos)) {
                                vinePos.move(Direction.UP);
                                break;
                            }
                            hung = step;
                        }
                        for (int step = 1; step <= hung; step++) {
                            // Bottom is tested first, so a single vine is BOTTOM, and two vines
                            // are TOP then BOTTOM. This matches the part rule in
                            // WisteriaVineBlock.withPart.
                            BlockState part = (step == hung) ? vineBottom : (step == 1) ? vineTop : vineMiddle;
                            level.setBlock(cursor.below(step), part, Block.UPDATE_CLIENTS);
                        }
                    } else {
                        level.setBlock(cursor, leafState, Block.UPDATE_CLIENTS);
                    }
                    // Both flowering and plain leaves are recorded. Vine blocks are not, so the
                    // distance search never passes through them.
                    leaves.add(cursor.immutable());
                }
            }
        }
    }

    /**
     * (x^2+z^2)/r^2 + y^2/h^2 <= 1: whether the offset lies inside the spheroid
     * with horizontal radius r and vertical radius h.
     */
    private static boolean insideSpheroid(int x, int y, int z, double radius, double height) {
        return (x * x + z * z) / (radius * radius) + (y * y) / (height * height) <= 1;
    }
}
