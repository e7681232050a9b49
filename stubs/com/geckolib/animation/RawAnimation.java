// Stand-in for GeckoLib's RawAnimation: only what fenrira calls.
package com.geckolib.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A sequence of named animations, each played once or looped. */
public final class RawAnimation {
    public record Stage(String animationName, boolean loop) {
    }

    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        stages.add(new Stage(animationName, false));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        stages.add(new Stage(animationName, true));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return Collections.unmodifiableList(stages);
    }

    @Override
    public String toString() {
        return "RawAnimation" + stages;
    }
}
