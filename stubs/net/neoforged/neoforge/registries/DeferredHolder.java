// Stand-in for NeoForge's DeferredHolder: only what fenrira calls.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** A named registry entry, resolved from its registry once that registry has it. */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceKey<R> key) {
        this.registryKey = registryKey;
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
        return new DeferredHolder<>(registryKey, ResourceKey.create(registryKey, id));
    }

    @Override
    public T get() {
        T v = resolve();
        if (v == null) {
            throw new NullPointerException("Trying to access unbound value: " + key);
        }
        return v;
    }

    @Override
    public R value() {
        return get();
    }

    public boolean isBound() {
        return resolve() != null;
    }

    public Identifier getId() {
        return key.identifier();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public boolean is(ResourceKey<R> other) {
        return key.equals(other);
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @SuppressWarnings("unchecked")
    private T resolve() {
        if (value == null) {
            value = (T) BuiltInRegistries.registry(registryKey).getValue(key);
        }
        return value;
    }

    /**
     * Unlike NeoForge's, there is no equals or hashCode, so holders compare by identity, not key.
     */
    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
