// Stand-in for Minecraft's WalkAnimationState: how fast a living entity's limbs swing and how far they have swung.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld, speed, position;

    /** Eases the speed toward the target by the factor and advances the position by the speed. */
    public void update(float targetSpeed, float factor) {
        speedOld = speed;
        speed += (targetSpeed - speed) * factor;
        position += speed;
    }

    public float speed(float partialTick) { return speedOld + (speed - speedOld) * partialTick; }

    public float position(float partialTick) { return position - speed * (1.0F - partialTick); }
}
