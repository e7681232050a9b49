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

/** Client-side animation of shadow staff swings for third and first person. */
public final class ShadowStaffClientAnim {

    /**
     * Holds {progress, slash} for the swing currently running.
     */
    public static final ContextKey<float[]> SWING = new ContextKey<>(
        Identifier.fromNamespaceAndPath("fenrira", "shadow_staff_swing"));

    /**
     * Weak keys let avatars that are gone drop out of the map; the value is last frame's "use"
     * state, kept for edge detection.
     */
    private static final Map<Avatar, Boolean> WAS_PLAYING = new WeakHashMap<>();

    private ShadowStaffClientAnim() {}

    /** Stores the current swing's progress and slash on the avatar's render state. */
    public static void extract(Avatar avatar, AvatarRenderState state) {
        // The main hand wins; the off hand counts only when the main hand holds no staff.
        boolean mainHand = avatar.getMainHandItem().getItem() instanceof ShadowStaffItem;
        boolean offHand = !mainHand && avatar.getOffhandItem().getItem() instanceof ShadowStaffItem;
        if (!mainHand && !offHand) {
            // Clearing the state lets the next equip see a fresh rising edge.
            WAS_PLAYING.remove(avatar);
            return;
        }
        observeSyncedSwing(avatar, mainHand ? avatar.getMainHandItem() : avatar.getOffhandItem(), mainHand);
        ShadowStaffSwings.Swing swing = ShadowStaffSwings.get(avatar);
        if (swing == null) {
            return;
        }
        float progress = ShadowStaffSwings.progress(swing, state.ageInTicks);
        // kept above zero while a swing is active
        state.setRenderData(SWING,
            new float[] { Math.max(progress, 0.0001F), swing.slash() });
    }

    /**
     * Starts a local swing when the synced "use" controller begins a triggered
     * animation and no swing is already running for this avatar.
     */
    private static void observeSyncedSwing(Avatar avatar, ItemStack stack, boolean mainHand) {
        if (!(stack.getItem() instanceof GeoItem geo)) {
            return;
        }
        var manager = geo.getAnimatableInstanceCache().getManagerForId(GeoItem.getId(stack));
        AnimationController<?> controller = manager.getAnimationControllers().get("use");
        boolean playing = controller != null && controller.isPlayingTriggeredAnimation()
            && !controller.hasAnimationFinished();
        // put returns the previous value; null on the first frame counts as not playing.
        boolean wasPlaying = Boolean.TRUE.equals(WAS_PLAYING.put(avatar, playing));
        // only on the rising edge, and never over a swing already started locally
        if (playing && !wasPlaying && ShadowStaffSwings.get(avatar) == null) {
            // Any triggered animation other than the two side swings, including swing_center, maps
            // to the center slash.
            int slash = controller.isTriggeredAnimation("swing_right") ? 1
                : controller.isTriggeredAnimation("swing_left") ? -1 : 0;
            ShadowStaffSwings.start(avatar, slash, mainHand);
        }
    }

    // first-person hand offsets for the side slashes; X, yaw and roll are
    // mirrored by the slash direction
    private static final float[] FP_TIMES    = {  0.00F,  0.20F,  0.42F,  0.55F,  1.00F };
    /**
     * One ease per interval between the five keyframe times, so four entries.
     */
    private static final int[] FP_EASES      = { ShadowStaffSwings.EASE_OUT, ShadowStaffSwings.EASE_IN,
        ShadowStaffSwings.EASE_OUT, ShadowStaffSwings.EASE_SMOOTH };
    /**
     * Every track starts and ends at zero, so the hand returns to the rest pose.
     */
    private static final float[] FP_X        = {  0.00F, -0.38F,  0.42F,  0.50F,  0.00F };
    private static final float[] FP_Y        = {  0.00F,  0.18F, -0.14F, -0.10F,  0.00F };
    private static final float[] FP_Z        = {  0.00F,  0.22F, -0.38F, -0.28F,  0.00F };
    private static final float[] FP_YAW      = {  0.00F, 48.0F,-64.0F,-72.0F,  0.00F };
    private static final float[] FP_PITCH    = {  0.00F, 18.0F,-55.0F,-48.0F,  0.00F };
    private static final float[] FP_ROLL     = {  0.00F,-18.0F, 26.0F, 30.0F,  0.00F };
    // the center slash: down and ahead (Y/Z), never sideways
    private static final float[] FPC_Y       = {  0.00F,  0.42F, -0.20F, -0.14F,  0.00F };
    private static final float[] FPC_Z       = {  0.00F,  0.20F, -0.45F, -0.34F,  0.00F };
    private static final float[] FPC_PITCH   = {  0.00F, 25.0F,-70.0F,-60.0F,  0.00F };

    /**
     * Applies the swing to the first-person hand transform. Returns false when
     * no swing applies to this arm, leaving the transform untouched.
     */
    public static boolean applyFirstPerson(PoseStack poseStack, LocalPlayer player, HumanoidArm arm,
            float partialTick, float equipProgress) {
        ShadowStaffSwings.Swing swing = ShadowStaffSwings.get(player);
        // only the hand that swung
        if (swing == null || (arm == player.getMainArm()) != swing.mainHand()) {
            return false;
        }
        float progress = ShadowStaffSwings.progress(swing, player.tickCount + partialTick);
        // At full progress the caller's normal transform applies, even while get() still reports
        // the swing.
        if (progress >= 1F) {
            return false;
        }
        float flip = swing.slash();
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;
        // the center slash has no sideways travel
        float centered = flip == 0 ? 1F : 0F;
        float x = ShadowStaffSwings.sample(progress, FP_TIMES, FP_X, FP_EASES) * flip * (1F - centered);
        float y = flip == 0
            ? ShadowStaffSwings.sample(progress, FP_TIMES, FPC_Y, FP_EASES)
            : ShadowStaffSwings.sample(progress, FP_TIMES, FP_Y, FP_EASES);
        float z = flip == 0
            ? ShadowStaffSwings.sample(progress, FP_TIMES, FPC_Z, FP_EASES)
            : ShadowStaffSwings.sample(progress, FP_TIMES, FP_Z, FP_EASES);
        float yaw = ShadowStaffSwings.sample(progress, FP_TIMES, FP_YAW, FP_EASES) * flip * (1F - centered);
        float pitch = flip == 0
            ? ShadowStaffSwings.sample(progress, FP_TIMES, FPC_PITCH, FP_EASES)
            : ShadowStaffSwings.sample(progress, FP_TIMES, FP_PITCH, FP_EASES);
        float roll = ShadowStaffSwings.sample(progress, FP_TIMES, FP_ROLL, FP_EASES) * flip * (1F - centered);
        // the vanilla transform: rest pose plus the equip offset
        poseStack.translate(side * 0.56F + x, -0.52F + equipProgress * -0.6F + y, -0.72F + z);
        // Rotations apply yaw, then pitch, then roll; reordering them changes the final pose.
        poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
        poseStack.mulPose(Axis.XP.rotationDegrees(pitch));
        poseStack.mulPose(Axis.ZP.rotationDegrees(roll));
        return true;
    }
}
