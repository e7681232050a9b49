// Stand-in for Minecraft's SmoothSwimmingMoveControl: turns by limited steps and swims toward the wanted position.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SmoothSwimmingMoveControl extends MoveControl {
    private final int maxTurnX, maxTurnY;
    private final float inWaterSpeedModifier, outsideWaterSpeedModifier;

    /** applyGravity is accepted for the game's shape; the stand-in's travel already applies gravity. */
    public SmoothSwimmingMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeedModifier,
            float outsideWaterSpeedModifier, boolean applyGravity) {
        super(mob);
        this.maxTurnX = maxTurnX;
        this.maxTurnY = maxTurnY;
        this.inWaterSpeedModifier = inWaterSpeedModifier;
        this.outsideWaterSpeedModifier = outsideWaterSpeedModifier;
    }

    @Override
    public void tick() {
        if (!hasWanted) {
            // Only forward and vertical input are cleared; the game's control also zeroes the
            // mob's speed and sideways input.
            mob.zza = mob.yya = 0;
            return;
        }
        hasWanted = false;
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getY(), dz = wantedZ - mob.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal * horizontal + dy * dy < 2.5E-7) {
            mob.zza = mob.yya = 0;
            return;
        }
        mob.setYRot(turn(mob.getYRot(), yawTo(dx, dz), maxTurnY));
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
        mob.setXRot(turn(mob.getXRot(), pitch, maxTurnX));
        float speed = (float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
        if (mob.isInWater()) {
            speed *= inWaterSpeedModifier;
            double pitchRad = Math.toRadians(mob.getXRot());
            mob.zza = (float) (Math.cos(pitchRad) * speed);
            mob.yya = (float) (-Math.sin(pitchRad) * speed);
        } else {
            mob.zza = speed * outsideWaterSpeedModifier;
            mob.yya = 0;
        }
    }
}
