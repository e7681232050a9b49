/*
 * Defines a water-bound mob. Its spawn check, attributes, goals, water-only navigation and smooth
 * swimming controls keep it in and moving through water. In water, travel applies its own
 * acceleration, damping and a slight sink when it has no target, and isNoGravity turns gravity off
 * there; out of water the parent movement and gravity apply. Each aiStep counts down a nibble
 * cooldown, which is saved with the entity and exposed through a getter and setter, and makes a
 * stranded shrimp hop and flop. Sounds reuse the cod sound events at reduced volume.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.fish.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * A small free-swimming water animal that drifts about, slowly sinks when it has no target and
 * nibbles algae, and flops about when stranded on land.
 */
public class ShrimpEntity extends WaterAnimal {
    /**
     * Fed to moveRelative each in-water tick. With the 0.9 damping in travel, a steady unit input
     * settles where v = (v + 0.04) * 0.9, which is about 0.36 blocks per tick.
     */
    private static final float SWIM_ACCEL = 0.04F;

    /**
     * Ticks left before the next nibble. Persisted under "NibbleCooldown" and read back as 0 when
     * that key is absent.
     */
    private int nibbleCooldown;

    public ShrimpEntity(EntityType<? extends ShrimpEntity> type, Level level) {
        super(type, level);
        // The arguments are the pitch and yaw turn limits, the speed multipliers in and out of
        // water, and gravity enabled.
        this.moveControl = new SmoothSwimmingMoveControl(this, 85, 10, 0.1F, 0.1F, true);
        this.lookControl = new SmoothSwimmingLookControl(this, 10);
    }

    /** Spawns only where both the position and the block above it are water. */
    public static boolean checkSpawnRules(EntityType<ShrimpEntity> type, LevelAccessor level,
            EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // The type, reason and random are ignored. Requiring two stacked water cells rejects any
        // spot with air or a solid block directly above, such as the top layer of a one-deep pool.
        return level.getFluidState(pos).is(FluidTags.WATER) && level.getFluidState(pos.above()).is(FluidTags.WATER);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Four health is two hearts. Follow range 12 bounds how far goals that use it look for
        // targets.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 4.0)
                .add(Attributes.MOVEMENT_SPEED, 0.9)
                .add(Attributes.FOLLOW_RANGE, 12.0);
    }

    @Override
    protected void registerGoals() {
        // Lower priority numbers win. Fleeing players within 6 blocks outranks every other goal,
        // and it moves faster (1.4) once the player is close.
        this.goalSelector.addGoal(0, new AvoidEntityGoal<>(this, Player.class, 6.0F, 1.0, 1.4));
        // Takes over when the mob is out of water and steers it back toward nearby water.
        this.goalSelector.addGoal(1, new TryFindWaterGoal(this));
        this.goalSelector.addGoal(3, new AlgaeNibbleGoal(this, 1.0));
        // The 45 is the interval that controls how rarely a new wander destination is picked.
        this.goalSelector.addGoal(5, new RandomSwimmingGoal(this, 0.9, 45));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Paths only through water, so goals never route the mob across land.
        return new WaterBoundPathNavigation(this, level);
    }

    // ------------------------------------------------------------------
    // Water movement
    // ------------------------------------------------------------------

    @Override
    public void travel(Vec3 travelVector) {
        if (this.isInWater()) {
            this.moveRelative(SWIM_ACCEL, travelVector);
            this.move(MoverType.SELF, this.getDeltaMovement());
            // The 10% damping per tick is what bounds speed; without it constant input would keep
            // adding velocity.
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9D));
            // With no target it slowly sinks toward the bottom.
            if (this.getTarget() == null) {
                // Since gravity is off in water, this is the only downward pull. It is added after
                // damping, so alone it settles at v = 0.9v - 0.002, which is -0.02 blocks per
                // tick.
                this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.002D, 0.0D));
            }
        } else {
            // Out of water isNoGravity is false, so the parent applies normal gravity and
            // friction.
            super.travel(travelVector);
        }
    }

    public int getNibbleCooldown() {
        return nibbleCooldown;
    }

    public void setNibbleCooldown(int nibbleCooldown) {
        this.nibbleCooldown = nibbleCooldown;
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("NibbleCooldown", this.nibbleCooldown);
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.nibbleCooldown = input.getIntOr("NibbleCooldown", 0);
    }

    @Override
    public boolean isNoGravity() {
        // Gravity switches with water contact; in water, travel supplies its own slow sink
        // instead.
        return this.isInWater();
    }

    @Override
    public void aiStep() {
        // Values at or below zero are left unchanged, so a cooldown counts down once per tick and
        // stops at 0.
        if (this.nibbleCooldown > 0) {
            this.nibbleCooldown--;
        }

        // Shrimp flop about on land if they wash up.
        if (!this.isInWater() && this.onGround() && this.verticalCollision) {
            // Each flop adds 0.4 upward and up to ±0.05 sideways on each horizontal axis. This
            // runs before super.aiStep, which moves the mob, so the hop takes effect the same
            // tick.
            this.setDeltaMovement(this.getDeltaMovement().add(
                    (this.random.nextFloat() * 2.0F - 1.0F) * 0.05F, 0.4F,
                    (this.random.nextFloat() * 2.0F - 1.0F) * 0.05F));
            this.setYRot(this.random.nextFloat() * 360.0F);
            this.makeSound(SoundEvents.COD_FLOP);
        }

        super.aiStep();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.COD_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.COD_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.COD_DEATH;
    }

    @Override
    protected float getSoundVolume() {
        return 0.35F;
    }

    @Override
    public int getAmbientSoundInterval() {
        // Longer than the default of 80, so ambient clicks come roughly three times less often.
        return 240;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        // Swimming animal - no footsteps.
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        // Returning false means a stranded shrimp takes no damage from its own flops or falls.
        return false;
    }
}
