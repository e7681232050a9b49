// Stand-in for Minecraft's HumanoidModel (with NeoForge's extensible ArmPose): only what fenrira calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.neoforge.client.IArmPoseTransformer;

public class HumanoidModel<T extends HumanoidRenderState> extends EntityModel<T> {
    public final ModelPart rightArm;
    public final ModelPart leftArm;

    public HumanoidModel(ModelPart root) {
        super(root);
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
    }

    /**
     * How a held item poses the arms. Not a Java enum here: NeoForge's EnumProxy builds the mod's
     * values through the public constructor.
     */
    public static class ArmPose {
        private final boolean twoHanded;
        private final boolean affectsOffhandPose;
        private final IArmPoseTransformer transformer;

        public ArmPose(boolean twoHanded, boolean affectsOffhandPose, IArmPoseTransformer transformer) {
            this.twoHanded = twoHanded;
            this.affectsOffhandPose = affectsOffhandPose;
            this.transformer = transformer;
        }

        public boolean isTwoHanded() {
            return twoHanded;
        }

        public boolean affectsOffhandPose() {
            return affectsOffhandPose;
        }

        public void applyTransform(HumanoidModel<?> model, HumanoidRenderState state, HumanoidArm arm) {
            if (transformer != null) {
                transformer.applyTransform(model, state, arm);
            }
        }
    }
}
