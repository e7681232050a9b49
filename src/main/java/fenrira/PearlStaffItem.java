/*
 * Defines a GeckoLib-animated staff item whose right-click casts one of three wave attacks in
 * rotation. use takes the next pattern from PearlStaffSwings and plays a splash. The server then
 * triggers the synced "use" animation and spawns ThrownWave entities, while the client starts the
 * local swing that PearlStaffClientAnim renders. The pattern also sets the cooldown. Two static
 * event listeners act for any player holding a staff in either hand.
 */
package fenrira;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.animation.object.PlayState;
import com.geckolib.constant.DataTickets;
import com.geckolib.model.DefaultedItemGeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.util.GeckoLibUtil;

import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.zombie.Drowned;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Pearl Staff.
 * <p>While held it grants water-movement efficiency, submerged mining speed, extra oxygen and a
 * constantly refilled air supply. Right-click throws one of three Tide Wave patterns
 * ({@link ThrownWave}) in turn. Guardians and Drowned won't pick its bearer as a target.
 */
public class PearlStaffItem extends Item implements GeoItem {

  /**
   * Base projectile speed that each pattern scales: 3.24 for surge, 2.16 for crescent and 1.8 for
   * deluge.
   */
  private static final float WAVE_SPEED = 2.4F;

  static {
    // Held air refill + Guardian/Drowned target blocking.
    NeoForge.EVENT_BUS.addListener(PearlStaffItem::onPlayerTick);
    NeoForge.EVENT_BUS.addListener(PearlStaffItem::onChangeTarget);
  }

  /**
   * Trigger names in pattern order; they must equal the names registered on the "use" controller
   * and those listed in PearlStaffClientAnim.
   */
  private static final String[] ANIMS = {"attack_surge", "attack_crescent", "attack_deluge"};
  private static final Identifier SWIM_ID =
      Identifier.fromNamespaceAndPath("fenrira", "pearl_staff_swim");
  private static final Identifier MINING_ID =
      Identifier.fromNamespaceAndPath("fenrira", "pearl_staff_mining");
  private static final Identifier OXYGEN_ID =
      Identifier.fromNamespaceAndPath("fenrira", "pearl_staff_oxygen");

  /**
   * Per-item GeckoLib cache; PearlStaffClientAnim looks up each stack's animation manager in it by
   * the stack's GeoItem id.
   */
  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

  public PearlStaffItem(Properties properties) {
    super(properties);
    GeoItem.registerSyncedAnimatable(this); // strike animations animate FOR OTHER PLAYERS too
  }

  /** Water-related modifiers applied while the staff is in either hand. */
  public static ItemAttributeModifiers heldAttributes() {
    // Each modifier adds a flat amount: +1.0 water movement efficiency, +0.8 submerged mining
    // speed and +4.0 oxygen bonus. The HAND group makes them count in the main hand or the off
    // hand.
    return ItemAttributeModifiers.builder()
        .add(Attributes.WATER_MOVEMENT_EFFICIENCY,
            new AttributeModifier(SWIM_ID, 1.0, AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.HAND)
        .add(Attributes.SUBMERGED_MINING_SPEED,
            new AttributeModifier(MINING_ID, 0.8, AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.HAND)
        .add(Attributes.OXYGEN_BONUS,
            new AttributeModifier(OXYGEN_ID, 4.0, AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.HAND)
        .build();
  }

  /** Held breath: keep the bearer topped up whenever either hand carries a staff. */
  private static void onPlayerTick(PlayerTickEvent.Post event) {
    Player player = event.getEntity();
    // Air is changed only on the server, once after each player tick, so any breath lost during a
    // tick is restored before the next one.
    if (player.level().isClientSide()) return;
    if (isHolding(player) && player.getAirSupply() < player.getMaxAirSupply()) {
      player.setAirSupply(player.getMaxAirSupply());
    }
  }

  /** Drowned and Guardians can't pick a staff holder as their new target. */
  private static void onChangeTarget(LivingChangeTargetEvent event) {
    LivingEntity target = event.getNewAboutToBeSetTarget();
    if (!(target instanceof Player player)) return;
    LivingEntity mob = event.getEntity();
    // Only Guardians and Drowned are affected by this handler.
    if (!(mob instanceof Guardian)
        && !(mob instanceof Drowned)) return;
    // Cancelling stops the new target from being set; a target the mob already holds is not
    // cleared here.
    if (isHolding(player)) event.setCanceled(true);
  }

  private static boolean isHolding(LivingEntity entity) {
    return entity.getMainHandItem().getItem() instanceof PearlStaffItem
        || entity.getOffhandItem().getItem() instanceof PearlStaffItem;
  }

  @Override
  public InteractionResult use(Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.getItemInHand(hand);
    // Rotates per entity: the first cast is surge, then crescent, then deluge, then surge again.
    int pattern = PearlStaffSwings.nextPattern(player);

    // The server triggers the synced animation and spawns the waves; the client starts its own swing.
    SoundEvent splash = switch (pattern) {
      case PearlStaffSwings.CRESCENT -> SoundEvents.PLAYER_SPLASH_HIGH_SPEED;
      case PearlStaffSwings.DELUGE -> SoundEvents.CONDUIT_ATTACK_TARGET;
      default -> SoundEvents.PLAYER_SPLASH;
    };
    // Volume 0.8, with pitch spread between 0.85 and 1.15.
    level.playSound(null, player.getX(), player.getY(), player.getZ(), splash,
        SoundSource.PLAYERS, 0.8F, 0.85F + level.getRandom().nextFloat() * 0.3F);
    if (level instanceof ServerLevel server) {
      // floorMod keeps the index inside ANIMS for any pattern value; getOrAssignId gives the stack
      // an id if it has none, so observers can find its controller.
      triggerAnim(player, GeoItem.getOrAssignId(stack, server), "use",
          ANIMS[Math.floorMod(pattern, ANIMS.length)]);
      throwWaves(server, player, stack, pattern);
    } else {
      // The client records its own swing, so the check in PearlStaffClientAnim later skips it
      // because a swing is already active.
      PearlStaffSwings.start(player, pattern, hand == InteractionHand.MAIN_HAND);
    }
    // Cooldown in ticks: 11 for surge, 15 for crescent, 22 for deluge.
    player.getCooldowns().addCooldown(stack, PearlStaffSwings.cooldown(pattern));
    player.awardStat(Stats.ITEM_USED.get(this));
    return InteractionResult.SUCCESS;
  }

  private void throwWaves(ServerLevel server, Player player, ItemStack stack, int pattern) {
    switch (pattern) {
      case PearlStaffSwings.CRESCENT -> {
        // A fan of five.
        for (float yaw = -34F; yaw <= 34F; yaw += 17F) {
          // Yaw offsets of -34, -17, 0, 17 and 34 degrees; each wave has speed 2.16, damage 5 and
          // scale 0.8.
          spawn(server, player, stack, yaw, 0, WAVE_SPEED * 0.9F, 5, 0.8F, 0F, false);
        }
      }
      case PearlStaffSwings.DELUGE -> {
        // Four shallow lobs that drop onto the area.
        for (int i = 0; i < 4; i++) {
          // i from 0 to 3 gives yaw offsets of -13.5, -4.5, 4.5 and 13.5 and added pitch of 12,
          // 14, 16 and 18 degrees, aiming each lob further below the look direction.
          spawn(server, player, stack, (i - 1.5F) * 9F, 12F + i * 2F,
              WAVE_SPEED * 0.75F, 9, 1.5F, 0.035F, false);
        }
      }
      // Surge uses speed 3.24, damage 18 and scale 1.3, and is the only piercing wave; any pattern
      // other than crescent or deluge lands here.
      default -> // Surge: one long piercing lash.
          spawn(server, player, stack, 0, 0, WAVE_SPEED * 1.35F, 18, 1.3F, 0F, true);
    }
    // A watery flourish at the cast point.
    Vec3 look = player.getLookAngle();
    // Six particles about 1.1 blocks out along the look vector from 0.2 below eye height, spread
    // 0.35, 0.25 and 0.35 on x, y and z.
    server.sendParticles(ModParticles.TIDE_WAVE.get(),
        player.getX() + look.x * 1.1, player.getEyeY() - 0.2 + look.y * 1.1,
        player.getZ() + look.z * 1.1, 6, 0.35, 0.25, 0.35, 0.02);
  }

  private void spawn(ServerLevel server, Player player, ItemStack stack, float yaw, float pitch,
      float speed, float damage, float scale, float spread, boolean piercing) {
    ThrownWave shot = new ThrownWave(server, player, stack);
    shot.configure(damage, scale, spread, piercing);
    // The pattern's yaw and pitch offsets are added to the player's current rotation, with no roll
    // and 0.25 inaccuracy.
    shot.shootFromRotation(player, player.getXRot() + pitch, player.getYRot() + yaw, 0F, speed, 0.25F);
    server.addFreshEntity(shot);
  }

  // ---- animation ------------------------------------------------------------------------

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    // The state handler always returns STOP, so this controller plays only the three triggered
    // attacks.
    controllers.add(new AnimationController<>("use", state -> PlayState.STOP)
        .triggerableAnim("attack_surge", RawAnimation.begin().thenPlay("attack_surge"))
        .triggerableAnim("attack_crescent", RawAnimation.begin().thenPlay("attack_crescent"))
        .triggerableAnim("attack_deluge", RawAnimation.begin().thenPlay("attack_deluge")));
    // Loops "idle" only while the staff is held in first or third person; other display contexts,
    // or a missing perspective, stop it.
    controllers.add(
        new AnimationController<>("idle", state -> switch (state.getDataOrDefault(
            DataTickets.ITEM_RENDER_PERSPECTIVE, ItemDisplayContext.NONE)) {
          case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, THIRD_PERSON_LEFT_HAND,
              THIRD_PERSON_RIGHT_HAND -> state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
          default -> PlayState.STOP;
        }));
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return this.cache;
  }

  @Override
  public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    consumer.accept(new GeoRenderProvider() {
      private GeoItemRenderer<PearlStaffItem> renderer;

      @Override
      public GeoItemRenderer<?> getGeoItemRenderer() {
        // Builds the renderer on first request and reuses it after that.
        if (this.renderer == null)
          this.renderer =
              new GeoItemRenderer<>(new DefaultedItemGeoModel<>(
                  Identifier.fromNamespaceAndPath("fenrira", "pearl_staff")));
        return this.renderer;
      }
    });
  }
}
