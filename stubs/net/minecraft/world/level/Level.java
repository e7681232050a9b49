// Stand-in for Minecraft's Level: only what fenrira calls, plus the block/entity store a test world needs.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
    public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");
    public static final ResourceKey<Level> END = dimensionKey("the_end");
    protected static final Holder<Biome> PLAINS = new Holder.Reference<>(
            ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains")), new Biome());

    public final RandomSource random = RandomSource.create();
    /** Stand-in record of sounds, particles, level/game/entity events and client updates, oldest first. */
    public final List<String> events = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    /** Pending scheduled ticks: (position, block or fluid) -> due game time. */
    protected final Map<ScheduledTick, Long> scheduledTicks = new LinkedHashMap<>();
    private final Set<BlockPos> lightSources = new HashSet<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    protected long gameTime;

    protected record ScheduledTick(BlockPos pos, Object type) {
    }

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    private static ResourceKey<Level> dimensionKey(String name) {
        return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(name));
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public boolean isClientSide() {
        return clientSide;
    }

    public MinecraftServer getServer() {
        // The base level gives null here, where the game's server level returns its running
        // server.
        return null;
    }

    @Override
    public RegistryAccess registryAccess() {
        return RegistryAccess.builtin();
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    @Override
    public long getGameTime() {
        return gameTime;
    }

    // ---- blocks ----

    @Override
    public int getMinY() {
        // Height limits and sea level are fixed numbers here; the game takes them from the
        // dimension type and the chunk generator.
        return -64;
    }

    @Override
    public int getMaxY() {
        return 319;
    }

    public int getSeaLevel() {
        return 63;
    }

    public boolean isInWorldBounds(BlockPos pos) {
        return pos.getY() >= getMinY() && pos.getY() <= getMaxY()
                && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    /** Neighbours hear of the change; one whose shape changes is written in turn (broken when it turns to air). */
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (!isInWorldBounds(pos)) return false;
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(key); else blocks.put(key, state);
        if (state.getLightEmission() > 0) lightSources.add(key); else lightSources.remove(key);
        if (old.getBlock() != state.getBlock()) {
            BlockEntity oldBe = blockEntities.remove(key);
            if (oldBe != null) {
                if (this instanceof ServerLevel) oldBe.preRemoveSideEffects(key, old);
                oldBe.setRemoved();
            }
            if (this instanceof ServerLevel serverLevel) old.affectNeighborsAfterRemoval(serverLevel, key, false);
            if (state.getBlock() instanceof EntityBlock eb) {
                BlockEntity be = eb.newBlockEntity(key, state);
                if (be != null) {
                    be.setLevel(this);
                    blockEntities.put(key, be);
                }
            }
        } else if (blockEntities.get(key) != null) {
            blockEntities.get(key).setBlockState(state);
        }
        state.onPlace(this, key, old, false);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0 && recursionLeft > 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = key.relative(d);
                getBlockState(n).handleNeighborChanged(this, n, state.getBlock(), false);
                BlockState ns = getBlockState(n);
                BlockState result = ns.updateShape(this, this, n, d.getOpposite(), key, getBlockState(key), getRandom());
                if (result.isAir() && !ns.isAir()) destroyBlock(n, true, null, recursionLeft - 1);
                else if (result != ns) setBlock(n, result, Block.UPDATE_ALL, recursionLeft - 1);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null, 512);
    }

    /** Removes the block (leaving its fluid); with drops, a server level spawns the block's own item (no loot tables). */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        levelEvent(2001, pos, Block.getId(state));
        if (dropBlock && !clientSide) {
            ItemStack drop = new ItemStack(state.getBlock());
            if (!drop.isEmpty()) {
                addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
            }
        }
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }

    /** Highest y whose state counts for the heightmap, plus one; the minimum y when the column is empty. */
    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int y = getMaxY(); y >= getMinY(); y--) {
            if (type.isOpaque().test(getBlockState(cursor.set(x, y, z)))) return y + 1;
        }
        return getMinY();
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        events.add("block_updated at " + at(pos));
    }

    /** NeoForge's capability cache hook: nothing is cached here, so only recorded. */
    public void invalidateCapabilities(BlockPos pos) {
        events.add("invalidate_capabilities at " + at(pos));
    }

    // ---- light and biome ----

    /** Block light: the strongest emitter minus its taxicab distance; sky light: 15 under open sky, else 0. */
    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        // Unlike the game's flood-fill light engine, block light here passes through walls, since
        // the distance ignores what lies between source and target.
        BlockState here = getBlockState(pos); // inside an occluding block: no light but its own
        if (here.canOcclude()) return layer == LightLayer.BLOCK ? here.getLightEmission() : 0;
        if (layer == LightLayer.SKY) {
            BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
            for (int y = pos.getY() + 1; y <= getMaxY(); y++) {
                // Any non-air block above cuts sky light to 0 here, so glass overhead gives
                // darkness, where the game lets sky light through transparent blocks.
                if (!getBlockState(cursor.set(pos.getX(), y, pos.getZ())).isAir()) return 0;
            }
            return 15;
        }
        int best = 0;
        for (BlockPos source : lightSources) {
            int d = Math.abs(source.getX() - pos.getX()) + Math.abs(source.getY() - pos.getY())
                    + Math.abs(source.getZ() - pos.getZ());
            best = Math.max(best, getBlockState(source).getLightEmission() - d);
        }
        return Math.min(15, best);
    }

    /** Redstone, plainly: a block hears a signal while an adjacent block is powered (a pressed button or plate). */
    public boolean hasNeighborSignal(BlockPos pos) {
        // Only a POWERED property on an adjacent block counts, so wires, torches and blocks
        // powered through are not heard, unlike the game's signal checks.
        for (Direction d : Direction.values()) {
            BlockState s = getBlockState(pos.relative(d));
            if (s.hasProperty(BlockStateProperties.POWERED) && s.getValue(BlockStateProperties.POWERED)) return true;
        }
        return false;
    }

    @Override
    public int getMaxLocalRawBrightness(BlockPos pos) {
        return Math.max(getBrightness(LightLayer.SKY, pos), getBrightness(LightLayer.BLOCK, pos));
    }

    /** A level without a generator lies wholly in plains; ServerLevel asks its biome source. */
    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return PLAINS;
    }

    // ---- entities ----

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    /** Entities that are in this level and not removed (a teleported entity leaves by changing level). */
    protected List<Entity> liveEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && e.level() == this) out.add(e);
        }
        return out;
    }

    public Entity getEntity(int id) {
        for (Entity e : liveEntities()) {
            if (e.getId() == id) return e;
        }
        return null;
    }

    @Override
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : liveEntities()) {
            if (e != except && e.getBoundingBox().intersects(box) && predicate.test(e)) out.add(e);
        }
        return out;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : liveEntities()) {
            if (type.isInstance(e) && e.getBoundingBox().intersects(box) && predicate.test(type.cast(e))) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    @Override
    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : liveEntities()) {
            if (e instanceof Player p) out.add(p);
        }
        return out;
    }

    @Override
    public Player getNearestPlayer(double x, double y, double z, double maxDistance, boolean excludeCreative) {
        Player best = null;
        double bestSq = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        // Spectators count here; the game's version always skips them.
        for (Player p : players()) {
            if (excludeCreative && p.isCreative()) continue;
            double dx = p.getX() - x, dy = p.getY() - y, dz = p.getZ() - z;
            double sq = dx * dx + dy * dy + dz * dz;
            if (sq < bestSq || (best == null && sq == bestSq && maxDistance < 0)) {
                best = p;
                bestSq = sq;
            }
        }
        return best;
    }

    /** True when no motion-blocking block (taken as a full cube) overlaps the box. */
    @Override
    public boolean noCollision(Entity entity, AABB box) {
        // Entities and the world border are not checked, unlike the game's noCollision.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++) {
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++) {
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    BlockState state = getBlockState(cursor.set(x, y, z));
                    if (!state.isAir() && state.blocksMotion()) return false;
                }
            }
        }
        return true;
    }

    // ---- scheduled ticks ----

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.putIfAbsent(new ScheduledTick(pos.immutable(), block), gameTime + delay);
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        scheduledTicks.putIfAbsent(new ScheduledTick(pos.immutable(), fluid), gameTime + delay);
    }

    // ---- records: sound, particles, events ----

    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        events.add("sound " + sound.getLocation() + " at " + at(pos));
    }

    public void playSound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category,
            float volume, float pitch) {
        events.add("sound " + sound.getLocation() + " at " + at(x, y, z));
    }

    public void playSound(Entity source, double x, double y, double z, Holder<SoundEvent> sound,
            SoundSource category, float volume, float pitch) {
        playSound(source, x, y, z, sound.value(), category, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        events.add("particle " + particleName(particle) + " at " + at(x, y, z));
    }

    @Override
    public void levelEvent(int type, BlockPos pos, int data) {
        events.add("level_event " + type + " at " + at(pos) + " data " + data);
    }

    @Override
    public void gameEvent(Entity source, Holder<GameEvent> event, BlockPos pos) {
        events.add("game_event " + event.unwrapKey().map(k -> k.identifier().toString()).orElse("?") + " at " + at(pos));
    }

    public void broadcastEntityEvent(Entity entity, byte id) {
        events.add("entity_event " + id + " for " + entity.getId());
    }

    protected static String particleName(ParticleOptions particle) {
        if (particle instanceof ParticleType<?> type) {
            Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
            if (id != null) return id.toString();
        }
        return particle.getClass().getSimpleName();
    }

    protected static String at(BlockPos pos) {
        return pos.getX() + "," + pos.getY() + "," + pos.getZ();
    }

    protected static String at(double x, double y, double z) {
        return x + "," + y + "," + z;
    }
}
