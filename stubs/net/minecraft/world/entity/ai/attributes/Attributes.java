// Stand-in for Minecraft's Attributes: only the attributes fenrira names (with their vanilla default and range).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = of("armor", 0.0, 0.0, 30.0);
    public static final Holder<Attribute> FLYING_SPEED = of("flying_speed", 0.4, 0.0, 1024.0);
    public static final Holder<Attribute> FOLLOW_RANGE = of("follow_range", 32.0, 0.0, 2048.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = of("knockback_resistance", 0.0, 0.0, 1.0);
    public static final Holder<Attribute> MAX_HEALTH = of("max_health", 20.0, 1.0, 1024.0);
    public static final Holder<Attribute> MOVEMENT_EFFICIENCY = of("movement_efficiency", 0.0, 0.0, 1.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = of("movement_speed", 0.7, 0.0, 1024.0);
    public static final Holder<Attribute> OXYGEN_BONUS = of("oxygen_bonus", 0.0, 0.0, 1024.0);
    public static final Holder<Attribute> SUBMERGED_MINING_SPEED = of("submerged_mining_speed", 0.2, 0.0, 20.0);
    public static final Holder<Attribute> WATER_MOVEMENT_EFFICIENCY = of("water_movement_efficiency", 0.0, 0.0, 1.0);

    private Attributes() {
    }

    /**
     * Minecraft's attributes are registered in the attribute registry and handed out as registry
     * references; these are direct holders that are never registered.
     */
    private static Holder<Attribute> of(String name, double def, double min, double max) {
        return Holder.direct(new Attribute("attribute.name." + name, def, min, max));
    }
}
