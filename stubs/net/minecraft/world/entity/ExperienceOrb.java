// Stand-in for Minecraft's ExperienceOrb: experience left in the level (one orb holds the whole amount).
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityType.EXPERIENCE_ORB, level);
        setPos(x, y, z);
        this.value = value;
    }

    /** Leaves the amount of experience at the spot (nothing when it is not positive). */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        // Minecraft splits this into several orbs, merging where possible.
        if (amount > 0) level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount));
    }

    public int getValue() { return value; }

    @Override
    protected double getDefaultGravity() { return 0.03; }
}
