/*
 * Poses both arms for the Pearl Staff's custom arm pose, which GRIP registers as an extra ArmPose
 * value with poseStaffArms as its transformer. Each call first writes a fixed rest grip. When the
 * render state carries the data stored by PearlStaffClientAnim.extract, it then adds eased
 * keyframe offsets chosen by the attack pattern. Yaw and roll are multiplied by a side sign so a
 * left-handed model gets a mirrored grip, while pitch is left unmirrored.
 */
package fenrira;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;
import net.neoforged.neoforge.client.IArmPoseTransformer;

public final class PearlGripArmPose {
  private PearlGripArmPose() {}

  /** Two-handed arm pose used while holding the Pearl Staff. */
  public static final EnumProxy<HumanoidModel.ArmPose> GRIP = new EnumProxy<>(
      HumanoidModel.ArmPose.class, true, false,
      (IArmPoseTransformer) PearlGripArmPose::poseStaffArms);

  /**
   * Rest grip angles in radians; the Y and Z values are mirrored by the side sign, the X values
   * are not.
   */
  private static final float REST_MAIN_X = -0.30F;
  private static final float REST_MAIN_Y = -0.10F;
  private static final float REST_MAIN_Z = 0.10F;
  private static final float REST_OFF_X = -0.05F;
  private static final float REST_OFF_Z = -0.08F;

  /**
   * Five key times shared by every curve below, with four eases for the four gaps between
   * neighbouring keys; each curve starts and ends at 0, so the arms settle back onto the rest
   * grip.
   */
  private static final float[] TIMES = {0, 0.22F, 0.46F, 0.62F, 1};
  private static final int[] EASES = {ShadowStaffSwings.EASE_OUT, ShadowStaffSwings.EASE_IN,
      ShadowStaffSwings.EASE_OUT, ShadowStaffSwings.EASE_SMOOTH};
  private static final float[] SURGE_MAIN_X = {0, 0.45F, -1.15F, -0.75F, 0};
  private static final float[] SURGE_MAIN_Y = {0, 0.22F, -0.18F, -0.12F, 0};
  private static final float[] SURGE_OFF_X = {0, 0.20F, -0.45F, -0.30F, 0};
  private static final float[] CRESC_MAIN_X = {0, -0.55F, -0.85F, -0.60F, 0};
  private static final float[] CRESC_MAIN_Y = {0, 0.95F, -1.05F, -0.80F, 0};
  private static final float[] CRESC_MAIN_Z = {0, 0.25F, -0.30F, -0.20F, 0};
  private static final float[] CRESC_OFF_X = {0, 0.18F, -0.30F, -0.20F, 0};
  private static final float[] DELUGE_MAIN_X = {0, -1.95F, 0.55F, 0.25F, 0};
  private static final float[] DELUGE_OFF_X = {0, -1.85F, 0.45F, 0.20F, 0};
  private static final float[] DELUGE_OFF_Y = {0, 0.35F, 0.30F, 0.15F, 0};

  private static void poseStaffArms(
      HumanoidModel<?> model, HumanoidRenderState state, HumanoidArm arm) {
    HumanoidArm mainArm = state.mainArm;
    ModelPart mainPart = mainArm == HumanoidArm.RIGHT ? model.rightArm : model.leftArm;
    ModelPart offPart = mainArm == HumanoidArm.RIGHT ? model.leftArm : model.rightArm;
    // Sign used to mirror sideways angles: for a left-handed model the rest yaw becomes -0.10 * -1
    // = 0.10.
    float side = mainArm == HumanoidArm.RIGHT ? 1 : -1;

    // The rest angles are assigned, not added, so the attack offsets below never build up from one
    // frame to the next.
    mainPart.xRot = REST_MAIN_X;
    mainPart.yRot = REST_MAIN_Y * side;
    mainPart.zRot = REST_MAIN_Z * side;
    offPart.xRot = REST_OFF_X;
    offPart.yRot = 0;
    offPart.zRot = REST_OFF_Z * side;

    float[] attack = state.getRenderData(PearlStaffClientAnim.ATTACK);
    if (attack == null) return;
    // attack[0] is the progress and attack[1] is the pattern stored as a float, so the int cast
    // selects the curve set.
    float progress = attack[0];
    switch ((int) attack[1]) {
      case PearlStaffSwings.CRESCENT -> {
        mainPart.xRot += ShadowStaffSwings.sample(progress, TIMES, CRESC_MAIN_X, EASES);
        mainPart.yRot += ShadowStaffSwings.sample(progress, TIMES, CRESC_MAIN_Y, EASES) * side;
        mainPart.zRot += ShadowStaffSwings.sample(progress, TIMES, CRESC_MAIN_Z, EASES) * side;
        offPart.xRot += ShadowStaffSwings.sample(progress, TIMES, CRESC_OFF_X, EASES);
        // The off arm counter-turns by 30% of the main arm's yaw curve, so a right-handed curve
        // value of 0.95 takes 0.285 off its yaw.
        offPart.yRot -= ShadowStaffSwings.sample(progress, TIMES, CRESC_MAIN_Y, EASES) * side * 0.30F;
      }
      case PearlStaffSwings.DELUGE -> {
        mainPart.xRot += ShadowStaffSwings.sample(progress, TIMES, DELUGE_MAIN_X, EASES);
        offPart.xRot += ShadowStaffSwings.sample(progress, TIMES, DELUGE_OFF_X, EASES);
        offPart.yRot += ShadowStaffSwings.sample(progress, TIMES, DELUGE_OFF_Y, EASES) * side;
      }
      // Surge, and any pattern value other than crescent or deluge.
      default -> {
        mainPart.xRot += ShadowStaffSwings.sample(progress, TIMES, SURGE_MAIN_X, EASES);
        mainPart.yRot += ShadowStaffSwings.sample(progress, TIMES, SURGE_MAIN_Y, EASES) * side;
        offPart.xRot += ShadowStaffSwings.sample(progress, TIMES, SURGE_OFF_X, EASES);
      }
    }
  }
}
