// Stand-in for Minecraft's ValueOutput: only what fenrira calls, writing into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag into) {
        this.tag = into;
    }

    public void putInt(String key, int value) {
        tag.put(key, value);
    }

    public void putLong(String key, long value) {
        tag.put(key, value);
    }

    public void putFloat(String key, float value) {
        tag.put(key, value);
    }

    public void putDouble(String key, double value) {
        tag.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tag.put(key, value);
    }

    public void putString(String key, String value) {
        tag.put(key, value);
    }

    /** Stores the codec's data tree for the value under the key. */
    public <T> void store(String key, Codec<T> codec, T value) {
        tag.put(key, codec.write(value));
    }

    /** A nested output stored under the key. */
    public ValueOutput child(String key) {
        CompoundTag nested = new CompoundTag();
        tag.put(key, nested);
        return new ValueOutput(nested);
    }
}
