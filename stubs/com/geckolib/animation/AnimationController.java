// Stand-in for GeckoLib's AnimationController: only what fenrira calls.
package com.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.object.PlayState;
import com.geckolib.animation.state.AnimationTest;

import net.minecraft.world.level.Level;

/**
 * A named controller: a state handler choosing its animation, plus triggerable animations. Nothing is played
 * back: the stand-in keeps which animation is set or triggered, and when a triggered one's time is up.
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
    /** The animation files are not shipped, so each stage of an animation is taken to play for this many ticks. */
    private static final int STAGE_TICKS = 10;
    private Level clock;
    private long triggeredAt;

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
        clock = null;
        return true;
    }

    /** Starts it on the level's clock: it ends once its stages have played there (with no level, when stopped). */
    public boolean tryTriggerAnimation(String animName, Level level) {
        if (!tryTriggerAnimation(animName)) return false;
        clock = level;
        triggeredAt = level == null ? 0 : level.getGameTime();
        return true;
    }

    private void endIfOver() {
        if (triggeredName != null && clock != null
                && clock.getGameTime() - triggeredAt >= STAGE_TICKS * (long) currentAnimation.getAnimationStages().size()) {
            stop();
        }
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
        endIfOver();
        if (triggeredName == null) {
            currentAnimation = animation;
        }
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public boolean isPlayingTriggeredAnimation() {
        endIfOver();
        return triggeredName != null;
    }

    public boolean isTriggeredAnimation(String animName) {
        endIfOver();
        return animName.equals(triggeredName);
    }

    public boolean hasAnimationFinished() {
        endIfOver();
        return finished;
    }
}
