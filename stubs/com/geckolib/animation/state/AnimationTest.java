// Stand-in for GeckoLib's AnimationTest: only what fenrira calls.
package com.geckolib.animation.state;

import java.util.HashMap;
import java.util.Map;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.animation.object.PlayState;
import com.geckolib.constant.dataticket.DataTicket;

/** What a controller's state handler sees: the animatable, the controller and render data. */
public class AnimationTest<T extends GeoAnimatable> {
    private final T animatable;
    private final AnimationController<T> controller;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();

    public AnimationTest(T animatable, AnimationController<T> controller) {
        this.animatable = animatable;
        this.controller = controller;
    }

    public T animatable() {
        return animatable;
    }

    public <D> void setData(DataTicket<D> ticket, D value) {
        data.put(ticket, value);
    }

    @SuppressWarnings("unchecked")
    public <D> D getDataOrDefault(DataTicket<D> ticket, D defaultValue) {
        Object v = data.get(ticket);
        return v == null ? defaultValue : (D) v;
    }

    /** Sets the controller's animation and keeps it playing. */
    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
