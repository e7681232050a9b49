/*
 * Runs on the client to keep each avatar's Pearl Staff swing in step with what is drawn. extract
 * watches the item's synced "use" animation and starts a local swing in PearlStaffSwings when the
 * animation begins. It then writes that swing's progress and pattern under ATTACK for
 * PearlGripArmPose. applyFirstPerson reads the same swing for the local player and moves the
 * first-person hand along eased keyframe curves, both measuring progress from the start tick
 * recorded by PearlStaffSwings.start.
 */
package fenrira;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animation.AnimationController;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side: extracts attack timing (from the {@code use} trigger plus the shared
 * {@link PearlStaffSwings} stamp) so everything in the frame agrees, and plays the matching lunge.
 */
public final class PearlStaffClientAnim {
  /**
   * Render-state key for a two-element array: the progress, floored at 0.0001 and at most 1, and
   * the pattern index as a float.
   */
  public static final ContextKey<float[]> ATTACK =
      new ContextKey<>(
          Identifier.fromNamespaceAndPath("fenrira", "pearl_staff_attack"));

  /**
   * Whether each avatar's "use" controller was playing at the previous extract, used to spot the
   * frame an attack begins; weak keys let avatars drop out once nothing else references them.
   */
  private static final Map<Avatar, Boolean> WAS_PLAYING = new WeakHashMap<>();
  /**
   * Order must match the SURGE, CRESCENT and DELUGE indices and the trigger names registered by
   * PearlStaffItem.
   */
  private static final String[] ANIMS = {"attack_surge", "attack_crescent", "attack_deluge"};

  private PearlStaffClientAnim() {}

  /** Stamps every observed Pearl Staff throw on its user and passes the attack progress to the render state. */
  public static void extract(Avatar avatar,
      AvatarRenderState state) {
    ItemStack main = avatar.getMainHandItem();
    boolean mainStaff = main.getItem() instanceof PearlStaffItem;
    // The off hand is checked only when the main hand has no staff, so a staff in the main hand
    // takes precedence.
    boolean offStaff = !mainStaff && avatar.getOffhandItem().getItem() instanceof PearlStaffItem;
    if (!mainStaff && !offStaff) {
      // Clearing the entry means picking a staff up again starts from "not playing".
      WAS_PLAYING.remove(avatar);
      return;
    }
    // Picks up attacks started elsewhere through the synced "use" animation.
    observeSyncedAttack(avatar, mainStaff ? main : avatar.getOffhandItem(), mainStaff);
    PearlStaffSwings.Attack attack = PearlStaffSwings.get(avatar);
    if (attack == null) return;
    float progress = Math.max(PearlStaffSwings.progress(attack, state.ageInTicks), 0.0001F);
    state.setRenderData(
        ATTACK, new float[] {progress, attack.pattern()});
  }

  private static void observeSyncedAttack(
      Avatar avatar, ItemStack held, boolean mainHand) {
    if (!(held.getItem() instanceof GeoItem geoItem)) return;
    long rawId = GeoItem.getId(held);
    AnimationController<?> controller =
        geoItem.getAnimatableInstanceCache()
            .getManagerForId(rawId)
            .getAnimationControllers()
            .get("use");
    boolean playing =
        controller != null && controller.isPlayingTriggeredAnimation() && !controller.hasAnimationFinished();
    // put stores this frame's state and returns the previous one; a missing entry counts as not
    // playing.
    boolean wasPlaying = Boolean.TRUE.equals(WAS_PLAYING.put(avatar, playing));
    // Only a change from not playing to playing starts a swing, and never over one still running,
    // such as the swing PearlStaffItem.use starts on the casting client.
    if (!playing || wasPlaying || PearlStaffSwings.get(avatar) != null) return;
    // Falls back to pattern 0, surge, when none of the known triggers is the one playing.
    int pattern = 0;
    for (int i = 0; i < ANIMS.length; i++) {
      if (controller.isTriggeredAnimation(ANIMS[i])) {
        pattern = i;
        break;
      }
    }
    PearlStaffSwings.start(avatar, pattern, mainHand);
  }

  // ---- the lunge (first-person hand motion) ----------------------------------------------
  private static final float[] TIMES = {0, 0.22F, 0.46F, 0.62F, 1};
  private static final int[] EASES = {ShadowStaffSwings.EASE_OUT, ShadowStaffSwings.EASE_IN,
      ShadowStaffSwings.EASE_OUT, ShadowStaffSwings.EASE_SMOOTH};
  private static final float[] SURGE_Z = {0, 0.22F, -0.62F, -0.48F, 0};
  private static final float[] SURGE_PITCH = {0, 0.40F, -0.55F, -0.42F, 0};
  private static final float[] CRESC_X = {0, 0.30F, -0.42F, -0.34F, 0};
  private static final float[] CRESC_YAW = {0, 0.85F, -1.05F, -0.85F, 0};
  private static final float[] CRESC_ROLL = {0, -0.35F, 0.48F, 0.38F, 0};
  private static final float[] DELUGE_Y = {0, 0.42F, -0.34F, -0.22F, 0};
  private static final float[] DELUGE_PITCH = {0, -1.05F, 0.85F, 0.60F, 0};

  /** Applies the timed lunge to the first-person hand holding the staff; returns whether it did. */
  public static boolean applyFirstPerson(
      PoseStack pose, LocalPlayer player, HumanoidArm renderedArm, float partial, float equipProgress) {
    PearlStaffSwings.Attack attack = PearlStaffSwings.get(player);
    // Declines when no swing is live or the rendered arm is not the hand that cast it; a
    // right-handed player casting from the off hand has mainHand false and matches only when the
    // left arm is rendered.
    if (attack == null || (renderedArm == player.getMainArm()) != attack.mainHand()) {
      return false;
    }
    float progress = PearlStaffSwings.progress(attack, player.tickCount + partial);
    float side = renderedArm == HumanoidArm.RIGHT ? 1 : -1;
    // Base hand position, mirrored sideways by side and lowered by 0.60 per unit of equip
    // progress; the keyframe moves below are applied on top of it.
    pose.translate(side * 0.56F, -0.52F - equipProgress * 0.60F, -0.72F);
    switch (attack.pattern()) {
      case PearlStaffSwings.CRESCENT -> {
        pose.translate(side * ShadowStaffSwings.sample(progress, TIMES, CRESC_X, EASES), 0, 0);
        // Yaw and roll are multiplied by side, so a left-hand crescent sweeps the opposite way.
        pose.mulPose(Axis.YP.rotation(ShadowStaffSwings.sample(progress, TIMES, CRESC_YAW, EASES) * side));
        pose.mulPose(Axis.ZP.rotation(ShadowStaffSwings.sample(progress, TIMES, CRESC_ROLL, EASES) * side));
      }
      case PearlStaffSwings.DELUGE -> {
        pose.translate(0, ShadowStaffSwings.sample(progress, TIMES, DELUGE_Y, EASES), 0);
        pose.mulPose(Axis.XP.rotation(ShadowStaffSwings.sample(progress, TIMES, DELUGE_PITCH, EASES)));
      }
      default -> {
        pose.translate(0, 0, ShadowStaffSwings.sample(progress, TIMES, SURGE_Z, EASES));
        pose.mulPose(Axis.XP.rotation(ShadowStaffSwings.sample(progress, TIMES, SURGE_PITCH, EASES)));
      }
    }
    return true;
  }
}
