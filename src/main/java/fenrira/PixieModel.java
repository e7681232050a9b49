/*
 * Defines the pixie's mesh as a small cube body with two flat, two-plane wing bones, and flaps
 * those wings each frame. createBodyLayer builds the named parts on a 32x32 texture. The
 * constructor looks up the two wing bones by the same names, and setupAnim swings them in mirror
 * from the flap value in the render state.
 */
package fenrira;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class PixieModel extends EntityModel<PixieRenderState> {

    private final ModelPart leftWings;
    private final ModelPart rightWings;

    public PixieModel(ModelPart root) {
        super(root);
        // These child names must match those given in createBodyLayer, or the lookups here will
        // not find the parts.
        ModelPart model = root.getChild("root");
        this.leftWings = model.getChild("bone");
        this.rightWings = model.getChild("bone2");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition model = mesh.getRoot().addOrReplaceChild("root", CubeListBuilder.create(),
                PartPose.offset(0.0f, 24.0f, 0.0f));

        model.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-3.0f, -9.0f, -3.0f, 4.0f, 4.0f, 4.0f),
                PartPose.offset(0.0f, 0.0f, 0.0f));

        // Both boxes have zero depth, so each wing is a pair of flat planes, one larger above and
        // one smaller below.
        model.addOrReplaceChild("bone",
                CubeListBuilder.create()
                        .texOffs(0, 8).addBox(-5.0f, -14.0f, 0.5f, 5.0f, 5.0f, 0.0f)
                        .texOffs(6, 13).addBox(-3.0f, -7.0f, 0.5f, 3.0f, 3.0f, 0.0f),
                PartPose.offset(-2.0f, 1.0f, -2.5f));

        // Same planes as "bone" with the texture mirrored. setupAnim rotates this bone by PI minus
        // the angle so that it opens toward the other side.
        model.addOrReplaceChild("bone2",
                CubeListBuilder.create()
                        .mirror()
                        .texOffs(0, 8).addBox(-5.0f, -14.0f, 0.5f, 5.0f, 5.0f, 0.0f)
                        .texOffs(6, 13).addBox(-3.0f, -7.0f, 0.5f, 3.0f, 3.0f, 0.0f),
                PartPose.offset(0.0f, 1.0f, -1.5f));

        return LayerDefinition.create(mesh, 32, 32);
    }

    @Override
    public void setupAnim(PixieRenderState state) {
        super.setupAnim(state);
        // Swings between -0.7 and 0.7 radians. flap grows by 1 per tick, so one full flap takes
        // 2π/1.9 ≈ 3.3 ticks.
        float wingAngle = Mth.cos(state.flap * 1.9f) * 0.7f;
        this.leftWings.yRot = wingAngle;
        // Mirrors the left wing: at an angle of 0.7, the left wing sits at 0.7 and the right at π
        // − 0.7 ≈ 2.44.
        this.rightWings.yRot = Mth.PI - wingAngle;
    }
}
