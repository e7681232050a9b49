package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.synth.ImprovedNoise;
import net.minecraft.world.level.material.Fluids;

/**
 * Skysea ground life: seagrass, algae and kelp carpets, polyp coral
 * formations and fans, and sea pumpkin columns, placed directly on the
 * seafloor. {@link #richness} gives a noise-driven plant density.
 */
public final class SkyseaLife {

    // ---- noise-driven plant richness ----

    /** Horizontal frequency of the richness noise. */
    private static final double GROWTH_FREQ = 1.0 / 80.0;

    /**
     * Keeps the seed and the noise built from it in one object, so a single read gives a matching
     * pair.
     */
    private static final class Growth {
        final long seed;
        final ImprovedNoise noise;
        Growth(long seed) {
            this.seed = seed;
            // The world seed is mixed with a fixed constant before seeding. Changing that constant
            // reshapes the richness map for every existing seed.
            this.noise = new ImprovedNoise(new LegacyRandomSource(seed ^ 0x6ea1feedL));
        }
    }

    // Noise cached for the last seen world seed; rebuilt when the seed changes.
    private static volatile Growth growth;

    /**
     * The volatile field is read once into a local, so the seed check and the returned noise come
     * from the same instance. Threads that race on a new seed may each build one, and the last
     * write wins. Both are equivalent for the same seed. Alternating between two seeds rebuilds
     * the noise on every call.
     */
    private static ImprovedNoise growth(long seed) {
        Growth cache = growth;
        if (cache == null || cache.seed != seed) {
            cache = new Growth(seed);
            growth = cache;
        }
        return cache.noise;
    }

    /**
     * Growth effort in [0, 1] at a position: zero where the noise is not
     * positive, rising to 1 where it is strongest.
     */
    public static float richness(long worldSeed, int x, int z) {
        ImprovedNoise noise = growth(worldSeed);
        // y is fixed at 0, so the map is 2D. One noise unit spans 80 blocks; x = 160 samples at
        // 2.0.
        double value = noise.noise(x * GROWTH_FREQ, 0.0, z * GROWTH_FREQ);
        // Zero and negative noise both give no growth, so richness is 0 across every non-positive
        // region.
        if (value <= 0.0) {
            return 0.0f;
        }
        // Scale positive values up, capped at 1.
        return (float) Math.min(1.0, value * 2.8);
    }

    // ---- sky sea polyps ----

    /** Depth from which the lumen polyp palette is used. */
    private static final int LUMEN_DEPTH = 22;

    /**
     * Depth 22 and deeper uses the lumen palette; depth 21 still uses sky polyps.
     */
    private static boolean lumenAt(int depth) {
        return depth >= LUMEN_DEPTH;
    }

    private record Palette(Block block, Block fan, Block plant) {
    }

    /**
     * Builds a new record on every call from the current registry objects.
     */
    private static Palette palette(boolean lumen) {
        return lumen
                ? new Palette(ModBlocks.LUMEN_POLYP_BLOCK.get(), ModBlocks.LUMEN_POLYP_FAN.get(),
                        ModBlocks.LUMEN_POLYP.get())
                : new Palette(ModBlocks.SKY_POLYP_BLOCK.get(), ModBlocks.SKY_POLYP_FAN.get(),
                        ModBlocks.SKY_POLYP.get());
    }

    /** A block state, randomly lit when the block has a lit property. */
    private static BlockState coralState(Block block, RandomSource random) {
        // Blocks without a LIT property keep their default state and consume no random draw.
        BlockState state = block.defaultBlockState();
        if (state.hasProperty(BlockStateProperties.LIT)) {
            state = state.setValue(BlockStateProperties.LIT, random.nextBoolean());
        }
        return state;
    }

    private SkyseaLife() {
    }

    /**
     * If pos is seafloor (water source directly above a sturdy surface),
     * roll once against chance and plant something.
     */
    public static boolean decorate(LevelAccessor level, BlockPos pos, RandomSource random, float chance) {
        // The floor check comes before the chance roll, so non-floor positions consume no random
        // draws.
        if (!isSeaFloor(level, pos)) {
            return false;
        }
        // A chance of 1 or more always passes.
        if (random.nextFloat() > chance) {
            return false;
        }
        // Out of 20: 0 gives polyp block and fan, 1-3 a lone polyp, 4-12 algae cover, 13-14 an
        // algae patch, 15-16 a pumpkin column, 17 kelp, and 18-19 seagrass.
        int roll = random.nextInt(20);
        if (roll == 0) {
            // sky polyps: a polyp block in the floor + optional fan
            Palette polyps = palette(false);
            // Replaces the sturdy floor block itself, not the water above it.
            level.setBlock(pos.below(), coralState(polyps.block(), random), Block.UPDATE_CLIENTS);
            if (random.nextBoolean()) {
                level.setBlock(pos, polyps.fan().defaultBlockState()
                        .setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_CLIENTS);
            }
        } else if (roll <= 3) {
            // a lone polyp on bare seafloor
            level.setBlock(pos, palette(false).plant().defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_CLIENTS);
        } else if (roll <= 12) {
            level.setBlock(pos, algaeCover(), Block.UPDATE_CLIENTS);
        } else if (roll <= 14) {
            // a low patch of algae blocks
            algaePatch(level, pos, random);
        } else if (roll <= 16 && SkyseaPumpkinSeedlingBlock.growColumn(level, pos, random)) {
            // a full sea pumpkin column from a seedling
        } else if (roll == 17) {
            // Roll 15-16 reaches only the final else when growColumn fails, so a failed pumpkin
            // becomes seagrass.
            kelp(level, pos, random);
        } else {
            level.setBlock(pos, Blocks.SEAGRASS.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        // Once the chance roll passes, this returns true even if kelp found nothing to place.
        return true;
    }

    /**
     * Shallow seafloor vegetation: one roll at {@code chance}, then kelp,
     * algae or seagrass on the floor position.
     *
     * @return true if something was placed.
     */
    public static boolean decorateShallow(LevelAccessor level, BlockPos floor, RandomSource random, float chance) {
        // Depth 2 is the least depth at which the shallow pass still allows kelp.
        return decorateShallow(level, floor, random, chance, 2);
    }

    public static boolean decorateShallow(LevelAccessor level, BlockPos floor,
                                          RandomSource random, float chance, int depth) {
        if (!isSeaFloor(level, floor) || random.nextFloat() > chance) {
            return false;
        }
        // Out of 12: 0 gives kelp when depth is at least 2 (otherwise algae), 1-6 algae, and 7-11
        // seagrass.
        int roll = random.nextInt(12);
        if (roll == 0 && depth >= 2) {
            // Kelp here never exceeds 4 blocks, however deep the water is.
            kelp(level, floor, random, Math.min(4, depth));
        } else if (roll <= 6) {
            level.setBlock(floor, algaeCover(), Block.UPDATE_CLIENTS);
            // One in three algae spots also turns the floor around it into algae blocks.
            if (random.nextInt(3) == 0) {
                algaePatch(level, floor, random);
            }
        } else {
            level.setBlock(floor, Blocks.SEAGRASS.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        return true;
    }

    /**
     * Needs a water source at pos, so flowing water does not count. The block below must have a
     * sturdy top face.
     */
    public static boolean isSeaFloor(LevelAccessor level, BlockPos pos) {
        if (!level.getFluidState(pos).isSourceOfType(Fluids.WATER)) {
            return false;
        }
        BlockPos below = pos.below();
        return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
    }

    // ---- dense pass: plant generously around a spot ----

    private static final int KIND_SEAGRASS = 0;
    private static final int KIND_ALGAE = 1;
    private static final int KIND_KELP = 2;
    private static final int KIND_PUMPKIN = 3;

    public static void meadow(LevelAccessor level, BlockPos pos, RandomSource random) {
        // Defaults: depth 7, which allows the pumpkin kind, and full patchiness.
        meadow(level, pos, random, 7, 1f);
    }

    public static void meadow(LevelAccessor level, BlockPos pos, RandomSource random, int depth) {
        meadow(level, pos, random, depth, 1f);
    }

    /**
     * Plant a meadow of one kind around pos: a disc of random radius,
     * every position rolled against a keep-rate that falls off toward the
     * rim, so plants are dense at the centre and thin out at the edge.
     */
    public static void meadow(LevelAccessor level, BlockPos pos, RandomSource random, int depth, float patchiness) {
        // Zero or negative patchiness plants nothing and returns before any random draw.
        if (patchiness <= 0f) {
            return;
        }
        // The kind is rolled once, so the whole disc is a single kind of plant.
        int kind = pickKind(random, depth);
        // wider discs for higher patchiness
        int radius = 2 + random.nextInt(2 + (int) (patchiness * 2));
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // disc-shaped dither: dense at the core, sparse at the rim
                if (dx * dx + dz * dz > radius * radius) {
                    continue;
                }
                // Keep-rate is (1 - 0.85 * rim) * patchiness. At patchiness 1 that is 100% at the
                // centre and 15% at the rim. With patchiness above 1 the core is always kept.
                double rim = Math.sqrt(dx * dx + dz * dz) / radius;
                // base keep-rate from patchiness, further thinned toward the rim
                if (random.nextFloat() > (1.0 - rim * 0.85f) * patchiness) {
                    continue;
                }
                // Each disc cell snaps up to 2 blocks up or down to a floor, so the meadow follows
                // uneven ground.
                BlockPos ground = seaFloorNear(level, pos.offset(dx, 0, dz));
                if (ground == null) {
                    continue;
                }
                switch (kind) {
                    case KIND_ALGAE -> {
                        level.setBlock(ground, algaeCover(), Block.UPDATE_CLIENTS);
                        // some spots gain algae block puffs
                        if (random.nextInt(4) == 0) {
                            algaePatch(level, ground, random);
                        }
                    }
                    case KIND_KELP -> {
                        // Overall: kelp 1/2, seagrass 1/6, and nothing 1/3.
                        if (random.nextInt(2) == 0) {
                            kelp(level, ground, random, depth);
                        } else if (random.nextInt(3) == 0) {
                            level.setBlock(ground, Blocks.SEAGRASS.defaultBlockState(), Block.UPDATE_CLIENTS);
                        }
                    }
                    case KIND_PUMPKIN -> {
                        if (random.nextInt(5) == 0) {
                            // The growColumn result is ignored, so a failed column leaves the spot
                            // empty.
                            SkyseaPumpkinSeedlingBlock.growColumn(level, ground, random, depth);
                        } else {
                            level.setBlock(ground, Blocks.SEAGRASS.defaultBlockState(), Block.UPDATE_CLIENTS);
                        }
                    }
                    default -> level.setBlock(ground, Blocks.SEAGRASS.defaultBlockState(), Block.UPDATE_CLIENTS);
                }
            }
        }
    }

    /**
     * Out of 20: 0-8 algae, 9-14 seagrass, 15-17 kelp, and 18-19 pumpkin, which falls back to
     * seagrass when shallower than 5.
     */
    private static int pickKind(RandomSource random, int depth) {
        int roll = random.nextInt(20);
        if (roll < 9) return KIND_ALGAE;
        if (roll < 15) return KIND_SEAGRASS;
        if (roll < 18) return KIND_KELP;
        return depth >= 5 ? KIND_PUMPKIN : KIND_SEAGRASS;
    }

    private static void algaePatch(LevelAccessor level, BlockPos pos, RandomSource random) {
        // Radius 1 or 2 on a diamond (Manhattan distance). Rim cells are dropped one time in
        // three.
        int radius = 1 + random.nextInt(2);
        BlockState algae = ModBlocks.ALGAE_BLOCK.get().defaultBlockState();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                int dist = Math.abs(dx) + Math.abs(dz);
                if (dist > radius || (dist == radius && random.nextInt(3) == 0)) {
                    continue;
                }
                // Target is the floor block under the spot, and that floor block becomes algae.
                BlockPos target = pos.offset(dx, 0, dz).below();
                // only where the spot above is seafloor
                if (isSeaFloor(level, target.above())) {
                    level.setBlock(target, algae, Block.UPDATE_CLIENTS);
                }
            }
        }
    }

    /** Floor huggers: a low-profile algal mat on the seabed. */
    private static BlockState algaeCover() {
        // Attached to the floor face and waterlogged, so it keeps its water when placed.
        return ModBlocks.ALGAE_COVER.get().defaultBlockState()
                .setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true)
                .setValue(AlgaeCoverBlock.WATERLOGGED, true);
    }

    /**
     * A reef-shaped coral mass: higher bulk in the centre, thinning out
     * toward every edge, plus fans and polyps along the top.
     */
    private static void coralReef(LevelAccessor level, BlockPos pos, RandomSource random, int depth, Palette polyps) {
        // Depth minus 3, clamped to 1..4. The reef is only reached from depth 8 and deeper, so it
        // is always 4 there.
        int maxHeight = Math.max(1, Math.min(4, depth - 3));
        int radius = 2 + random.nextInt(3);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > radius + 0.5) {
                    continue;
                }
                // Example for radius 2: the centre gets 4 blocks, and dist 2 gives round(4 * 0.2)
                // = 1.
                int columnHeight = (int) Math.round(maxHeight * (1 - dist / (radius + 0.5)));
                // Every sixth column is dropped at random to break up the mass.
                if (columnHeight <= 0 || random.nextInt(6) == 0) {
                    continue;
                }
                for (int y = 0; y < columnHeight; y++) {
                    // Columns start in the floor layer at y - 1. Air and non-solid dry blocks are
                    // skipped but stay part of the height.
                    cursor.set(pos.getX() + dx, pos.getY() - 1 + y, pos.getZ() + dz);
                    if (level.getBlockState(cursor).isSolid() || level.getFluidState(cursor).isSourceOfType(Fluids.WATER)) {
                        level.setBlock(cursor, coralState(polyps.block(), random), Block.UPDATE_CLIENTS);
                    }
                }
                // fronds waving off some tops
                if (random.nextBoolean()) {
                    // This is the block just above the column's nominal top.
                    BlockPos top = new BlockPos(pos.getX() + dx, pos.getY() - 1 + columnHeight, pos.getZ() + dz);
                    crown(level, top, random, polyps);
                }
            }
        }
    }

    /** The seafloor pos within two blocks above or below a target, where a plant can stand. */
    private static BlockPos seaFloorNear(LevelAccessor level, BlockPos target) {
        // Scans from 2 above down to 2 below, so the highest matching floor wins.
        for (int dy = 2; dy >= -2; dy--) {
            BlockPos candidate = target.above(dy);
            if (isSeaFloor(level, candidate) && level.getBlockState(candidate).canBeReplaced()) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * A kelp stalk rising 1..7 blocks from pos, capped with the top variant.
     */
    public static void kelp(LevelAccessor level, BlockPos pos, RandomSource random) {
        // Defaults to 7 blocks at most.
        kelp(level, pos, random, 7);
    }

    /**
     * Kelp stalk rising 1..maxHeight blocks, stopping early where there is
     * no replaceable water.
     */
    public static void kelp(LevelAccessor level, BlockPos pos, RandomSource random, int maxHeight) {
        // Height is 1..maxHeight. A maxHeight of 0 or less still gives 1 block.
        int height = 1 + random.nextInt(Math.max(1, maxHeight));
        BlockPos.MutableBlockPos cursor = pos.mutable();
        for (int i = 0; i < height; i++) {
            if (!level.getFluidState(cursor).isSourceOfType(Fluids.WATER)
                    || !level.getBlockState(cursor).canBeReplaced()) {
                // The last placed block is swapped to the kelp top, so a cut-short stalk still
                // ends in a top. Blocked at the first block, nothing is placed.
                if (i > 0) {
                    level.setBlock(cursor.below(), Blocks.KELP.defaultBlockState(), Block.UPDATE_CLIENTS);
                }
                return;
            }
            // Only the final block is the top variant; the ones below it are kelp plant.
            Block block = i == height - 1 ? Blocks.KELP : Blocks.KELP_PLANT;
            level.setBlock(cursor, block.defaultBlockState(), Block.UPDATE_CLIENTS);
            cursor.move(0, 1, 0);
        }
    }

    // ---- coral formations (depth-tiered shapes) ----

    /**
     * Plant coral for the given depth; deeper spots grow bigger shapes,
     * and the deepest either a reef mass or a small cluster of formations.
     */
    public static void coral(LevelAccessor level, BlockPos pos, RandomSource random, int depth) {
        // Picks the palette from depth: lumen at 22 and deeper.
        coral(level, pos, random, depth, lumenAt(depth));
    }

    public static void coral(LevelAccessor level, BlockPos pos, RandomSource random, int depth, boolean lumen) {
        Palette polyps = palette(lumen);
        // Depth tiers: 8 and deeper gives a reef or a cluster, 4-7 a single formation, and below 4
        // a floor crust.
        if (depth >= 8) {
            if (random.nextBoolean()) {
                // one big reef mass
                coralReef(level, pos, random, depth, polyps);
            } else {
                // or a cluster of regular-sized formations nearby
                int patches = 2 + random.nextInt(3);
                for (int i = 0; i < patches; i++) {
                    // Offsets are -3..3 on each axis. Spots without a nearby floor are skipped, so
                    // fewer formations may grow.
                    BlockPos spot = seaFloorNear(level, pos.offset(random.nextInt(7) - 3, 0, random.nextInt(7) - 3));
                    if (spot != null) {
                        coralFormation(level, spot, random, depth, polyps);
                    }
                }
            }
        } else if (depth >= 4) {
            coralFormation(level, pos, random, depth, polyps);
        } else {
            coralCrust(level, pos, random, polyps);
        }
    }

    /** Shallow spots: a crust of polyp fans and polyps hugging the floor. */
    private static void coralCrust(LevelAccessor level, BlockPos pos, RandomSource random, Palette polyps) {
        // Radius 1..3. One cell in three is skipped.
        int radius = 1 + random.nextInt(3);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz > radius * radius || random.nextInt(3) == 0) {
                    continue;
                }
                BlockPos spot = seaFloorNear(level, pos.offset(dx, 0, dz));
                if (spot != null) {
                    Block plant = random.nextBoolean() ? polyps.fan() : polyps.plant();
                    level.setBlock(spot, plant.defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_CLIENTS);
                }
            }
        }
    }

    /** One rolled shape variant, grown from the sea floor. */
    private static void coralFormation(LevelAccessor level, BlockPos pos, RandomSource random, int depth, Palette polyps) {
        // Depth minus 2, clamped to 1..3: depth 4 gives 2, and 5 or deeper gives 3. The shelf
        // ignores size.
        int size = Math.max(1, Math.min(3, depth - 2));
        switch (random.nextInt(5)) {
            case 0 -> column(level, pos, random, polyps, size);
            case 1 -> table(level, pos, random, polyps, size);
            case 2 -> antler(level, pos, random, polyps, size);
            case 3 -> dome(level, pos, random, polyps, size);
            default -> shelf(level, pos, random, polyps);
        }
    }

    /** Place a polyp block if pos is solid or water. */
    private static boolean put(LevelAccessor level, BlockPos pos, Block block, RandomSource random) {
        // Air and non-solid dry blocks are left untouched and report false, which stops the shape
        // builders that check the result.
        if (level.getBlockState(pos).isSolid() || level.getFluidState(pos).isSourceOfType(Fluids.WATER)) {
            level.setBlock(pos, coralState(block, random), Block.UPDATE_CLIENTS);
            return true;
        }
        return false;
    }

    /** Top a spot with a polyp fan or polyp if it is replaceable water. */
    private static void crown(LevelAccessor level, BlockPos pos, RandomSource random, Palette polyps) {
        // Needs both a water source and a replaceable block, so it never overwrites coral just
        // placed.
        if (level.getFluidState(pos).isSourceOfType(Fluids.WATER)
                && level.getBlockState(pos).canBeReplaced()) {
            Block plant = random.nextBoolean() ? polyps.fan() : polyps.plant();
            level.setBlock(pos, plant.defaultBlockState()
                    .setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_CLIENTS);
        }
    }

    /** Slim column that wanders sideways as it rises. */
    private static void column(LevelAccessor level, BlockPos pos, RandomSource random, Palette polyps, int size) {
        int driftX = 0, driftZ = 0;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // If the first block fails, top stays below pos and the crown lands at pos itself.
        BlockPos top = pos.below();
        int x = pos.getX();
        int z = pos.getZ();
        // The loop is inclusive, so size + 1 blocks, starting in the floor layer.
        for (int y = 0; y <= size; y++) {
            cursor.set(x, pos.getY() - 1 + y, z);
            if (!put(level, cursor, polyps.block(), random)) {
                break;
            }
            top = new BlockPos(x, pos.getY() - 1 + y, z);
            if (random.nextInt(3) == 0) {
                // random sideways step on one axis
                if (random.nextBoolean()) {
                    driftX += random.nextBoolean() ? 1 : -1;
                } else {
                    driftZ += random.nextBoolean() ? 1 : -1;
                }
                // The drift takes effect for the next block up, so each step is a diagonal offset
                // from the one below.
                x = pos.getX() + driftX;
                z = pos.getZ() + driftZ;
            }
        }
        crown(level, top.above(), random, polyps);
    }

    /** Broad plate atop a stem. */
    private static void table(LevelAccessor level, BlockPos pos, RandomSource random, Palette polyps, int size) {
        // The stem is size - 1 blocks with a minimum of 1; size 3 gives a 2-block stem.
        int stem = Math.max(1, size - 1);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int y = 0; y < stem; y++) {
            cursor.set(pos.getX(), pos.getY() - 1 + y, pos.getZ());
            if (!put(level, cursor, polyps.block(), random)) {
                return; // stem blocked: no plate
            }
        }
        // The plate layer sits directly above the last stem block.
        int top = pos.getY() - 1 + stem;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (Math.abs(dx) + Math.abs(dz) == 2 && random.nextBoolean()) {
                    continue; // randomly skip corners
                }
                cursor.set(pos.getX() + dx, top, pos.getZ() + dz);
                // Unlike put, the plate accepts replaceable blocks even when dry, and does not
                // accept solid ones.
                if (level.getBlockState(cursor).canBeReplaced()
                        || level.getFluidState(cursor).isSourceOfType(Fluids.WATER)) {
                    level.setBlock(cursor, coralState(polyps.block(), random), Block.UPDATE_CLIENTS);
                    if (random.nextInt(3) == 0) {
                        crown(level, cursor.above(), random, polyps);
                    }
                }
            }
        }
    }

    /** Forked stag-horn: a stem splitting into two or three offset tines. */
    private static void antler(LevelAccessor level, BlockPos pos, RandomSource random, Palette polyps, int size) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int stem = Math.max(1, size - 1);
        for (int y = 0; y < stem; y++) {
            cursor.set(pos.getX(), pos.getY() - 1 + y, pos.getZ());
            if (!put(level, cursor, polyps.block(), random)) {
                return;
            }
        }
        int top = pos.getY() - 1 + stem;
        Direction[] tines = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        // Aims for 2 or 3 tines. A blocked direction makes it try the next one, up to all four.
        int wanted = 2 + random.nextInt(2);
        int rotation = random.nextInt(4);
        for (int i = 0; i < 4 && wanted > 0; i++) {
            Direction out = tines[(rotation + i) % 4];
            BlockPos tip = new BlockPos(pos.getX() + out.getStepX(), top, pos.getZ() + out.getStepZ());
            if (!put(level, tip, polyps.block(), random)) {
                continue;
            }
            wanted--;
            BlockPos crownSpot = tip;
            if (size >= 2 && random.nextBoolean()) {
                // short second segment makes the tine forked
                BlockPos prong = new BlockPos(pos.getX() + out.getStepX() * 2, top + 1, pos.getZ() + out.getStepZ() * 2);
                if (put(level, prong, polyps.block(), random)) {
                    crownSpot = prong;
                }
            }
            crown(level, crownSpot.above(), random, polyps);
        }
    }

    /** Low dome of overlapping columns, taller in the middle. */
    private static void dome(LevelAccessor level, BlockPos pos, RandomSource random, Palette polyps, int size) {
        // Radius 1 or 2.
        int radius = 1 + random.nextInt(2);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > radius + 0.5) {
                    continue;
                }
                // Divides by radius + 1, so rim cells still get height. For size 3 and radius 1,
                // an edge cell gets round(1.5) = 2 and the centre gets 3.
                int columnHeight = (int) Math.round(size * (1 - dist / (radius + 1.0)));
                for (int y = 0; y < columnHeight; y++) {
                    cursor.set(pos.getX() + dx, pos.getY() - 1 + y, pos.getZ() + dz);
                    // A failed put does not stop the column, so a dome can have gaps.
                    put(level, cursor, polyps.block(), random);
                }
                if (columnHeight > 0 && random.nextInt(3) == 0) {
                    crown(level, new BlockPos(pos.getX() + dx, pos.getY() - 1 + columnHeight, pos.getZ() + dz), random, polyps);
                }
            }
        }
    }

    /** Sparse flat patch of polyp blocks in the floor, one block thick. */
    private static void shelf(LevelAccessor level, BlockPos pos, RandomSource random, Palette polyps) {
        int radius = 2 + random.nextInt(2);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Only one cell in three is kept, which is sparser than the crust.
                if (dx * dx + dz * dz > radius * radius || random.nextInt(3) != 0) {
                    continue;
                }
                cursor.set(pos.getX() + dx, pos.getY() - 1, pos.getZ() + dz);
                if (put(level, cursor, polyps.block(), random)) {
                    crown(level, cursor.above(), random, polyps);
                }
            }
        }
    }
}
