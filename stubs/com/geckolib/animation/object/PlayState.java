// Stand-in for GeckoLib's PlayState: only what fenrira calls.
package com.geckolib.animation.object;

public enum PlayState {
    CONTINUE,
    STOP
}
