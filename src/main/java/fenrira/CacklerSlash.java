package fenrira;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * Short-lived, stationary entity spawned where the Cackler's Phase-2 slash
 * lands. It hits nothing itself (the Cackler applies the damage) and is
 * discarded after LIFETIME_TICKS.
 */
public class CacklerSlash extends ThrowableProjectile {
    /**
     * Discarded on the first server tick where tickCount exceeds this, the ninth tick.
     */
    private static final int LIFETIME_TICKS = 8;

    public CacklerSlash(EntityType<? extends CacklerSlash> type, Level level) {
        super(type, level);
        // No block collision, so it stays where the slash landed.
        this.noPhysics = true;
    }

    public CacklerSlash(Level level, double x, double y, double z) {
        super(ModEntities.CACKLER_SLASH.get(), x, y, z, level);
        this.noPhysics = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected double getDefaultGravity() {
        return 0.0;
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        return false; // all damage is applied directly by Cackler on spawn
    }

    /**
     * Left empty because canHitEntity rejects everything and the slash has no block effect.
     */
    @Override
    protected void onHit(HitResult result) {
    }

    @Override
    public void tick() {
        super.tick();
        // Zeroed every tick so it stays in place.
        setDeltaMovement(0, 0, 0);
        // Discarded server-side only; client copies go when the removal is synced.
        if (!level().isClientSide() && tickCount > LIFETIME_TICKS) {
            discard();
        }
    }
}
