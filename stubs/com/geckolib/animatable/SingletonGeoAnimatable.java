// Stand-in for GeckoLib's SingletonGeoAnimatable: only what fenrira calls.
package com.geckolib.animatable;

import java.util.function.Consumer;

import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animation.AnimationController;

import net.minecraft.world.entity.Entity;

/** One animatable object (an item) with one animation instance per id (per stack). */
public interface SingletonGeoAnimatable extends GeoAnimatable {
    /** Hands the client its renderer provider; nothing is rendered by the stand-in. */
    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    }

    /** Triggers a triggerable animation on the instance {@code instanceId}. */
    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        AnimationController<?> controller = getAnimatableInstanceCache().getManagerForId(instanceId)
                .getAnimationControllers().get(controllerName);
        if (controller != null) {
            controller.tryTriggerAnimation(animName, relatedEntity == null ? null : relatedEntity.level());
        }
    }
}
