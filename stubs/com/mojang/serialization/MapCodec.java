// Stand-in for DataFixerUpper's MapCodec: encodes into / decodes from the fields of a plain map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<T> {
    public abstract void write(T value, Map<String, Object> into);

    public abstract T read(Map<String, Object> from);

    public <O> RecordCodecBuilder<O, T> forGetter(Function<O, T> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** This codec as a whole-value codec whose data is a map. */
    public Codec<T> codec() {
        MapCodec<T> self = this;
        return new Codec<>() {
            @Override public Object write(T value) {
                Map<String, Object> out = new LinkedHashMap<>();
                self.write(value, out);
                return out;
            }
            @SuppressWarnings("unchecked")
            @Override public T read(Object data) {
                // A non-map throws here; DataFixerUpper's codecs return an error result instead.
                if (!(data instanceof Map<?, ?> map)) throw new IllegalArgumentException("Not a map: " + data);
                return self.read((Map<String, Object>) map);
            }
        };
    }

    /** Writes nothing; reads as the supplied value. */
    public static <T> MapCodec<T> unit(Supplier<T> value) {
        return new MapCodec<>() {
            @Override public void write(T v, Map<String, Object> into) {}
            @Override public T read(Map<String, Object> from) { return value.get(); }
        };
    }
}
