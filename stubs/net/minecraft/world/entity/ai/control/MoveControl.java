// Stand-in for Minecraft's MoveControl: turns the mob toward the wanted position and sets its forward speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    protected boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.hasWanted = true;
    }

    public void tick() {
        if (!hasWanted) {
            mob.zza = 0;
            return;
        }
        hasWanted = false;
        double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ();
        if (dx * dx + dz * dz < 2.5E-7) {
            mob.zza = 0;
            return;
        }
        // Minecraft's MoveControl can also strafe and jump onto higher blocks; this one only turns
        // the mob and sets its forward input.
        mob.setYRot(turn(mob.getYRot(), yawTo(dx, dz), 90.0F));
        mob.zza = (float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
    }

    static float yawTo(double dx, double dz) {
        return (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
    }

    /** From one angle toward another (degrees), by at most maxStep. */
    static float turn(float from, float to, float maxStep) {
        float diff = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-maxStep, Math.min(maxStep, diff));
    }
}
