// Stand-in for NeoForge's DeferredRegister: only what fenrira calls.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

/**
 * Collects named suppliers and, when the mod bus posts the {@link RegisterEvent} of its registry, registers
 * every entry in order into that registry (which binds the holders).
 */
public class DeferredRegister<T> {
    /**
     * This static set of every targeted registry key is filled by each constructor and exists only
     * in this stub. NeoForge's DeferredRegister keeps no such shared record across instances.
     */
    private static final Set<ResourceKey<? extends Registry<?>>> TARGETED = Collections.synchronizedSet(new LinkedHashSet<>());

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean busRegistered;
    private boolean registered;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
        TARGETED.add(registryKey);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    /** Every registry key some DeferredRegister targets (the loader posts their RegisterEvents). */
    public static List<ResourceKey<? extends Registry<?>>> targetedRegistries() {
        synchronized (TARGETED) {
            return new ArrayList<>(TARGETED);
        }
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        if (registered) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        DeferredHolder<T, I> holder = DeferredHolder.create(registryKey, Identifier.fromNamespaceAndPath(namespace, name));
        if (entries.putIfAbsent(holder, supplier) != null) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        return holder;
    }

    public void register(IEventBus bus) {
        if (busRegistered) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        busRegistered = true;
        // Only the RegisterEvent listener is added. NeoForge's version also listens for registry
        // creation when the register builds its own registry, and this stub has no such path.
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return registryKey;
    }

    private void addEntries(RegisterEvent event) {
        Registry<T> registry = event.getRegistry(registryKey);
        if (registry == null) {
            return;
        }
        registered = true;
        for (Map.Entry<DeferredHolder<T, ? extends T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            if (value == null) {
                throw new IllegalStateException("Supplier for " + e.getKey().getId() + " returned null");
            }
            registry.register(e.getKey().getKey(), value);
        }
    }
}
