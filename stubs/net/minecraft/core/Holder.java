// Stand-in for Minecraft's Holder: only what fenrira calls.
package net.minecraft.core;

import java.util.Objects;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(k -> k == key).orElse(false);
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;

        public Reference(ResourceKey<T> key, T valueOrNull) {
            this.key = Objects.requireNonNull(key);
            this.value = valueOrNull;
        }

        public ResourceKey<T> key() { return key; }
        public boolean isBound() { return value != null; }
        public void bindValue(T value) { this.value = value; }

        @Override public T value() {
            if (value == null) throw new IllegalStateException("Unbound holder " + key);
            return value;
        }

        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public boolean is(ResourceKey<T> key) { return this.key == key; }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
