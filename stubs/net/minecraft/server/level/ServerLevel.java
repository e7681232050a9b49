// Stand-in for Minecraft's ServerLevel: only what fenrira calls, plus the tick loop a test world needs.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    /** The players that see each entity. */
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    /** A level whose generator places every column in plains. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        this(server, dimension, new ChunkGenerator(new FixedBiomeSource(Level.PLAINS)));
    }

    /** A level over the given generator (its biome source answers {@link #getBiome}); replaces any level of that dimension. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ChunkGenerator generator) {
        super(dimension, false);
        this.server = server;
        this.chunkSource = new ServerChunkCache(generator, new RandomState(server.getWorldSeed()));
        server.addLevel(this);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public long getSeed() {
        return server.getWorldSeed();
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        // Reads the generator's noise biome at the quarter coordinates directly; Minecraft's
        // getBiome goes through the biome manager, which offsets the sample with a seeded jitter
        // and reads the chunk's stored biomes.
        return chunkSource.getGenerator().getBiomeSource().getNoiseBiome(
                pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2, chunkSource.randomState().sampler());
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : liveEntities()) {
            if (e instanceof ServerPlayer p) out.add(p);
        }
        return out;
    }

    /** Adds up to {@code max} live entities of the type that pass the predicate to {@code out}. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> void getEntities(EntityType<T> type, Predicate<? super T> predicate, List<? super T> out,
            int max) {
        for (Entity e : liveEntities()) {
            if (out.size() >= max) return;
            if (e.getType() == type && predicate.test((T) e)) out.add((T) e);
        }
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        // Only records an event and returns the particle count; Minecraft sends packets and
        // returns how many players received them.
        events.add("particle " + particleName(particle) + " x" + count + " at " + at(x, y, z));
        return count;
    }

    /** One game tick: due scheduled ticks, block entity tickers, then entity ticks. */
    public void tick() {
        // Block and fluid ticks run mixed, by due time; then block entities tick before entities,
        // the reverse of Minecraft's order.
        gameTime++;
        List<Map.Entry<ScheduledTick, Long>> due = new ArrayList<>();
        for (Map.Entry<ScheduledTick, Long> e : scheduledTicks.entrySet()) {
            if (e.getValue() <= gameTime) due.add(e);
        }
        due.sort(Comparator.comparingLong(Map.Entry::getValue));
        for (Map.Entry<ScheduledTick, Long> e : due) {
            ScheduledTick t = e.getKey();
            scheduledTicks.remove(t);
            BlockState state = getBlockState(t.pos());
            if (t.type() instanceof Block block) {
                if (state.is(block)) state.tick(this, t.pos(), random);
            } else if (t.type() instanceof Fluid) {
                // Fluid ticks are only recorded; no fluid moves.
                events.add("fluid_tick at " + at(t.pos()));
            }
        }
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (!be.isRemoved()) tickBlockEntity(be);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved() && e.level() == this) e.tick();
        }
        for (Entity e : new ArrayList<>(entities)) updateSeenBy(e);
        entities.removeIf(e -> e.isRemoved() || e.level() != this);
    }

    /** Players within the type's tracking range (horizontally) start seeing the entity; those gone and a removed entity's stop. */
    private void updateSeenBy(Entity e) {
        Set<ServerPlayer> was = seenBy.getOrDefault(e, Set.of()), now = new LinkedHashSet<>();
        // Not capped by the view distance, as Minecraft's tracking range is.
        double range = e.getType().clientTrackingRange() * 16.0;
        for (ServerPlayer p : e.isRemoved() || e.level() != this ? List.<ServerPlayer>of() : players()) {
            double dx = p.getX() - e.getX(), dz = p.getZ() - e.getZ();
            if (p != e && dx * dx + dz * dz <= range * range) now.add(p);
        }
        for (ServerPlayer p : was) if (!now.contains(p)) e.stopSeenByPlayer(p);
        for (ServerPlayer p : now) if (!was.contains(p)) e.startSeenByPlayer(p);
        if (now.isEmpty()) seenBy.remove(e); else seenBy.put(e, now);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockPos pos = be.getBlockPos();
        BlockState state = getBlockState(pos);
        BlockEntityTicker<T> ticker = state.getTicker(this, (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, pos, state, be);
    }
}
