// Stand-in for Minecraft's RegistryAccess: answers from BuiltInRegistries.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILTIN = new RegistryAccess() {
        @SuppressWarnings("unchecked")
        @Override public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            // Never throws: an unknown key gets a new empty registry, unlike Minecraft's
            // lookupOrThrow.
            return (HolderLookup.RegistryLookup<T>) BuiltInRegistries.byKey(key);
        }
    };

    static RegistryAccess builtin() {
        return BUILTIN;
    }
}
