/*
 * Gravity-free throwable projectile that damages the entity it strikes and removes itself on the
 * server after any hit or once its lifetime ends. Damage starts at 5, and setDamage can change it.
 * On a hit, super.onHit dispatches to onHitEntity, which applies the damage with a thrown damage
 * source naming the owner, and onHit then discards the projectile.
 */
package fenrira;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A black star, thrown by the Cackler and the shadow staff: flies straight and hurts what it hits.
 */
public class ThrownBlackStar extends ThrowableProjectile {
    /**
     * Lifetime in ticks; at 20 ticks per second this is about three seconds.
     */
    private static final int LIFETIME_TICKS = 60;

    /** Damage dealt on a hit; the shadow staff's stars keep this default. */
    private float damage = 5.0F;

    public ThrownBlackStar(EntityType<? extends ThrownBlackStar> type, Level level) {
        super(type, level);
    }

    public ThrownBlackStar(Level level, LivingEntity owner) {
        // Starts at the owner's position, 0.1 below eye height; the caller sets its aim and speed
        // separately.
        super(ModEntities.BLACK_STAR.get(), owner.getX(), owner.getEyeY() - 0.1D, owner.getZ(), level);
        setOwner(owner);
    }

    public ThrownBlackStar(Level level, LivingEntity owner, ItemStack stack) {
        this(level, owner);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    /**
     * Declares no synced fields, so damage lives only on the side that set it.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected double getDefaultGravity() {
        // Zero gravity keeps the star on a straight line at its launch velocity.
        return 0.0D;
    }

    @Override
    public void tick() {
        super.tick();
        // Discarded on the first server tick where tickCount exceeds 60, that is, tick 61.
        if (!level().isClientSide() && tickCount > LIFETIME_TICKS) {
            discard();
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (level() instanceof ServerLevel serverLevel) {
            // Damage is dealt only on the server.
            result.getEntity().hurtServer(serverLevel, damageSources().thrown(this, getOwner()), damage);
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // Any hit ends the star, whether on a block or an entity, so it never pierces.
        if (!level().isClientSide()) {
            discard();
        }
    }
}
