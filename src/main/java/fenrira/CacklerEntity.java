/*
 * Runs a two-phase flying boss from customServerAiStep. Each server tick it scales health if that
 * has not been done, updates the boss bar and switches to phase 2 once health falls to half. It
 * also re-picks the nearest player every 20 ticks and then hands off to tickPhase1 or tickPhase2.
 * Each attack has its own countdown field that is decremented once per AI tick and reset to a base
 * plus a random spread when it fires. Phase and animation live in synced entity data so the
 * client-side renderer and the particles in tick() can follow them. movePoint is shared by
 * dashing, teleport drift and idle hovering, and steer is the only code that turns it into
 * velocity.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The Cackler — a flying boss.
 *
 * Phase 1 (above 50% HP): dashes to points on alternating sides of the
 * player, fires black-star volleys, periodically "laughs" (a ring of stars
 * in all directions), hurts players it dashes into and players below it.
 *
 * Phase 2 (at or below 50% HP): teleports to random spots near the player,
 * then after a short wind-up slashes at close range or fires a 5-shot spread
 * from further away; also slams players below it with an ink burst. As HP
 * drops the teleports come faster.
 *
 * Rendered by CacklerRenderer as a camera-facing quad.
 */
public class CacklerEntity extends Monster {
    /**
     * Default animation; the renderer then loops the first four frames of the current phase's
     * sheet.
     */
    public static final int ANIM_IDLE = 0;
    /** Phase-1 laugh; the renderer cycles frames 4-7. */
    public static final int ANIM_LAUGH = 1;
    /** Phase-2 wind-up before the slash; the renderer alternates frames 6-7. */
    public static final int ANIM_WINDUP = 2;

    /**
     * Phase number, starting at 1; only enterPhase2 changes it, to 2, and the client reads it to
     * pick the texture sheet and particle style.
     */
    private static final EntityDataAccessor<Integer> DATA_PHASE =
            SynchedEntityData.defineId(CacklerEntity.class, EntityDataSerializers.INT);
    /**
     * Current ANIM_* value for the renderer; laugh and the phase-2 wind-up set it, and it is put
     * back to ANIM_IDLE when they end or the phase changes.
     */
    private static final EntityDataAccessor<Integer> DATA_ANIM =
            SynchedEntityData.defineId(CacklerEntity.class, EntityDataSerializers.INT);

    // --- tuning constants ---
    private static final float BASE_HP = 500f;
    /**
     * Health reached at MAX_SCALE_PLAYERS nearby players; scaleHealth interpolates between BASE_HP
     * and this.
     */
    private static final float MAX_HP = 1200f;
    /** Player count at which the fight reaches MAX_HP; scales linearly from BASE_HP. */
    private static final int MAX_SCALE_PLAYERS = 10;
    /**
     * Radius in blocks for counting players toward health scaling; compared squared against
     * distanceToSqr.
     */
    private static final double SCALE_RADIUS = 40.0;
    /**
     * Fraction of max health at or below which phase 2 begins.
     */
    private static final float PHASE2_FRACTION = 0.5f;

    /**
     * Damage amounts passed straight to hurtServer, or to each ThrownBlackStar through setDamage.
     */
    private static final float STAR_DAMAGE = 6f;
    private static final float RING_STAR_DAMAGE = 5f;
    private static final float SLASH_DAMAGE = 15f;
    private static final float DRIP_DAMAGE = 4f;
    private static final float DASH_CONTACT_DAMAGE = 5f;
    private static final float SLAM_DAMAGE = 6f;
    /** Backhand-slash reach. */
    private static final double SLASH_REACH = 8.0;

    /**
     * GOOP dust trails below the boss on the client in phase 2; BURST marks teleport and
     * phase-change spots from the server.
     */
    private static final DustParticleOptions GOOP =
            new DustParticleOptions(0x14101E, 1.7f);
    private static final DustParticleOptions BURST =
            new DustParticleOptions(0x241C4A, 2.0f);

    /**
     * Bar shown to every player tracking the entity; its progress is refreshed each AI step from
     * health over max health.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            getUUID(), getDisplayName(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);

    /**
     * Set once health has been scaled; it is saved so a reloaded boss is not rescaled, which would
     * refill its health.
     */
    private boolean hpScaled;

    /**
     * Countdowns in AI ticks, each pre-decremented where it is checked, so a starting value of 40
     * fires on the 40th step and 0 fires on the first.
     */
    private int targetTimer;
    private int dashTimer;
    /**
     * Sign of the sideways swing in pickDashPoint; it is flipped before each dash, so dashes
     * alternate sides of the target.
     */
    private int dashSide = 1;
    private int starTimer = 40;
    private int laughTimer = 60;
    /**
     * Ticks left in the laugh animation; reaching zero returns the animation to idle.
     */
    private int laughTicksLeft;
    private int teleportTimer = 50;
    private int slamTimer = 120;
    /**
     * Ticks of phase-2 wind-up left; while positive, tickPhase2 only brakes and then slashes.
     */
    private int windupLeft;
    /**
     * Current steering goal; it is null until first set, and steer ignores null.
     */
    private Vec3 movePoint;

    public CacklerEntity(EntityType<? extends CacklerEntity> type, Level level) {
        super(type, level);
        this.xpReward = 100;
    }

    /**
     * MAX_HEALTH here is the one-player base that scaleHealth later raises; full knockback
     * resistance means hits do not push the boss.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, BASE_HP)
                .add(Attributes.FOLLOW_RANGE, 48.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FLYING_SPEED, 0.6)
                .add(Attributes.ARMOR, 4.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Phase 1 and idle are the values the client sees before any AI step runs.
        builder.define(DATA_PHASE, 1);
        builder.define(DATA_ANIM, ANIM_IDLE);
    }

    public int getPhase() {
        return this.entityData.get(DATA_PHASE);
    }

    public int getAnim() {
        return this.entityData.get(DATA_ANIM);
    }

    private void setAnim(int anim) {
        this.entityData.set(DATA_ANIM, anim);
    }

    @Override
    protected void registerGoals() {
        // All movement + attack behaviour is hand-driven in customServerAiStep().
    }

    // -------------------------------------------------------------------------
    // Health scaling by nearby players
    // -------------------------------------------------------------------------

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                         EntitySpawnReason reason, SpawnGroupData spawnData) {
        // Scaling at spawn makes the bar start full at the scaled maximum; persistence keeps the
        // boss from being removed as an ordinary monster.
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, reason, spawnData);
        scaleHealth();
        setPersistenceRequired();
        return data;
    }

    /**
     * Counts alive, non-spectator players within SCALE_RADIUS (creative players count here, unlike
     * in findTarget), sets the base max health and refills health to it.
     */
    private void scaleHealth() {
        long nearby = level().players().stream()
                .filter(p -> !p.isSpectator() && p.isAlive() && p.distanceToSqr(this) <= SCALE_RADIUS * SCALE_RADIUS)
                .count();
        // The lower bound of 1 keeps the interpolation factor from going negative when nobody is
        // near.
        int n = (int) Mth.clamp(nearby, 1, MAX_SCALE_PLAYERS);
        // Linear from 500 to 1200 HP; for example, 4 players give 500 + 700 × 3 / 9 ≈ 733, and 10
        // or more give 1200.
        float max = BASE_HP + (MAX_HP - BASE_HP) * (n - 1) / (float) (MAX_SCALE_PLAYERS - 1);
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(max);
        setHealth(getMaxHealth());
        hpScaled = true;
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("HpScaled", this.hpScaled);
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing flag reads as false, so such a boss is scaled on its next AI step.
        this.hpScaled = input.getBooleanOr("HpScaled", false);
    }

    // -------------------------------------------------------------------------
    // Boss-bar plumbing
    // -------------------------------------------------------------------------

    @Override
    public void startSeenByPlayer(net.minecraft.server.level.ServerPlayer player) {
        super.startSeenByPlayer(player);
        // The bar follows entity tracking, so only players who can see the boss get it.
        bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(net.minecraft.server.level.ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }

    @Override
    public void setCustomName(net.minecraft.network.chat.Component name) {
        super.setCustomName(name);
        // Keeps the bar title in step with a renamed boss.
        bossEvent.setName(getDisplayName());
    }

    // -------------------------------------------------------------------------
    // Hand-driven flight AI
    // -------------------------------------------------------------------------

    @Override
    protected void customServerAiStep(net.minecraft.server.level.ServerLevel level) {
        super.customServerAiStep(level);

        // Covers bosses that skipped finalizeSpawn or were loaded without the flag.
        if (!hpScaled) scaleHealth();
        bossEvent.setProgress(getHealth() / getMaxHealth());

        // The phase check makes the switch happen once; a boss healed back above half stays in
        // phase 2.
        if (getPhase() == 1 && getHealth() <= getMaxHealth() * PHASE2_FRACTION) {
            enterPhase2(level);
        }

        // Re-targets every 20 ticks rather than every tick; targetTimer starts at 0, so the first
        // step picks a target at once.
        if (--targetTimer <= 0) {
            targetTimer = 20;
            setTarget(findTarget(level));
        }
        LivingEntity target = getTarget();

        // Temporary anim cleanup (laugh sequence)
        if (laughTicksLeft > 0 && --laughTicksLeft == 0 && getAnim() == ANIM_LAUGH) {
            // Reverts only while the laugh is still showing, so another animation set in the
            // meantime is left alone.
            setAnim(ANIM_IDLE);
        }

        if (getPhase() == 1) {
            tickPhase1(level, target);
        } else {
            tickPhase2(level, target);
        }
    }

    /**
     * Returns the nearest alive player within 48 blocks who is neither spectator nor creative, or
     * null, which sends both phases into idleHover.
     */
    private net.minecraft.world.entity.player.Player findTarget(net.minecraft.server.level.ServerLevel level) {
        net.minecraft.world.entity.player.Player best = null;
        double bestDist = 48.0 * 48.0;
        for (net.minecraft.world.entity.player.Player p : level.players()) {
            if (p.isSpectator() || p.isCreative() || !p.isAlive()) continue;
            double d = p.distanceToSqr(this);
            if (d < bestDist) { bestDist = d; best = p; }
        }
        return best;
    }

    // --- Phase 1: flit + strafe + star throws + laugh ---

    private void tickPhase1(net.minecraft.server.level.ServerLevel level, LivingEntity target) {
        // With no target, none of the phase-1 timers advance.
        if (target == null) { idleHover(); return; }

        if (--dashTimer <= 0) {
            // Each dash point is held for 24–39 ticks before a point on the other side is chosen.
            dashTimer = 24 + random.nextInt(16);
            dashSide = -dashSide;
            pickDashPoint(target);
        }
        // Strong, fast steering; because steer uses only the sign of each offset, the boss does
        // not slow down as it nears the point.
        steer(movePoint, 0.85, 0.6, 0.14);
        // Checked every tick, so a player touching the fast-moving boss can be hit repeatedly, as
        // the game's damage cooldown allows.
        dashContact(level);

        if (--starTimer <= 0) {
            starTimer = 38 + random.nextInt(16);
            // Three stars, at −11°, 0° and +11° around the line to the target's eyes.
            shootVolley(level, target, 3);
        }

        if (--laughTimer <= 0) {
            laughTimer = 140 + random.nextInt(80);
            laugh(level);
        }

        // Hits players in the column below the boss every 10 ticks.
        if (tickCount % 10 == 0) dripDamage(level);
    }

    // Picks a point 6-8 blocks from the target, swung to alternating sides of
    // the current bearing and 2.6-4 blocks above the target.
    private void pickDashPoint(LivingEntity target) {
        // atan2 gives the boss's bearing as seen from the target; adding dashSide × 1.1–1.6 rad
        // swings the new point about 63–92° around the target.
        double ang = Math.atan2(getZ() - target.getZ(), getX() - target.getX())
                + dashSide * (1.1 + random.nextDouble() * 0.5);
        double dist = 6.0 + random.nextDouble() * 2.0;
        movePoint = new Vec3(target.getX() + Math.cos(ang) * dist,
                target.getY() + 2.6 + random.nextDouble() * 1.4,
                target.getZ() + Math.sin(ang) * dist);
    }

    // --- Phase 2: teleport + stationary attacks ---

    private void tickPhase2(net.minecraft.server.level.ServerLevel level, LivingEntity target) {
        if (target == null) { idleHover(); return; }

        // Because of the early return, the slam and teleport timers are frozen during the wind-up.
        if (windupLeft > 0) {
            // Wind-up after a teleport: slow down, then slash.
            setDeltaMovement(getDeltaMovement().scale(0.7));
            // Over the 12 ticks, velocity shrinks to 0.7^12 ≈ 1.4% of its starting value before
            // the slash.
            if (--windupLeft == 0) {
                setAnim(ANIM_IDLE);
                executeSlash(level, target);
            }
            return;
        }

        if (--slamTimer <= 0) {
            slamTimer = 130 + random.nextInt(50);
            goopSlam(level);
        }

        if (--teleportTimer <= 0) {
            float hp = getHealth() / getMaxHealth();
            // Faster at lower health; for example, at half health the next teleport comes in 55–74
            // ticks and at 10% in 41–60. The timer resets even if no free spot is found.
            teleportTimer = 38 + (int) (34 * hp) + random.nextInt(20);
            // The wind-up starts only after a successful teleport; a failed search leaves the boss
            // in place until the next timer.
            if (teleportAround(level, target)) {
                setAnim(ANIM_WINDUP);
                windupLeft = 12;
            }
        } else if (movePoint != null) {
            // Drift slowly toward the last teleport destination.
            steer(movePoint, 0.2, 0.2, 0.06);
        }
    }

    // While moving fast horizontally, the crown hurts players touching it.
    private void dashContact(net.minecraft.server.level.ServerLevel level) {
        // 0.12 is the squared horizontal speed, about 0.35 blocks per tick.
        if (getDeltaMovement().horizontalDistanceSqr() < 0.12) return;
        for (net.minecraft.world.entity.player.Player p : level.getEntitiesOfClass(
                net.minecraft.world.entity.player.Player.class, getBoundingBox().inflate(0.4),
                pl -> !pl.isSpectator() && !pl.isCreative())) {
            p.hurtServer(level, damageSources().mobAttack(this), DASH_CONTACT_DAMAGE);
        }
    }

    // Ink burst that hurts and slows players in the area below the crown.
    private void goopSlam(net.minecraft.server.level.ServerLevel level) {
        level.sendParticles(ParticleTypes.SQUID_INK, getX(), getY() - 0.3, getZ(),
                40, 1.4, 0.4, 1.4, 0.12);
        level.playSound(null, getX(), getY(), getZ(), SoundEvents.SLIME_BLOCK_BREAK,
                SoundSource.HOSTILE, 1.4f, 0.5f);
        // An 8 × 8 area reaching from 7 blocks below the boss to half a block above.
        AABB zone = new AABB(getX() - 4, getY() - 7, getZ() - 4,
                getX() + 4, getY() + 0.5, getZ() + 4);
        for (net.minecraft.world.entity.player.Player p : level.getEntitiesOfClass(
                net.minecraft.world.entity.player.Player.class, zone,
                pl -> !pl.isSpectator() && !pl.isCreative())) {
            p.hurtServer(level, damageSources().mobAttack(this), SLAM_DAMAGE);
            // Slowness for 60 ticks at amplifier 1, that is, level II.
            p.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 1), this);
        }
    }

    // Tries up to 8 random spots 3-5 blocks around the target and 1.2-3 blocks
    // above it; teleports to the first one without collisions.
    private boolean teleportAround(net.minecraft.server.level.ServerLevel level, LivingEntity target) {
        for (int attempt = 0; attempt < 8; attempt++) {
            double ang = random.nextDouble() * Math.PI * 2;
            double dist = 3.0 + random.nextDouble() * 2.0;
            Vec3 dest = new Vec3(target.getX() + Math.cos(ang) * dist,
                    target.getY() + 1.2 + random.nextDouble() * 1.8,
                    target.getZ() + Math.sin(ang) * dist);
            // Tests the box shifted by the offset, so the spot is checked without moving the
            // entity.
            if (level.noCollision(this, getBoundingBox().move(dest.subtract(position())))) {
                Vec3 from = position();
                level.sendParticles(BURST, from.x, from.y + 1.1, from.z, 18, 0.7, 0.7, 0.7, 0.02);
                teleportTo(dest.x, dest.y, dest.z);
                // Stored so tickPhase2 keeps drifting toward the landing spot afterwards.
                movePoint = dest;
                level.sendParticles(BURST, dest.x, dest.y + 1.1, dest.z, 18, 0.7, 0.7, 0.7, 0.02);
                level.sendParticles(ParticleTypes.END_ROD, dest.x, dest.y + 1.1, dest.z, 6, 0.5, 0.5, 0.5, 0.03);
                playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0f, 0.65f);
                return true;
            }
        }
        return false;
    }

    private void executeSlash(net.minecraft.server.level.ServerLevel level, LivingEntity target) {
        // Reach is compared squared; a target beyond 8 blocks gets a five-star spread instead.
        if (distanceToSqr(target) <= SLASH_REACH * SLASH_REACH) {
            // Lead the target by its horizontal velocity, centred at eye height.
            Vec3 back = target.getDeltaMovement().multiply(2, 0, 2);
            Vec3 center = target.position().add(back).add(0, target.getEyeY() - target.getY(), 0);
            level.addFreshEntity(new CacklerSlash(level, center.x, center.y, center.z));
            // Any living entity in the 3.6 × 3.4 × 3.6 box except Cacklers is hit, whatever its
            // game mode, unlike the player-only attacks.
            AABB area = AABB.ofSize(center, 3.6, 3.4, 3.6);
            for (LivingEntity hit : level.getEntitiesOfClass(LivingEntity.class, area,
                    e -> !(e instanceof CacklerEntity))) {
                hit.hurtServer(level, damageSources().mobAttack(this), SLASH_DAMAGE);
            }
            level.playSound(null, center.x, center.y, center.z, SoundEvents.PLAYER_ATTACK_SWEEP,
                    SoundSource.HOSTILE, 1.5f, 0.65f);
            // Less dodge-able as HP drops — re-teleports chained harder.
            float hp = getHealth() / getMaxHealth();
            // For example, at 30% health there is a 50% chance the next teleport comes within 8
            // ticks.
            float chain = hp < 0.25f ? 1.0f : (hp < 0.4f ? 0.5f : 0.25f);
            if (random.nextFloat() < chain) teleportTimer = Math.min(teleportTimer, 8);
        } else {
            shootVolley(level, target, 5);
        }
    }

    private void shootVolley(net.minecraft.server.level.ServerLevel level, LivingEntity target, int count) {
        Vec3 dir = target.getEyePosition().subtract(getEyePosition());
        // Stars are spaced 11° apart around the centre; 5 gives −22°, −11°, 0°, 11° and 22°.
        int half = count / 2;
        for (int i = -half; i <= half; i++) {
            Vec3 d = dir.yRot((float) Math.toRadians(i * 11.0));
            ThrownBlackStar star = new ThrownBlackStar(level, this);
            star.setDamage(STAR_DAMAGE);
            // Speed 1.7 with inaccuracy 2.5 for a loose aimed spread.
            star.shoot(d.x, d.y, d.z, 1.7f, 2.5f);
            level.addFreshEntity(star);
        }
        playSound(SoundEvents.WITHER_SHOOT, 0.8f, 1.5f);
    }

    private void laugh(net.minecraft.server.level.ServerLevel level) {
        setAnim(ANIM_LAUGH);
        laughTicksLeft = 30; // ~1.5s of laugh animation
        level.playSound(null, getX(), getY(), getZ(), SoundEvents.WITCH_CELEBRATE,
                SoundSource.HOSTILE, 1.3f, 1.6f + random.nextFloat() * 0.25f);
        for (int i = 0; i < 8; i++) {
            // Eight horizontal directions 45° apart, each shifted by up to 20°.
            Vec3 dir = new Vec3(1, 0, 0).yRot((float) Math.toRadians(i * 45.0 + random.nextFloat() * 20.0));
            ThrownBlackStar star = new ThrownBlackStar(level, this);
            star.setDamage(RING_STAR_DAMAGE);
            star.shoot(dir.x, 0.0, dir.z, 1.1f, 1.0f);
            level.addFreshEntity(star);
        }
    }

    private void dripDamage(net.minecraft.server.level.ServerLevel level) {
        // A 2.8 × 2.8 column reaching 14 blocks below the boss.
        AABB swept = new AABB(getX() - 1.4, getY() - 14, getZ() - 1.4,
                getX() + 1.4, getY(), getZ() + 1.4);
        for (net.minecraft.world.entity.player.Player p : level.getEntitiesOfClass(
                net.minecraft.world.entity.player.Player.class, swept,
                pl -> !pl.isSpectator() && !pl.isCreative())) {
            p.hurtServer(level, damageSources().mobAttack(this), DRIP_DAMAGE);
        }
    }

    // -------------------------------------------------------------------------

    private void enterPhase2(net.minecraft.server.level.ServerLevel level) {
        entityData.set(DATA_PHASE, 2);
        setAnim(ANIM_IDLE);
        // The first phase-2 teleport comes 40 ticks after the switch.
        teleportTimer = 40;
        level.sendParticles(BURST, getX(), getY() + 1.1, getZ(), 50, 1.2, 1.2, 1.2, 0.05);
        level.sendParticles(ParticleTypes.END_ROD, getX(), getY() + 1.1, getZ(), 14, 0.9, 0.9, 0.9, 0.06);
        level.playSound(null, getX(), getY(), getZ(), SoundEvents.ENDERMAN_SCREAM,
                SoundSource.HOSTILE, 1.6f, 0.55f);
    }

    private void idleHover() {
        // Picks a new point when there is none, when the current one is within about 1.4 blocks,
        // or on a 1-in-80 chance; offsets run −4..4 horizontally and −2..2 vertically.
        if (movePoint == null || position().distanceToSqr(movePoint) < 2.0 || random.nextInt(80) == 0) {
            movePoint = position().add((random.nextInt(9) - 4), (random.nextInt(5) - 2), (random.nextInt(9) - 4));
        }
        steer(movePoint, 0.25, 0.25, 0.05);
    }

    // Blends the velocity toward a fixed per-axis speed (maxH horizontally,
    // maxV vertically) in the direction of the target point.
    private void steer(Vec3 target, double maxH, double maxV, double accel) {
        if (target == null) return;
        double dx = target.x - getX();
        double dy = target.y - getY();
        double dz = target.z - getZ();
        Vec3 motion = getDeltaMovement();
        // Each axis closes accel of the gap toward ±max; with motion.x 0, a positive dx, maxH 0.85
        // and accel 0.14, the X speed becomes 0.119 after one tick. A zero offset aims that axis
        // at speed 0.
        setDeltaMovement(motion.add(
                (Math.signum(dx) * maxH - motion.x) * accel,
                (Math.signum(dy) * maxV - motion.y) * accel,
                (Math.signum(dz) * maxH - motion.z) * accel));
    }

    @Override
    public void tick() {
        super.tick();
        // The server stops here; everything below is client-only visuals.
        if (!level().isClientSide()) return;

        // Phase 1: ink drips, plus end-rod sparks while moving fast. Phase 2: goop dust.
        if (getPhase() == 1) {
            if (random.nextInt(2) == 0) {
                level().addParticle(ParticleTypes.SQUID_INK,
                        getX() + (random.nextDouble() - 0.5) * 1.6, getY() + 0.2,
                        getZ() + (random.nextDouble() - 0.5) * 1.6, 0, -0.05, 0);
            }
            // Above about 0.3 blocks per tick, sparks appear behind the boss, offset backwards by
            // twice its velocity.
            if (getDeltaMovement().horizontalDistanceSqr() > 0.09 && random.nextInt(2) == 0) {
                level().addParticle(ParticleTypes.END_ROD,
                        getX() - getDeltaMovement().x * 2 + (random.nextDouble() - 0.5) * 0.8,
                        getY() + 1.1 + (random.nextDouble() - 0.5) * 0.8,
                        getZ() - getDeltaMovement().z * 2 + (random.nextDouble() - 0.5) * 0.8,
                        0, 0, 0);
            }
        } else if (random.nextInt(3) == 0) {
            // Phase-2 dust falls up to 2 blocks below the boss on one tick in three.
            level().addParticle(GOOP,
                    getX() + (random.nextDouble() - 0.5) * 2.2,
                    getY() - 0.3 - random.nextDouble() * 1.7,
                    getZ() + (random.nextDouble() - 0.5) * 2.2,
                    0, 0, 0);
        }
    }

    // -------------------------------------------------------------------------
    // Despawn, physics and sound overrides
    // -------------------------------------------------------------------------

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Never despawns by distance, matching the persistence set at spawn.
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean isNoGravity() {
        // With no gravity, steer supplies all vertical motion.
        return true;
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState blockIn) {
        // Disabled intentionally — cackler is not a ground mover.
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.PHANTOM_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.PHANTOM_DEATH;
    }

    @Override
    public float getVoicePitch() {
        // Low pitch between 0.55 and 0.65 for the phantom sounds.
        return 0.55f + random.nextFloat() * 0.1f;
    }
}
