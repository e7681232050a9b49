// Stand-in for Minecraft's Projectile: owner tracking, aiming, and hit dispatch.
package net.minecraft.world.entity.projectile;

import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** Lets the caller set the projectile up (position, aim), then adds it to the level. */
    public static <T extends Projectile> T spawnProjectile(T projectile, ServerLevel level, ItemStack stack,
            Consumer<T> adapter) {
        adapter.accept(projectile);
        level.addFreshEntity(projectile);
        return projectile;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
        this.leftOwner = false;
    }

    public Entity getOwner() { return owner; }

    /** Sets the motion along (x, y, z) at the given speed, scattered by the inaccuracy; faces along it. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize();
        double spread = 0.0172275 * inaccuracy;
        dir = dir.add(random.nextGaussian() * spread, random.nextGaussian() * spread, random.nextGaussian() * spread)
                .scale(velocity);
        setDeltaMovement(dir);
        setYRot((float) Math.toDegrees(Math.atan2(dir.x, dir.z)));
        setXRot((float) Math.toDegrees(Math.atan2(dir.y, dir.horizontalDistance())));
    }

    /** Shoots where the rotation (pitch xRot, yaw yRot, degrees) points, adding the shooter's own motion. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double p = Math.toRadians(xRot), yw = Math.toRadians(yRot);
        double x = -Math.sin(yw) * Math.cos(p);
        double y = -Math.sin(Math.toRadians(xRot + roll));
        double z = Math.cos(yw) * Math.cos(p);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 m = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(m.x, shooter.onGround() ? 0.0 : m.y, m.z));
    }

    /** Until it has cleared its owner's box the projectile does not hit the owner. */
    protected void updateLeftOwner() {
        if (!leftOwner) {
            leftOwner = owner == null || !owner.getBoundingBox().inflate(1.0).intersects(getBoundingBox());
        }
    }

    protected boolean canHitEntity(Entity entity) {
        if (entity == this || !entity.isAlive() || entity instanceof Projectile) return false;
        if (entity instanceof Player p && p.isSpectator()) return false;
        return leftOwner || entity != owner;
    }

    protected void onHit(HitResult result) {
        if (result.getType() == HitResult.Type.ENTITY) {
            onHitEntity((EntityHitResult) result);
        } else if (result.getType() == HitResult.Type.BLOCK) {
            onHitBlock((BlockHitResult) result);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    /** The first thing hit moving from here by the current motion: a block, else an entity, else a miss. */
    protected HitResult hitOnMoveVector() {
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        BlockHitResult block = noPhysics ? null : ProjectileUtil.clipBlocks(level(), from, to);
        if (block != null) to = block.getLocation();
        AABB swept = getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0);
        EntityHitResult entity = ProjectileUtil.clipEntities(level(), this, from, to, swept, this::canHitEntity);
        if (entity != null) return entity;
        return block != null ? block : BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to.x, to.y, to.z));
    }
}
