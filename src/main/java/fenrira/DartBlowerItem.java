package fenrira;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A hold-to-aim blowgun: loads a dart while you "wind up", fires an instant dart line-trace at the
 * look target on release.
 */
public class DartBlowerItem extends Item {

    /** Maximum trace distance in blocks. */
    private static final double RANGE = 24.0;
    /** Long enough that the use never times out while aiming. */
    private static final int DRAW_DURATION = 72000;
    /** Ticks until the loading click (~0.7s) — no shot can come any sooner than this. */
    private static final int MIN_CHARGE = 14;

    public DartBlowerItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Pre-check: without darts (outside creative) the blower can't be used.
        boolean instabuild = player.getAbilities().instabuild;
        Inventory inv = player.getInventory();
        // Either dart type allows aiming; returning FAIL here means the use never starts.
        if (!instabuild && findAmmo(inv, ModItems.DART.get()) < 0
                && findAmmo(inv, ModItems.POISON_DART.get()) < 0) {
            return InteractionResult.FAIL;
        }
        // Only the server plays it, with no excluded player, so everyone nearby hears it once.
        if (!level.isClientSide()) {
            // Aiming sound.
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.SPYGLASS_USE, SoundSource.PLAYERS, 0.7F, 1.2F);
        }
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.SPYGLASS;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks is an hour of holding.
        return DRAW_DURATION;
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingUseDuration) {
        // Ticks held so far; remaining 71986 gives 14, the click tick.
        int charged = getUseDuration(stack, user) - remainingUseDuration;
        // The cocking moment: one audible click as the dart settles into the tube.
        if (charged == MIN_CHARGE && level instanceof ServerLevel) {
            level.playSound(null, user.getX(), user.getY(), user.getZ(),
                    SoundEvents.CROSSBOW_LOADING_END, SoundSource.PLAYERS, 0.9F, 1.5F);
        }
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        if (!(livingEntity instanceof Player player)) {
            return false;
        }
        // Releasing before 14 ticks fires nothing and uses no ammo.
        if (getUseDuration(stack, livingEntity) - timeLeft < MIN_CHARGE) {
            return false; // Short tap: no shot, no ammo.
        }
        // The client still returns true but never traces; only the server fires and applies
        // damage.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            fire(serverPlayer);
        }
        return true;
    }

    private void fire(ServerPlayer player) {
        ServerLevel level = player.level();
        Inventory inv = player.getInventory();

        // Ammo: plain darts first; creative shoots without consuming.
        boolean poison = false;
        // Ammo is searched again at release because the inventory may have changed while aiming;
        // with none outside creative the shot is dropped without a sound.
        int slot = findAmmo(inv, ModItems.DART.get());
        if (slot < 0) {
            slot = findAmmo(inv, ModItems.POISON_DART.get());
            poison = slot >= 0;
        }
        boolean instabuild = player.getAbilities().instabuild;
        // In creative with no darts the shot still goes off, with slot -1 and no poison.
        if (slot < 0 && !instabuild) {
            return;
        }

        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS, 0.8F, 1.4F);

        // Instant dart: trace the look ray to the first living target (or full range) & show a streak.
        Vec3 origin = player.getEyePosition();
        // The filter skips the shooter and dead entities; a miss still yields a location at the
        // end of the ray.
        HitResult hit = ProjectileUtil.getHitResultOnViewVector(player,
                entity -> entity instanceof LivingEntity living && living.isAlive() && entity != player,
                RANGE);
        Vec3 end = hit.getLocation();
        Vec3 delta = end.subtract(origin);
        // One particle per half block, clamped to 4..40: a 10-block shot gives 20, and a full
        // 24-block shot would give 48 but is capped at 40.
        int steps = (int) Math.min(40, Math.max(4, delta.length() * 2));
        for (int i = 1; i <= steps; i++) {
            // Starting at 1 leaves the eye point bare, and the last particle lands on the hit
            // point.
            Vec3 point = origin.add(delta.scale((double) i / steps));
            level.sendParticles(ParticleTypes.CRIT, point.x, point.y, point.z, 1, 0, 0, 0, 0);
        }

        if (hit instanceof EntityHitResult entityHit && entityHit.getEntity() instanceof LivingEntity target) {
            target.hurtServer(level, player.damageSources().playerAttack(player), 4.0F);
            if (poison) {
                target.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0)); // 5 s
            }
        }

        // Consume the dart after the shot.
        if (!instabuild && slot >= 0) {
            // Uses the slot found before the shot, so the dart is taken only after the hit has
            // been applied.
            inv.getItem(slot).shrink(1);
        }
    }

    /**
     * Returns the first matching slot in container order, or -1 when none holds the item.
     */
    private static int findAmmo(Inventory inv, net.minecraft.world.item.Item ammo) {
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (inv.getItem(i).is(ammo)) {
                return i;
            }
        }
        return -1;
    }
}
