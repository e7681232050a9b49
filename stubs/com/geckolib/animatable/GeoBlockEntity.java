// Stand-in for GeckoLib's GeoBlockEntity: only what fenrira calls.
package com.geckolib.animatable;

import com.geckolib.animation.AnimationController;

import net.minecraft.world.level.block.entity.BlockEntity;

/** A block entity animated by GeckoLib; it has one animation instance (id 0). */
public interface GeoBlockEntity extends GeoAnimatable {
    /** Triggers a triggerable animation of the named controller. */
    default void triggerAnim(String controllerName, String animName) {
        AnimationController<?> controller = getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get(controllerName);
        if (controller != null) {
            controller.tryTriggerAnimation(animName, this instanceof BlockEntity be ? be.getLevel() : null);
        }
    }
}
