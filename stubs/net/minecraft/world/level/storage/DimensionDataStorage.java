// Stand-in for Minecraft's DimensionDataStorage: only what fenrira calls, plus a save/load round trip for tests.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private record Held<T extends SavedData>(SavedDataType<T> type, T data) {
        Object encode() {
            return type.codec().write(data);
        }
    }

    private final Map<Identifier, Held<?>> held = new LinkedHashMap<>();
    private final Map<Identifier, Object> stored = new LinkedHashMap<>();

    /** The one instance for the type: decoded from saved data when there is some, else newly constructed. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        Held<?> h = held.get(type.id());
        if (h == null) {
            Object raw = stored.get(type.id());
            T data = raw != null ? type.codec().read(raw) : type.constructor().get();
            h = new Held<>(type, data);
            held.put(type.id(), h);
        }
        return (T) h.data();
    }

    /** Writes each dirty held data through its type's codec and clears its flag; returns all written, keyed by type id. */
    public CompoundTag save() {
        held.forEach((id, h) -> {
            if (h.data().isDirty()) stored.put(id, h.encode());
            h.data().setDirty(false);
        });
        CompoundTag out = new CompoundTag();
        stored.forEach((id, raw) -> out.put(id.toString(), raw));
        return out;
    }

    /** Replaces this storage's contents with saved data; each type decodes on its next computeIfAbsent. */
    public void load(CompoundTag saved) {
        held.clear();
        stored.clear();
        for (String key : saved.keySet()) {
            stored.put(Identifier.parse(key), saved.get(key));
        }
    }
}
