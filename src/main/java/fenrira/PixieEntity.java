/*
 * Drives a flying mob that drifts between random nearby air blocks and sheds pink dust particles.
 * On the server, customServerAiStep drops an unusable target, picks a fresh one when needed, then
 * hands it to steerTowards. steerTowards nudges velocity and yaw a little each step, and gravity
 * and fall damage are switched off so that velocity alone decides where it goes. The client tick
 * only adds particles, while the sound overrides supply the pixie's own sounds at a lower volume.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PixieEntity extends PathfinderMob {

    /** Steady pink sparkle drifting down from the pixie. */
    private static final DustParticleOptions PINK = new DustParticleOptions(0xF6C6DC, 0.7f);

    /** Block position the pixie is currently wandering towards. */
    private BlockPos targetPosition;

    public PixieEntity(EntityType<? extends PixieEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 8.0)
                .add(Attributes.FLYING_SPEED, 0.1)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    /**
     * Left empty on purpose: no goals run, so all movement comes from customServerAiStep.
     */
    @Override
    protected void registerGoals() {
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Drop a target that is no longer open air or lies at the bottom of the world.
        if (this.targetPosition != null
                && (!level.getBlockState(this.targetPosition).isAir() || this.targetPosition.getY() <= level.getMinY())) {
            this.targetPosition = null;
        }
        // A new target is chosen when there is none, when it has been reached, or on a 1-in-70
        // roll each step. Each x/z offset is nextInt(7) minus nextInt(7), giving -6 to 6. The y
        // offset is nextInt(6) - 2, giving -2 to 3.
        if (this.targetPosition == null || this.reachedTarget(this.targetPosition) || this.random.nextInt(70) == 0) {
            this.targetPosition = BlockPos.containing(
                    this.getX() + this.random.nextInt(7) - this.random.nextInt(7),
                    this.getY() + this.random.nextInt(6) - 2.0,
                    this.getZ() + this.random.nextInt(7) - this.random.nextInt(7));
        }
        this.steerTowards(this.targetPosition);
    }

    /**
     * Compares squared distance from the target's block centre against 4, so the pixie counts as
     * arrived within 2 blocks. For example, 1.5 off in x and 1 off in y gives 2.25 + 1 = 3.25,
     * which is reached.
     */
    private boolean reachedTarget(BlockPos target) {
        double dx = target.getX() + 0.5 - this.getX();
        double dy = target.getY() + 0.5 - this.getY();
        double dz = target.getZ() + 0.5 - this.getZ();
        return dx * dx + dy * dy + dz * dz < 4.0;
    }

    /**
     * Moves each velocity axis 6% of the way toward a fixed speed: 0.3 horizontally, 0.4
     * vertically, with the sign taken from the offset. Starting at rest with the target east, x
     * grows by 0.018 on the first step. An axis with zero offset decays toward zero.
     */
    private void steerTowards(BlockPos target) {
        double dx = target.getX() + 0.5 - this.getX();
        double dy = target.getY() + 0.1 - this.getY();
        double dz = target.getZ() + 0.5 - this.getZ();
        Vec3 movement = this.getDeltaMovement();
        Vec3 next = movement.add(
                (Math.signum(dx) * 0.3 - movement.x) * 0.06,
                (Math.signum(dy) * 0.4 - movement.y) * 0.06,
                (Math.signum(dz) * 0.3 - movement.z) * 0.06);
        this.setDeltaMovement(next);
        // Turns the horizontal velocity into a yaw, where 0 faces +z: motion along +z gives atan2
        // 90° minus 90 = 0.
        float yaw = (float) (Mth.atan2(next.z, next.x) * (180.0 / Math.PI)) - 90.0f;
        this.zza = 0.5f;
        // wrapDegrees makes the pixie turn the short way round. From 170° toward -170°, the gap of
        // -340 wraps to 20, giving 190° rather than a sweep back through 0.
        this.setYRot(this.getYRot() + Mth.wrapDegrees(yaw - this.getYRot()));
    }

    /**
     * Without gravity, vertical movement comes only from the y push in steerTowards.
     */
    @Override
    public boolean isNoGravity() {
        return true;
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource damageSource) {
        return false;
    }

    // The pixie flies, so it makes no step sounds.
    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    /**
     * Empty, so landing runs none of the usual fall handling for this flier.
     */
    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.PIXIE_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.PIXIE_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.PIXIE_DEATH.get();
    }

    @Override
    protected float getSoundVolume() {
        return 0.6f;
    }

    @Override
    public int getAmbientSoundInterval() {
        return 120;
    }

    /**
     * Sheds a pink sparkle that drifts downward, on roughly one client tick in three.
     */
    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide() && this.random.nextInt(3) == 0) {
            // Each particle starts within ±0.3 of the pixie in x/z and 0 to 0.7 above its feet,
            // then moves down at 0.04 per tick.
            double px = this.getX() + (this.random.nextDouble() - 0.5) * 0.6;
            double py = this.getY() + this.random.nextDouble() * 0.7;
            double pz = this.getZ() + (this.random.nextDouble() - 0.5) * 0.6;
            this.level().addParticle(PINK, px, py, pz, 0.0, -0.04, 0.0);
        }
    }
}
