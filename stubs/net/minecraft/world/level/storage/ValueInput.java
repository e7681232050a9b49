// Stand-in for Minecraft's ValueInput: only what fenrira calls, reading from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag from) {
        this.tag = from;
    }

    private Number number(String key) {
        return tag.get(key) instanceof Number n ? n : null;
    }

    public int getIntOr(String key, int fallback) {
        Number n = number(key);
        return n != null ? n.intValue() : fallback;
    }

    public long getLongOr(String key, long fallback) {
        Number n = number(key);
        return n != null ? n.longValue() : fallback;
    }

    public float getFloatOr(String key, float fallback) {
        Number n = number(key);
        return n != null ? n.floatValue() : fallback;
    }

    public double getDoubleOr(String key, double fallback) {
        Number n = number(key);
        return n != null ? n.doubleValue() : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        // Only a stored Boolean counts here; Minecraft stores booleans as bytes and reads any
        // nonzero number as true.
        return tag.get(key) instanceof Boolean b ? b : fallback;
    }

    public String getStringOr(String key, String fallback) {
        return tag.get(key) instanceof String s ? s : fallback;
    }

    /** The value the codec decodes from the data under the key; empty when absent or undecodable. */
    public <T> Optional<T> read(String key, Codec<T> codec) {
        if (!tag.contains(key)) return Optional.empty();
        try {
            return Optional.ofNullable(codec.read(tag.get(key)));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    public Optional<ValueInput> child(String key) {
        return tag.get(key) instanceof CompoundTag nested ? Optional.of(new ValueInput(nested)) : Optional.empty();
    }

    public ValueInput childOrEmpty(String key) {
        return child(key).orElseGet(() -> new ValueInput(new CompoundTag()));
    }
}
