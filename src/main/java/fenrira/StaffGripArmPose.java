/*
 * Supplies a two-arm pose for holding a staff, added as an extra ArmPose value through NeoForge's
 * enum extension. poseStaffArms sets a fixed grip, mirrored for a left main arm. When the render
 * state carries swing data, it then adds swing offsets. Each offset table is sampled over the
 * shared TIMES keyframes with the per-segment EASES.
 */
package fenrira;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;
import net.neoforged.neoforge.client.IArmPoseTransformer;

public final class StaffGripArmPose {
    private StaffGripArmPose() {
    }

    /**
     * The transformer runs for every model rendered with this pose and overwrites the rotations of
     * both arms.
     */
    public static final EnumProxy<HumanoidModel.ArmPose> GRIP =
            new EnumProxy<>(HumanoidModel.ArmPose.class, true, false,
                    (IArmPoseTransformer) StaffGripArmPose::poseStaffArms);

    /**
     * Five keyframe times make four segments, so EASES has four entries and each value table has
     * five.
     */
    private static final float[] TIMES = {0.0F, 0.20F, 0.42F, 0.55F, 1.0F};
    // Easing mode for each segment between the TIMES keyframes
    private static final int[] EASES = {ShadowStaffSwings.EASE_OUT, ShadowStaffSwings.EASE_IN,
            ShadowStaffSwings.EASE_OUT, ShadowStaffSwings.EASE_SMOOTH};

    /**
     * Every value table starts and ends at zero, so a swing returns the arms to the base grip.
     */
    private static final float[] SWEEP_YAW = {0.0F, -0.90F, 0.70F, 0.82F, 0.0F};
    private static final float[] MAIN_RAISE = {0.0F, -0.70F, 0.42F, 0.50F, 0.0F};
    private static final float[] OFF_RAISE = {0.0F, -0.55F, 0.34F, 0.40F, 0.0F};
    private static final float[] ROLL = {0.0F, 0.32F, -0.36F, -0.40F, 0.0F};

    private static final float[] CENTER_MAIN_RAISE = {0.0F, -1.35F, 0.55F, 0.65F, 0.0F};
    private static final float[] CENTER_OFF_RAISE = {0.0F, -1.25F, 0.46F, 0.55F, 0.0F};

    private static void poseStaffArms(HumanoidModel<?> model, HumanoidRenderState state, HumanoidArm arm) {
        HumanoidArm main = state.mainArm;

        ModelPart mainPart = main == HumanoidArm.RIGHT ? model.rightArm : model.leftArm;
        ModelPart offPart = main == HumanoidArm.RIGHT ? model.leftArm : model.rightArm;
        // Mirrors yaw and roll for a left main arm; pitch is the same on both sides.
        float side = main == HumanoidArm.RIGHT ? 1.0F : -1.0F;

        mainPart.xRot = -1.15F;
        mainPart.yRot = -0.30F * side;
        mainPart.zRot = 0.10F * side;

        offPart.xRot = -1.45F;
        offPart.yRot = 0.42F * side;
        offPart.zRot = -0.12F * side;

        // Without swing data the arms keep the base grip.
        float[] sweep = state.getRenderData(ShadowStaffClientAnim.SWING);
        if (sweep == null) {
            return;
        }

        float progress = sweep[0];
        float slash = sweep[1];

        // A slash of zero means a centred swing: only pitch changes, and it uses the larger CENTER
        // tables.
        if (slash == 0.0F) {
            mainPart.xRot += ShadowStaffSwings.sample(progress, TIMES, CENTER_MAIN_RAISE, EASES);
            offPart.xRot += ShadowStaffSwings.sample(progress, TIMES, CENTER_OFF_RAISE, EASES);
            return;
        }

        // slash scales the sideways swing, so its sign picks the direction and its size the
        // strength. Both arms share the yaw so they move together.
        float yaw = ShadowStaffSwings.sample(progress, TIMES, SWEEP_YAW, EASES) * slash;
        float roll = ShadowStaffSwings.sample(progress, TIMES, ROLL, EASES) * slash;

        mainPart.xRot += ShadowStaffSwings.sample(progress, TIMES, MAIN_RAISE, EASES);
        offPart.xRot += ShadowStaffSwings.sample(progress, TIMES, OFF_RAISE, EASES);
        mainPart.yRot += yaw;
        offPart.yRot += yaw;
        mainPart.zRot += roll;
        // The off arm rolls at 80 % of the main arm's roll.
        offPart.zRot += roll * 0.80F;
    }
}
