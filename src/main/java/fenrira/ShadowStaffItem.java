/*
 * Turns each use into a swing and a delayed fan of three projectiles. On both sides, use advances
 * the player's slash cycle, plays a sweep sound and applies a cooldown. On the client it starts
 * the local swing at once. On the server it triggers the synced "use" animation and queues a
 * PendingVolley. The server tick listener, registered when the class loads, counts down the shared
 * PENDING list and spawns each fan when its countdown runs out.
 */
package fenrira;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.animation.object.PlayState;
import com.geckolib.model.DefaultedItemGeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.util.GeckoLibUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * A staff that swings in a left, center, right cycle and fires a fan of three
 * black stars a few ticks after each swing.
 */
public class ShadowStaffItem extends Item implements GeoItem {

    /**
     * Applied to the stack on both sides in use, so the staff can fire at most once per second.
     */
    private static final int COOLDOWN_TICKS = 20;
    private static final float STAR_SPEED = 2.5F;
    // delay between the swing and the release of its volley
    private static final int RELEASE_DELAY_TICKS = 5;

    // {sideways Y-degrees, vertical X-degrees}; sideways is mirrored for the
    // left-hand slashes
    private static final float[][] FAN_SIDE = { {  26.0F, -8.0F }, { 15.0F, 0.0F }, {   4.0F,  8.0F } };
    /**
     * The center fan has no sideways spread; -12 aims up, because the velocity's Y is minus the
     * sine of pitch.
     */
    private static final float[][] FAN_CENTER = { {   0.0F,-12.0F }, {  0.0F, 0.0F }, {   0.0F, 12.0F } };

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ShadowStaffItem(Properties properties) {
        super(properties);
        // Lets triggerAnim on the server play on clients, which is where the client swing code
        // detects the "use" controller starting.
        GeoItem.registerSyncedAnimatable(this);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Each side advances its own cycle entry for its own player object, giving -1, 0, 1, then
        // -1 again; the first use is a left slash.
        int slash = ShadowStaffSwings.nextSlash(player);
        // Pitch is 0.8 plus up to 0.3, so 0.8 to 1.1.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
            SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 0.7F,
            0.8F + level.getRandom().nextFloat() * 0.3F);
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            // The stack gets an animation id on first use; the animation name must match one
            // registered in registerControllers.
            triggerAnim(player, GeoItem.getOrAssignId(stack, serverLevel), "use", animName(slash));
            // the stars are spawned on the server after a short delay
            PENDING.add(new PendingVolley(serverPlayer, stack, slash, RELEASE_DELAY_TICKS));
        } else {
            // client side: start the local swing directly
            ShadowStaffSwings.start(player, slash, hand == InteractionHand.MAIN_HAND);
        }
        // The cooldown is keyed on the stack's item, so it blocks the staff in either hand.
        player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResult.SUCCESS;
    }

    private static String animName(int slash) {
        return slash < 0 ? "swing_left" : slash > 0 ? "swing_right" : "swing_center";
    }

    /** A fan scheduled to release after a few server ticks. */
    private static final class PendingVolley {
        final ServerPlayer player;
        final ItemStack stack;
        final int slash;
        /**
         * Counts down once per server tick; the volley fires when it reaches zero.
         */
        int ticksLeft;

        PendingVolley(ServerPlayer player, ItemStack stack, int slash, int ticksLeft) {
            this.player = player;
            this.stack = stack;
            this.slash = slash;
            this.ticksLeft = ticksLeft;
        }
    }

    /**
     * Static, so it holds pending volleys for every player at once.
     */
    private static final List<PendingVolley> PENDING = new ArrayList<>();

    static {
        NeoForge.EVENT_BUS.addListener(ShadowStaffItem::onServerTick);
    }

    private static void onServerTick(ServerTickEvent.Post event) {
        if (PENDING.isEmpty()) {
            return;
        }
        Iterator<PendingVolley> iterator = PENDING.iterator();
        while (iterator.hasNext()) {
            PendingVolley volley = iterator.next();
            // Pre-decrement: a volley queued with 5 fires on the fifth tick after it was queued
            // (4, 3, 2, 1, 0).
            if (--volley.ticksLeft > 0) {
                continue;
            }
            // Removing through the iterator is needed to avoid a concurrent modification error
            // while looping.
            iterator.remove();
            releaseVolley(volley);
        }
    }

    /** Spawns the whole fan if the player is still alive and in a server level. */
    private static void releaseVolley(PendingVolley volley) {
        ServerPlayer player = volley.player;
        // A player who died, left, or whose level is not a server level gets no volley, and the
        // volley is dropped.
        if (player.isRemoved() || !player.isAlive() || !(player.level() instanceof ServerLevel serverLevel)) {
            return;
        }
        serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
            SoundEvents.WITHER_SHOOT, SoundSource.PLAYERS, 0.6F,
            1.3F + serverLevel.getRandom().nextFloat() * 0.3F);
        float[][] fan = volley.slash == 0 ? FAN_CENTER : FAN_SIDE;
        for (float[] star : fan) {
            // For slash -1 the side fan's yaw offsets become -26, -15 and -4; for slash 1 they
            // stay positive.
            spawnStar(serverLevel, volley.stack, player,
                star[0] * (volley.slash == 0 ? 1 : volley.slash), star[1],
                volley.slash);
        }
    }

    /** Spawns a star along the player's look vector, offset by the given angles, with slight random spread. */
    private static void spawnStar(ServerLevel level, ItemStack stack, Player player,
            float yawOffset, float pitchOffset, int slash) {
        float pitch = player.getXRot() + pitchOffset;
        float yaw = player.getYRot() + yawOffset;
        // Standard look vector: with yaw 0 and pitch 0 it is (0, 0, 1), pointing along positive Z.
        double vx = -Mth.sin(yaw * (Mth.PI / 180F)) * Mth.cos(pitch * (Mth.PI / 180F));
        double vy = -Mth.sin(pitch * (Mth.PI / 180F));
        double vz = Mth.cos(yaw * (Mth.PI / 180F)) * Mth.cos(pitch * (Mth.PI / 180F));
        // side slashes shift the spawn point sideways; the center slash spawns lower
        float handYaw = player.getYRot() * (Mth.PI / 180F);
        double toTip = 0.6D * slash;
        // At yaw 0, slash 1 gives toTip 0.6 and moves the spawn point to X -0.6, Z 0; slash -1
        // moves it to X +0.6.
        double spawnX = -Mth.cos(handYaw) * toTip;
        double spawnZ = -Mth.sin(handYaw) * toTip;
        double spawnY = slash == 0 ? -0.55D : -0.25D;
        Projectile.spawnProjectile(new ThrownBlackStar(level, player, stack), level, stack,
            star -> {
                // The offset is applied in the callback, before the star is shot.
                star.setPos(star.getX() + spawnX, star.getY() + spawnY, star.getZ() + spawnZ);
                // Speed 2.5 with an inaccuracy of 0.3 adds a slight random spread to each star.
                star.shoot(vx, vy, vz, STAR_SPEED, 0.3F);
            });
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // only a slot change or a different item re-equips
        return slotChanged || oldStack.getItem() != newStack.getItem();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // triggerable animations only; the controller is idle otherwise
        controllers.add(new AnimationController<>("use", test -> PlayState.STOP)
            .triggerableAnim("swing_right", RawAnimation.begin().thenPlay("swing_right"))
            .triggerableAnim("swing_center", RawAnimation.begin().thenPlay("swing_center"))
            .triggerableAnim("swing_left", RawAnimation.begin().thenPlay("swing_left")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private GeoItemRenderer<ShadowStaffItem> renderer;

            @Override
            public GeoItemRenderer<?> getGeoItemRenderer() {
                // The renderer is created lazily on first request and reused after that.
                if (renderer == null) {
                    renderer = new GeoItemRenderer<>(new DefaultedItemGeoModel<>(
                        Identifier.fromNamespaceAndPath("fenrira", "shadow_staff")));
                }
                return renderer;
            }
        });
    }
}
