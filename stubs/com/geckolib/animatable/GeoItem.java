// Stand-in for GeckoLib's GeoItem: only what fenrira calls.
package com.geckolib.animatable;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

/** An item animated by GeckoLib; each stack gets its own animation instance id. */
public interface GeoItem extends SingletonGeoAnimatable {
    /** The id of a stack without one. */
    long NO_ID = Long.MAX_VALUE;

    static long getId(ItemStack stack) {
        synchronized (Ids.BY_STACK) {
            return Ids.BY_STACK.getOrDefault(stack, NO_ID);
        }
    }

    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        synchronized (Ids.BY_STACK) {
            return Ids.BY_STACK.computeIfAbsent(stack, s -> Ids.NEXT.getAndIncrement());
        }
    }

    /** Marks the animatable's triggered animations as synced to other players (networking: nothing to do here). */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
    }

    final class Ids {
        private static final Map<ItemStack, Long> BY_STACK = new WeakHashMap<>();
        private static final AtomicLong NEXT = new AtomicLong();

        private Ids() {
        }
    }
}
