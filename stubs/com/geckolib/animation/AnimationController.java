// Stand-in for GeckoLib's AnimationController: only what fenrira calls.
package com.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.object.PlayState;
import com.geckolib.animation.state.AnimationTest;

/**
 * A named controller: a state handler choosing its animation, plus triggerable animations. Nothing is played
 * back: the stand-in keeps which animation is set or triggered.
 */
public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationTest<A> state);
    }

    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerable = new LinkedHashMap<>();
    private RawAnimation currentAnimation;
    private String triggeredName;
    private boolean finished;

    public AnimationController(String name, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        triggerable.put(animName, animation);
        return this;
    }

    /** Starts a registered triggerable animation; false when the name is unknown. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerable.get(animName);
        if (animation == null) {
            return false;
        }
        triggeredName = animName;
        currentAnimation = animation;
        finished = false;
        return true;
    }

    /** Runs the state handler once, as the renderer does each frame. */
    public PlayState process(AnimationTest<T> state) {
        return handler.handle(state);
    }

    /** Marks the current animation as played to its end. */
    public void stop() {
        finished = true;
        triggeredName = null;
    }

    public void setAnimation(RawAnimation animation) {
        if (triggeredName == null) {
            currentAnimation = animation;
        }
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public boolean isPlayingTriggeredAnimation() {
        return triggeredName != null;
    }

    public boolean isTriggeredAnimation(String animName) {
        return animName.equals(triggeredName);
    }

    public boolean hasAnimationFinished() {
        return finished;
    }
}
