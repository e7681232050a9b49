/*
 * A wave projectile without gravity that flies for at most 60 ticks. The server applies optional
 * random drift and damages each entity at most once. On a non-piercing hit it broadcasts an event
 * and removes itself. Clients draw a trail every tick and a burst when that event arrives.
 * configure sets damage, size, drift and piercing after construction.
 */
package fenrira;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownWave extends ThrowableProjectile {
    /**
     * Age limit on the server; the wave is discarded on the first tick where tickCount is above
     * this.
     */
    private static final int LIFETIME_TICKS = 60;

    private float damage = 8.0F;
    private float scale = 1.0F;
    /**
     * Strength of the drift per tick; zero turns the drift off.
     */
    private float spread;
    private boolean piercing;

    /**
     * Ids of entities already damaged, so a wave that overlaps one over several ticks, or passes
     * through it while piercing, hurts it only once.
     */
    private final Set<Integer> struck = new HashSet<>();

    public ThrownWave(EntityType<? extends ThrownWave> type, Level level) {
        super(type, level);
    }

    public ThrownWave(Level level, LivingEntity owner, ItemStack stack) {
        // Starts just below the owner's eye height.
        super(ModEntities.WAVE.get(), owner.getX(), owner.getEyeY() - 0.1D, owner.getZ(), level);
        setOwner(owner);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ThrownWave configure(float damage, float scale, float spread, boolean piercing) {
        this.damage = damage;
        this.scale = scale;
        this.spread = spread;
        this.piercing = piercing;
        return this;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected double getDefaultGravity() {
        return 0.0D;
    }

    @Override
    public void tick() {
        super.tick();

        // Adds a random sideways nudge of up to ±spread/2 on x and z and a fixed drop of
        // 0.35·spread. Example: spread 0.2 adds up to ±0.1 sideways and −0.07 downward each tick,
        // and these build up over ticks.
        if (spread > 0.0F && !level().isClientSide()) {
            setDeltaMovement(getDeltaMovement().add(
                    (random.nextDouble() - 0.5D) * spread,
                    -spread * 0.35D,
                    (random.nextDouble() - 0.5D) * spread));
        }

        if (level().isClientSide()) {
            // Waves with scale above 1.2 leave three crest particles per tick instead of two,
            // spread over a box that grows with scale.
            int count = scale > 1.2F ? 3 : 2;
            for (int i = 0; i < count; i++) {
                level().addParticle(ModParticles.TIDE_WAVE.get(),
                        getX() + (random.nextDouble() - 0.5D) * 0.55D * scale,
                        getY() + (random.nextDouble() - 0.5D) * 0.40D * scale,
                        getZ() + (random.nextDouble() - 0.5D) * 0.55D * scale,
                        0.0D, 0.0D, 0.0D);
            }
            // About every other tick a mote drifts backwards at 12 % of the wave's velocity, with
            // a slight upward lift.
            if (random.nextInt(2) == 0) {
                level().addParticle(ModParticles.TIDE_MOTE.get(),
                        getX() + (random.nextDouble() - 0.5D) * 0.7D,
                        getY() + (random.nextDouble() - 0.5D) * 0.5D,
                        getZ() + (random.nextDouble() - 0.5D) * 0.7D,
                        -getDeltaMovement().x * 0.12D, -getDeltaMovement().y * 0.12D + 0.02D, -getDeltaMovement().z * 0.12D);
            }
        } else if (tickCount > LIFETIME_TICKS) {
            discard();
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (!(level() instanceof ServerLevel)) {
            return;
        }
        // add returns false for an id already in the set, which blocks repeat damage.
        if (!struck.add(result.getEntity().getId())) {
            return;
        }
        // The wave is the direct source and its owner the entity held responsible.
        result.getEntity().hurtServer((ServerLevel) level(), damageSources().thrown(this, getOwner()), damage);
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 3 is the one sent from onHit; clients answer it with a splash.
        if (id == 3) {
            for (int i = 0; i < 10; i++) {
                // theta is a heading around the vertical and phi an elevation between −90° and
                // 90°, so the 10 crest particles fly out at speed 0.22 in random directions.
                double theta = random.nextDouble() * Math.PI * 2.0D;
                double phi = (random.nextDouble() - 0.5D) * Math.PI;
                level().addParticle(ModParticles.TIDE_WAVE.get(), getX(), getY(), getZ(),
                        Math.cos(theta) * Math.cos(phi) * 0.22D, Math.sin(phi) * 0.22D, Math.sin(theta) * Math.cos(phi) * 0.22D);
            }
            for (int i = 0; i < 16; i++) {
                level().addParticle(ModParticles.TIDE_MOTE.get(),
                        getX() + (random.nextDouble() - 0.5D) * 0.5D,
                        getY() + (random.nextDouble() - 0.5D) * 0.5D,
                        getZ() + (random.nextDouble() - 0.5D) * 0.5D,
                        (random.nextDouble() - 0.5D) * 0.3D, random.nextDouble() * 0.25D, (random.nextDouble() - 0.5D) * 0.3D);
            }
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // A piercing wave handles entity hits itself and skips the superclass, so it is neither
        // stopped nor discarded and keeps flying; block hits still end it.
        if (piercing && result.getType() == HitResult.Type.ENTITY) {
            if (result instanceof EntityHitResult entity) {
                onHitEntity(entity);
            }
            return;
        }
        super.onHit(result);
        // Only the server broadcasts the splash event and removes the entity.
        if (!level().isClientSide()) {
            level().broadcastEntityEvent(this, (byte) 3);
            discard();
        }
    }
}
