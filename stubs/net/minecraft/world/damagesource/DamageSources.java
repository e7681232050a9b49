// Stand-in for Minecraft's DamageSources: only the sources fenrira (and falling) asks for.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Only five sources, unlike Minecraft's DamageSources, whose sources are backed by damage types.
 */
public class DamageSources {
    private final DamageSource drown = new DamageSource("drown", null, null);
    private final DamageSource fall = new DamageSource("fall", null, null);

    public DamageSource drown() { return drown; }
    public DamageSource fall() { return fall; }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player, player); }
    public DamageSource thrown(Entity projectile, Entity thrower) { return new DamageSource("thrown", projectile, thrower); }
}
