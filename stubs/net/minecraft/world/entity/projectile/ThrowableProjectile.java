// Stand-in for Minecraft's ThrowableProjectile: each tick finds what its motion hits, then moves (up to a block hit),
// slows and falls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z,
            Level level) {
        this(type, level);
        setPos(x, y, z);
    }

    @Override
    public void tick() {
        baseTick();
        updateLeftOwner();
        HitResult hit = hitOnMoveVector();
        // Calls onHit straight away, while the game sends hits through hitTargetOrDeflectSelf, so
        // this stub never deflects the projectile.
        if (hit.getType() != HitResult.Type.MISS) onHit(hit);
        Vec3 to = hit.getType() == HitResult.Type.BLOCK ? hit.getLocation() : position().add(getDeltaMovement());
        setPos(to.x, to.y, to.z);
        Vec3 m = getDeltaMovement().scale(isInWater() ? 0.8 : 0.99);
        setDeltaMovement(m.x, m.y - getGravity(), m.z);
    }

    @Override
    protected double getDefaultGravity() { return 0.03; }
}
