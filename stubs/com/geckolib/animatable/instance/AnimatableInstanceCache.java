// Stand-in for GeckoLib's AnimatableInstanceCache: only what fenrira calls.
package com.geckolib.animatable.instance;

import java.util.HashMap;
import java.util.Map;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animatable.manager.AnimatableManager;

/** One AnimatableManager per instance id, created on first use. */
public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private final Map<Long, AnimatableManager> managers = new HashMap<>();

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public synchronized AnimatableManager getManagerForId(long id) {
        return managers.computeIfAbsent(id, i -> new AnimatableManager(animatable));
    }
}
