/*
 * Defines a small flying mob that ignores gravity and the goal system and steers itself each
 * server tick. It keeps or drops a remembered bright block, picks a target point either on a loose
 * orbit round that block or at a random nearby spot, and then nudges its velocity towards that
 * point. The colour variant is a synced integer chosen at spawn and saved with the entity, while
 * the target, light, orbit angle and cooldown are per-tick server state that is not saved, so a
 * reloaded moth starts searching afresh.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class MothEntity extends PathfinderMob {
    public static final int VARIANT_WHITE = 0;
    public static final int VARIANT_PINK = 1;
    public static final int VARIANT_BLUE = 2;
    /**
     * Must equal the number of VARIANT_ constants, since finalizeSpawn picks
     * nextInt(VARIANT_COUNT) and the renderer's texture array is indexed by the result.
     */
    private static final int VARIANT_COUNT = 3;

    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.defineId(MothEntity.class, EntityDataSerializers.INT);

    private BlockPos targetPosition;
    private BlockPos lightSource;
    /**
     * A random start angle makes different moths begin at different points of their orbit.
     */
    private double orbitAngle = Math.random() * Math.PI * 2;
    /**
     * Ticks left until the next light scan; it counts down only while no light is held, and starts
     * at 0 so the first tick scans at once.
     */
    private int lightRescanCooldown;

    public MothEntity(EntityType<? extends MothEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 4.0)
                .add(Attributes.FLYING_SPEED, 0.1)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_VARIANT, VARIANT_WHITE);
    }

    public int getVariant() {
        return entityData.get(DATA_VARIANT);
    }

    public void setVariant(int variant) {
        entityData.set(DATA_VARIANT, variant);
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("Variant", getVariant());
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        setVariant(input.getIntOr("Variant", VARIANT_WHITE));
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level,
            DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData spawnData) {
        // nextInt(3) yields 0, 1 or 2, one of the three VARIANT_ values.
        setVariant(random.nextInt(VARIANT_COUNT));
        return super.finalizeSpawn(level, difficulty, reason, spawnData);
    }

    @Override
    protected void registerGoals() {
        // Flight and light-seeking handled manually in customServerAiStep
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);

        updateLightSource(level);

        // A new target is picked when there is none, when the moth is within 1.5 blocks of it, or
        // at random with 1 in 15 odds per tick near a light and 1 in 30 otherwise, so orbiting
        // moths change course about twice as often.
        boolean needsTarget = targetPosition == null
                || reachedTarget(targetPosition)
                || random.nextInt(lightSource != null ? 15 : 30) == 0;

        if (needsTarget) {
            targetPosition = lightSource != null
                    ? nextOrbitPoint(lightSource)
                    : randomWanderPoint();
        }

        steerTowards(targetPosition);
    }

    private void updateLightSource(ServerLevel level) {
        // Drop stale reference if the light is dim or very far away
        if (lightSource != null) {
            double dx = lightSource.getX() + 0.5 - getX();
            double dz = lightSource.getZ() + 0.5 - getZ();
            // The cut-off of 8 matches findBrightestLight, whose search starts from maxLight 7.
            boolean bright = level.getBrightness(LightLayer.BLOCK, lightSource) >= 8;
            // 400 is 20 squared, so a light more than 20 blocks away horizontally is dropped;
            // height difference is ignored.
            if (!bright || dx * dx + dz * dz > 400.0) {
                lightSource = null;
                lightRescanCooldown = 40;
            } else if (random.nextInt(400) == 0) {
                // Occasionally forget the light and rescan after a longer pause
                lightSource = null;
                lightRescanCooldown = 100;
            }
        }

        // The cooldown is reset to 60 whether or not a light is found, so an empty search waits 60
        // ticks before the next.
        if (lightSource == null && --lightRescanCooldown <= 0) {
            lightSource = findBrightestLight(level);
            lightRescanCooldown = 60;
        }
    }

    /**
     * Scans a 17 by 9 by 17 box (2601 positions) round the moth and returns the spot with the
     * highest block light, or null if none reaches 8; with strict greater-than, ties keep the
     * first position in loop order.
     */
    private BlockPos findBrightestLight(ServerLevel level) {
        BlockPos center = blockPosition();
        BlockPos brightest = null;
        int maxLight = 7;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -8; dx <= 8; ++dx) {
            for (int dy = -4; dy <= 4; ++dy) {
                for (int dz = -8; dz <= 8; ++dz) {
                    cursor.set(center.getX() + dx, center.getY() + dy, center.getZ() + dz);
                    int light = level.getBrightness(LightLayer.BLOCK, cursor);
                    if (light > maxLight) {
                        maxLight = light;
                        // The cursor is reused for every position, so a copy must be kept or the
                        // result would move to the last scanned spot.
                        brightest = cursor.immutable();
                    }
                }
            }
        }
        return brightest;
    }

    private BlockPos nextOrbitPoint(BlockPos light) {
        // Each call moves 0.5 to 0.9 radians further round at a radius of 1.5 to 2.8, and bob runs
        // from -0.7 to 1.3, favouring points above the light. Example: light at (10, 64, 10),
        // angle 0, radius 2, bob 0 gives (12.5, 64.5, 10.5), which containing floors to block (12,
        // 64, 10).
        orbitAngle += 0.5 + random.nextDouble() * 0.4;
        double radius = 1.5 + random.nextDouble() * 1.3;
        double bob = (random.nextDouble() - 0.35) * 2.0;
        return BlockPos.containing(
                light.getX() + 0.5 + Math.cos(orbitAngle) * radius,
                light.getY() + 0.5 + bob,
                light.getZ() + 0.5 + Math.sin(orbitAngle) * radius);
    }

    private BlockPos randomWanderPoint() {
        // Each horizontal offset is the difference of two draws in 0..6, giving -6 to 6 with zero
        // most likely; the vertical offset runs from -2 to +3.
        return BlockPos.containing(
                getX() + random.nextInt(7) - random.nextInt(7),
                getY() + random.nextInt(6) - 2.0,
                getZ() + random.nextInt(7) - random.nextInt(7));
    }

    private boolean reachedTarget(BlockPos pos) {
        double dx = pos.getX() + 0.5 - getX();
        double dy = pos.getY() + 0.5 - getY();
        double dz = pos.getZ() + 0.5 - getZ();
        // 2.25 is 1.5 squared, measured from the target block's centre.
        return dx * dx + dy * dy + dz * dz < 2.25;
    }

    private void steerTowards(BlockPos pos) {
        double dx = pos.getX() + 0.5 - getX();
        double dy = pos.getY() + 0.1 - getY();
        double dz = pos.getZ() + 0.5 - getZ();
        Vec3 velocity = getDeltaMovement();
        // Each axis closes 10% of the gap between its current speed and a cruise speed of 0.5
        // horizontally or 0.7 vertically towards the target; signum of 0 brings that axis to rest.
        // Example: x speed 0 with the target east adds 0.05, then 0.045, approaching 0.5.
        Vec3 adjusted = velocity.add(
                (Math.signum(dx) * 0.5 - velocity.x) * 0.1,
                (Math.signum(dy) * 0.7 - velocity.y) * 0.1,
                (Math.signum(dz) * 0.5 - velocity.z) * 0.1);
        setDeltaMovement(adjusted);
        // atan2 of z over x gives the heading from +x; subtracting 90 degrees turns it into entity
        // yaw, where 0 faces +z.
        float targetYaw = (float) (Mth.atan2(adjusted.z, adjusted.x) * (180.0 / Math.PI)) - 90.0f;
        zza = 0.5f;
        // wrapDegrees picks the shorter turn, but the whole difference is applied, so the body
        // snaps to the new heading in one tick.
        setYRot(getYRot() + Mth.wrapDegrees(targetYaw - getYRot()));
    }

    @Override
    public boolean isNoGravity() {
        return true;
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.MOTH_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.MOTH_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.MOTH_DEATH.get();
    }

    @Override
    protected float getSoundVolume() {
        return 0.5f;
    }

    @Override
    public int getAmbientSoundInterval() {
        return 160;
    }
}
