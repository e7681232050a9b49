// Stand-in for DataFixerUpper's RecordCodecBuilder: one field (getter + map codec), or a whole record.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    public static final class Mu<O> implements K1 {
    }

    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return (RecordCodecBuilder<O, F>) box;
    }

    /**
     * Gives a codec that writes plain maps and throws on data that is not a map, where
     * DataFixerUpper's codec works over DynamicOps and reports failures through DataResult.
     */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return unbox(builder.apply(new Instance<>())).codec;
    }

    public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {
        public static final class Mu<O> implements Applicative.Mu {
        }

        @SuppressWarnings("unchecked")
        @Override public <R> App<RecordCodecBuilder.Mu<O>, R> combine(List<App<RecordCodecBuilder.Mu<O>, ?>> fields,
                Function<Object[], R> constructor) {
            List<RecordCodecBuilder<O, Object>> parts = new ArrayList<>();
            for (App<RecordCodecBuilder.Mu<O>, ?> f : fields) parts.add((RecordCodecBuilder<O, Object>) f);
            MapCodec<R> record = new MapCodec<>() {
                @Override public void write(R value, Map<String, Object> into) {
                    for (RecordCodecBuilder<O, Object> p : parts) p.codec.write(p.getter.apply((O) value), into);
                }
                @Override public R read(Map<String, Object> from) {
                    Object[] values = new Object[parts.size()];
                    for (int i = 0; i < values.length; i++) values[i] = parts.get(i).codec.read(from);
                    return constructor.apply(values);
                }
            };
            return new RecordCodecBuilder<>(o -> (R) o, record);
        }
    }
}
