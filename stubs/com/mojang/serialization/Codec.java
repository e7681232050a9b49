// Stand-in for DataFixerUpper's Codec: encodes to / decodes from a plain Java data tree
// (LinkedHashMap<String,Object>, ArrayList<Object>, String, Number, Boolean).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public interface Codec<T> {
    Object write(T value);

    /**
     * Bad input throws IllegalArgumentException in this stub, while DataFixerUpper's Codec decodes
     * through a DynamicOps and reports failure as an error DataResult.
     */
    T read(Object data);

    Codec<Integer> INT = number("int", Number::intValue);
    Codec<Long> LONG = number("long", Number::longValue);
    Codec<Float> FLOAT = number("float", Number::floatValue);
    Codec<Double> DOUBLE = number("double", Number::doubleValue);
    Codec<Boolean> BOOL = new Codec<>() {
        @Override public Object write(Boolean value) { return Objects.requireNonNull(value); }
        @Override public Boolean read(Object data) {
            if (data instanceof Boolean b) return b;
            if (data instanceof Number n) return n.intValue() != 0;
            throw new IllegalArgumentException("Not a boolean: " + data);
        }
    };
    Codec<String> STRING = new Codec<>() {
        @Override public Object write(String value) { return Objects.requireNonNull(value); }
        @Override public String read(Object data) {
            if (data instanceof String s) return s;
            throw new IllegalArgumentException("Not a string: " + data);
        }
    };

    private static <N extends Number> Codec<N> number(String name, Function<Number, N> convert) {
        return new Codec<>() {
            @Override public Object write(N value) { return Objects.requireNonNull(value); }
            @Override public N read(Object data) {
                if (data instanceof Number n) return convert.apply(n);
                throw new IllegalArgumentException("Not a " + name + ": " + data);
            }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, Integer> check = v -> {
            if (v < min || v > max) throw new IllegalArgumentException("Value " + v + " outside of range [" + min + ":" + max + "]");
            return v;
        };
        return INT.xmap(check, check);
    }

    static <T> Codec<T> unit(T value) {
        return MapCodec.unit(() -> value).codec();
    }

    default <S> Codec<S> xmap(Function<? super T, ? extends S> to, Function<? super S, ? extends T> from) {
        Codec<T> self = this;
        return new Codec<>() {
            @Override public Object write(S value) { return self.write(from.apply(value)); }
            @Override public S read(Object data) { return to.apply(self.read(data)); }
        };
    }

    default Codec<List<T>> listOf() {
        Codec<T> self = this;
        return new Codec<>() {
            @Override public Object write(List<T> value) {
                List<Object> out = new ArrayList<>(value.size());
                for (T t : value) out.add(self.write(t));
                return out;
            }
            @Override public List<T> read(Object data) {
                if (!(data instanceof List<?> list)) throw new IllegalArgumentException("Not a list: " + data);
                List<T> out = new ArrayList<>(list.size());
                for (Object o : list) out.add(self.read(o));
                return List.copyOf(out);
            }
        };
    }

    /** A required field: reading fails when the key is absent. */
    default MapCodec<T> fieldOf(String name) {
        Codec<T> self = this;
        return new MapCodec<>() {
            @Override public void write(T value, Map<String, Object> into) { into.put(name, self.write(value)); }
            @Override public T read(Map<String, Object> from) {
                if (!from.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + from);
                return self.read(from.get(name));
            }
        };
    }

    /** An optional field: omitted when equal to the default, which is also what an absent key reads as. */
    default MapCodec<T> optionalFieldOf(String name, T defaultValue) {
        Codec<T> self = this;
        return new MapCodec<>() {
            @Override public void write(T value, Map<String, Object> into) {
                if (!Objects.equals(value, defaultValue)) into.put(name, self.write(value));
            }
            @Override public T read(Map<String, Object> from) {
                return from.containsKey(name) ? self.read(from.get(name)) : defaultValue;
            }
        };
    }
}
