// Stand-in for Minecraft's SmoothSwimmingLookControl: only what fenrira calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class SmoothSwimmingLookControl extends LookControl {
    /** maxYRotFromCenter is accepted for the game's shape; the stand-in turns no head. */
    public SmoothSwimmingLookControl(Mob mob, int maxYRotFromCenter) {
        super(mob);
    }
}
