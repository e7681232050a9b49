// Stand-in for Minecraft's MinecraftServer: only what fenrira calls, plus the levels and tick loop a test needs. Besides
// the overworld it makes a level for each data/*/dimension/*.json, over the multi-noise biome source that file names.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final long worldSeed;
    private int tickCount;

    /** A server with world seed 0 and an overworld. */
    public MinecraftServer() {
        this(0L);
    }

    public MinecraftServer(long worldSeed) {
        this.worldSeed = worldSeed;
        new ServerLevel(this, Level.OVERWORLD);
        ModLoader.readData("dimension", (id, json) -> new ServerLevel(this, ResourceKey.create(Registries.DIMENSION, id),
                new ChunkGenerator(new MultiNoiseBiomeSource(biomeSource(json)))));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> biomeSource(Map<String, Object> dimension) {
        return (Map<String, Object>) ((Map<String, Object>) dimension.get("generator")).get("biome_source");
    }

    public long getWorldSeed() {
        return worldSeed;
    }

    /** Called by the ServerLevel constructor; a level of the same dimension is replaced. */
    public void addLevel(ServerLevel level) {
        levels.put(level.dimension(), level);
    }

    public ServerLevel createLevel(ResourceKey<Level> dimension) {
        return new ServerLevel(this, dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public int getTickCount() {
        return tickCount;
    }

    /**
     * Minecraft's version takes a BooleanSupplier and does much more; this one only posts the tick
     * events, counts and ticks each level.
     */
    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        tickCount++;
        for (ServerLevel level : levels.values().toArray(new ServerLevel[0])) {
            level.tick();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
