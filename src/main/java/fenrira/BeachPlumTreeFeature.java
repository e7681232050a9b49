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
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Beach plum tree: a straight trunk with a few short, rising branches, crowned by flat leaf pads.
 *
 * <ul>
 *   <li><b>A straight trunk that branches once.</b> The trunk shoots straight up and throws a small
 *       handful of short limbs from its upper part, each climbing slightly as it reaches outward.</li>
 *   <li><b>Flat, decentralized leaf pads.</b> Instead of one big dome, the crown is a group of low,
 *       flat clusters placed at the ends of the branches plus one on the trunk top.</li>
 * </ul>
 *
 * Before growing, only the trunk column (plus two blocks above it) is checked for free space;
 * branches stop at solid blocks and leaves only fill air or replaceable blocks.
 *
 * A {@link #FLOWER_CHANCE} share of the leaves is placed as the {@code flowering} variant.
 */
public class BeachPlumTreeFeature extends Feature<NoneFeatureConfiguration> {

    /** Fraction of leaf blocks that generate as flowering variants. */
    private static final float FLOWER_CHANCE = 0.33F;

    /**
     * Returns false without placing anything when the trunk column is blocked. Otherwise the whole
     * tree is built and true is returned, even if some branches or leaves were cut short.
     */
    public BeachPlumTreeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();

        // Straight trunk rising from the growing position.
        int trunkHeight = 3 + random.nextInt(3); // 3..5 logs

        // Refuse to grow into anything solid.
        for (int y = 0; y < trunkHeight + 2; y++) {
            // The column checked runs to trunkHeight + 1. That covers the trunk, the top pad
            // centred at trunkHeight and its loft ring one block higher. For a 4-log trunk, y 0..5
            // is checked.
            BlockState state = level.getBlockState(origin.above(y));
            if (!state.isAir() && !state.canBeReplaced()) {
                return false;
            }
        }

        // A set, so positions hit by both trunk and branch count once. leaf() checks it to keep
        // leaves out of wood.
        Set<BlockPos> logs = new HashSet<>();
        List<BlockPos> leaves = new ArrayList<>();
        BlockState log = ModBlocks.BEACH_PLUM_LOG_BLOCK.get().defaultBlockState();

        // The straight trunk.
        for (int y = 0; y < trunkHeight; y++) {
            BlockPos pos = origin.above(y);
            level.setBlock(pos, log, Block.UPDATE_CLIENTS);
            logs.add(pos.immutable());
        }

        // A handful of branches off the upper trunk, off in gently jittered directions.
        int branchCount = 2 + random.nextInt(3); // 2..4 branches
        // The attach point is always an existing trunk log. A 3-log trunk attaches at y 1 or 2; a
        // 5-log trunk at y 3 or 4.
        int attachLow = Math.max(1, trunkHeight - 2);
        double baseAngle = random.nextDouble() * Math.PI * 2.0;
        List<BlockPos> branchEnds = new ArrayList<>();
        for (int i = 0; i < branchCount; i++) {
            // Branches are spread evenly round the circle, each jittered by up to ±0.3 rad. Three
            // branches sit about 2.09 rad apart.
            double angle = baseAngle + (Math.PI * 2.0 / branchCount) * i + (random.nextDouble() - 0.5) * 0.6;
            int length = 2 + random.nextInt(2); // 2..3
            BlockPos attach = origin.above(attachLow + random.nextInt(2));

            double dx = Math.cos(angle);
            double dz = Math.sin(angle);
            // Rise per step rounds to s=1 → 1, s=2 → 1, s=3 → 2. A near-axis angle can round the
            // first step's sideways offset to 0, so that block sits straight above the attach
            // point.
            for (int s = 1; s <= length; s++) {
                BlockPos pos = attach.offset(
                    (int) Math.round(dx * s),
                    (int) Math.round(s * 0.6), // climb ~60% of the horizontal reach
                    (int) Math.round(dz * s)
                );
                BlockState state = level.getBlockState(pos);
                // Our own logs don't block, so a branch may pass through the trunk or another
                // branch. A branch that breaks early never reaches s == length, so it gets no end
                // pad.
                if (!state.isAir() && !state.canBeReplaced() && !logs.contains(pos)) {
                    break;
                }
                level.setBlock(pos, log, Block.UPDATE_CLIENTS);
                logs.add(pos.immutable());
                if (s == length) {
                    branchEnds.add(pos.immutable());
                }
            }
        }

        // A small pad up on the trunk tip top, plus a pad at the end of every branch.
        branchEnds.add(origin.above(trunkHeight));

        BlockState leaf = ModBlocks.BEACH_PLUM_LEAVES.get().defaultBlockState();
        BlockState flowering = leaf.setValue(BeachPlumLeavesBlock.FLOWERING, true);

        // The trunk-top pad is centred on the block just above the last log.
        for (BlockPos end : branchEnds) {
            placePad(level, random, end, logs, leaves, leaf, flowering);
        }

        // Update each log's connections now that every arm is known.
        for (BlockPos pos : logs) {
            // Run only after all logs and leaves are set, so each log is given its final
            // neighbours.
            level.setBlock(pos, BeachPlumLogBlock.withConnections(level, pos, log), Block.UPDATE_CLIENTS);
        }

        // Must come last: it reads back the leaf states placed above.
        applyLeafDistances(level, logs, leaves);
        return true;
    }

    /**
     * Lay a flat, diamond-shaped pad of leaves centered on {@code center}, with a smaller ring at the
     * level above and a few scattered leaves below, so the pad reads as a raised lobe rather than a
     * flat sheet.
     */
    private static void placePad(WorldGenLevel level, RandomSource random, BlockPos center,
                                 Set<BlockPos> logs, List<BlockPos> leaves,
                                 BlockState leaf, BlockState flowering) {
        // Cells with |dx|+|dz| ≤ 2 (13) are always tried. The 8 edge cells at 3 are each dropped
        // 45% of the time, so a pad tries 13 to 21 leaves.
        int reach = 2;
        // The pad itself: a diamond within a 5x5 square at the carrier's level.
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                int manhattan = Math.abs(dx) + Math.abs(dz);
                // The four (±2, ±2) corners have a sum of 4 and are never placed.
                if (manhattan > reach + 1) {
                    continue;
                }
                // Occasionally nibble a corner so the pads look organic rather than stamped.
                if (manhattan == reach + 1 && random.nextFloat() < 0.45F) {
                    continue;
                }
                leaf(level, random, center.offset(dx, 0, dz), logs, leaves, leaf, flowering);
            }
        }
        // A slimmer ring hovering one block up gives the pad a little loft.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The centre and four edge cells are always tried; each diagonal is dropped half
                // the time.
                if (Math.abs(dx) + Math.abs(dz) == 2 && random.nextFloat() < 0.5F) {
                    continue;
                }
                leaf(level, random, center.offset(dx, 1, dz), logs, leaves, leaf, flowering);
            }
        }
        // A few dripping leaves under the pad.
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                // Only the 8 cells at exactly distance 2 qualify, each with a 35% chance.
                if (Math.abs(dx) + Math.abs(dz) != reach) {
                    continue;
                }
                if (random.nextFloat() < 0.35F) {
                    leaf(level, random, center.offset(dx, -1, dz), logs, leaves, leaf, flowering);
                }
            }
        }
    }

    /**
     * Skips our logs and anything neither air nor replaceable. Each placed leaf rolls for
     * flowering on its own.
     */
    private static void leaf(WorldGenLevel level, RandomSource random, BlockPos pos,
                             Set<BlockPos> logs, List<BlockPos> leaves,
                             BlockState normal, BlockState flowering) {
        if (logs.contains(pos)) {
            return; // never bury a leaf inside the wood
        }
        BlockState state = level.getBlockState(pos);
        if (!state.isAir() && !state.canBeReplaced()) {
            return;
        }
        level.setBlock(pos, random.nextFloat() < FLOWER_CHANCE ? flowering : normal, Block.UPDATE_CLIENTS);
        leaves.add(pos.immutable());
    }

    /**
     * Assign vanilla leaf {@code distance} values by BFS over the actual log/leaf placement.
     * Leaves bordering a log start at 1; falloff caps at 6.
     */
    private static void applyLeafDistances(WorldGenLevel level, Set<BlockPos> logs, List<BlockPos> leaves) {
        // The list is turned into a set so repeated positions count once.
        Set<BlockPos> leafSet = new HashSet<>(leaves);
        Map<BlockPos, Integer> distance = new HashMap<>();
        // Multi-source BFS: all logs form layer 0. Seeding visited with them means logs never get
        // a distance.
        Queue<BlockPos> queue = new ArrayDeque<>(logs);
        Set<BlockPos> visited = new HashSet<>(logs);
        int dist = 0;
        // Each pass is one layer, so a leaf touching a log gets 1. Leaves more than six steps
        // away, or reachable only through non-leaf blocks, keep their placed state.
        while (!queue.isEmpty() && dist < 6) {
            dist++;
            // The queue size is captured first so this pass drains only the current layer.
            int size = queue.size();
            for (int i = 0; i < size; i++) {
                BlockPos pos = queue.poll();
                for (Direction dir : Direction.values()) {
                    BlockPos neighbor = pos.relative(dir);
                    // Only travels through leaves this feature placed.
                    if (leafSet.contains(neighbor) && visited.add(neighbor)) {
                        distance.put(neighbor, dist);
                        queue.add(neighbor);
                    }
                }
            }
        }
        for (Map.Entry<BlockPos, Integer> entry : distance.entrySet()) {
            BlockState state = level.getBlockState(entry.getKey());
            // setValue would throw on a state without DISTANCE, so the block is rechecked first.
            if (state.is(ModBlocks.BEACH_PLUM_LEAVES.get())) {
                level.setBlock(entry.getKey(), state.setValue(BlockStateProperties.DISTANCE, entry.getValue()), Block.UPDATE_CLIENTS);
            }
        }
    }
}
