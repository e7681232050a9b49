package fenrira;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * The shared contents behind shadow urns: one {@link UrnStore} per gem channel, held in the
 * overworld's data so every dimension reaches the same channels.
 *
 * <p>There is one channel per entry in {@link ModItems#GEM_ITEMS}; channels missing from the saved
 * data start empty.
 */
public class UrnChannels extends SavedData {

    /**
     * One channel, serialized.
     */
    private record Snapshot(ItemContainerContents items, FluidStack fluid, int energy) {
        /**
         * Every field is optional with an empty default, so a missing or partial entry loads as an
         * empty store.
         */
        static final Codec<Snapshot> CODEC = RecordCodecBuilder.create(i -> i.group(
                ItemContainerContents.CODEC.optionalFieldOf("items", ItemContainerContents.EMPTY).forGetter(Snapshot::items),
                FluidStack.OPTIONAL_CODEC.optionalFieldOf("fluid", FluidStack.EMPTY).forGetter(Snapshot::fluid),
                Codec.INT.optionalFieldOf("energy", 0).forGetter(Snapshot::energy)
        ).apply(i, Snapshot::new));
    }

    /**
     * Channels are saved as a plain list, and an entry's position is its gem index.
     */
    public static final Codec<UrnChannels> CODEC = RecordCodecBuilder.create(i -> i.group(
            Snapshot.CODEC.listOf().optionalFieldOf("channels", List.of()).forGetter(UrnChannels::snapshots)
    ).apply(i, UrnChannels::new));

    private static final SavedDataType<UrnChannels> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("fenrira", "urn_channels"),
            UrnChannels::new, CODEC, DataFixTypes.LEVEL);

    private final List<UrnStore> channels;

    public UrnChannels() {
        this(List.of());
    }

    /**
     * Always builds exactly one store per gem item. With 3 saved entries and 5 gems, channels 3
     * and 4 start empty; entries beyond the gem count are dropped on the next save.
     */
    private UrnChannels(List<Snapshot> saved) {
        this.channels = new ArrayList<>(ModItems.GEM_ITEMS.size());
        for (int i = 0; i < ModItems.GEM_ITEMS.size(); i++) {
            // Each channel's changes mark this saved data dirty so it gets written.
            UrnStore store = new UrnStore(this::setDirty);
            if (i < saved.size()) {
                Snapshot s = saved.get(i);
                store.load(s.items(), s.fluid(), s.energy());
            }
            channels.add(store);
        }
    }

    private List<Snapshot> snapshots() {
        List<Snapshot> out = new ArrayList<>(channels.size());
        for (UrnStore store : channels) {
            out.add(new Snapshot(store.contents(), store.fluidStack(), store.energyAmount()));
        }
        return out;
    }

    /**
     * The shared store for a channel — created on first use — or {@code null} when the channel is
     * out of range or {@code level} has no server to hold the data (client side).
     */
    public static UrnStore channel(Level level, int gem) {
        // Rejects NO_GEM and stale indices beyond the gem list.
        if (gem < 0 || gem >= ModItems.GEM_ITEMS.size()) return null;
        MinecraftServer server = level.getServer();
        if (server == null) return null;
        // Always the overworld's storage, whatever dimension level is in, so all dimensions share
        // channels. The data is created on first use.
        return server.overworld().getDataStorage().computeIfAbsent(TYPE).channels.get(gem);
    }
}
