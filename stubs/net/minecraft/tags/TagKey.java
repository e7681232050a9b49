// Stand-in for Minecraft's TagKey: interned; no data files exist, so members are bound in code.
package net.minecraft.tags;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class TagKey<T> {
    private static final Map<String, TagKey<?>> INTERNED = new ConcurrentHashMap<>();

    private final ResourceKey<? extends Registry<T>> registry;
    private final Identifier location;
    private final Set<Object> members = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private TagKey(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        this.registry = registry;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return (TagKey<T>) INTERNED.computeIfAbsent(registry.identifier() + " " + location,
                k -> new TagKey<>(registry, location));
    }

    public ResourceKey<? extends Registry<T>> registry() { return registry; }
    public Identifier location() { return location; }

    /**
     * Membership is whatever bind added; Minecraft's TagKey holds no members, which registries get
     * from data packs.
     */
    public boolean contains(Object value) { return value != null && members.contains(value); }

    public void bind(Object... values) { Collections.addAll(members, values); }

    @Override public String toString() { return "TagKey[" + registry.identifier() + " / " + location + "]"; }
}
