/*
 * Builds the moth's mesh as one "root" part holding six child groups of small cubes and flat
 * planes on a 32 by 32 texture, and animates only the groups "bone" and "bone3" by swinging them
 * about the z axis. The part names created in createBodyLayer must match those looked up in the
 * constructor, because getChild fails on a name that is not present. Each frame, setupAnim turns
 * the render state's flap time into the two wing angles.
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

public class MothModel extends EntityModel<MothRenderState> {
    private final ModelPart rightWing;
    private final ModelPart leftWing;

    public MothModel(ModelPart root) {
        super(root);
        // The wing groups sit under the "root" child rather than the baked root itself, so they
        // are reached through it; rotating a group moves both of its planes together.
        ModelPart rotated = root.getChild("root");
        rightWing = rotated.getChild("bone");
        leftWing = rotated.getChild("bone3");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Child offsets are relative to this root, so bone4's origin ends at y 27.7 - 6.25 = 21.45
        // in model space.
        PartDefinition root = mesh.getRoot().addOrReplaceChild("root", CubeListBuilder.create(),
                PartPose.offset(0.0F, 27.7F, 0.0F));

        PartDefinition bone4 = root.addOrReplaceChild("bone4", CubeListBuilder.create(),
                PartPose.offset(-0.5F, -6.25F, -1.5F));
        // A box with a height of 0 is a flat plane; mirror() flips its texture horizontally so it
        // matches its unmirrored twin on the other side.
        bone4.addOrReplaceChild("bone4_c0", CubeListBuilder.create().mirror()
                        .texOffs(0, 17).addBox(-0.5F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F),
                PartPose.offsetAndRotation(0.75F, -1.0F, -1.0F, -1.84749F, 0.93479F, -1.97109F));
        bone4.addOrReplaceChild("bone4_c1",
                CubeListBuilder.create().texOffs(0, 17).addBox(-0.5F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F),
                PartPose.offsetAndRotation(0.25F, -1.0F, -1.0F, -1.84749F, -0.93479F, 1.97109F));
        bone4.addOrReplaceChild("bone4_c2",
                CubeListBuilder.create().texOffs(6, 11).addBox(0.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F),
                PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition bone = root.addOrReplaceChild("bone", CubeListBuilder.create(),
                PartPose.offset(-0.32923F, -6.50297F, 0.39066F));
        bone.addOrReplaceChild("bone_c0", CubeListBuilder.create().mirror()
                        .texOffs(10, 3).addBox(-1.21706F, 0.0F, -0.26899F, 2.0F, 0.0F, 3.0F),
                PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -1.17383F, -1.14291F, 1.13903F));
        bone.addOrReplaceChild("bone_c1", CubeListBuilder.create().mirror()
                        .texOffs(9, 7).addBox(-1.125F, 0.0F, -0.78349F, 2.0F, 0.0F, 3.0F),
                PartPose.offsetAndRotation(-0.17077F, 0.40809F, 0.17455F, -0.69184F, -0.92747F, 0.58534F));

        PartDefinition bone3 = root.addOrReplaceChild("bone3", CubeListBuilder.create(),
                PartPose.offset(0.5F, -6.09488F, 0.56521F));
        // The rotations in this group are those of the matching "bone" pieces with the y and z
        // signs flipped, keeping the two sides symmetric at rest.
        bone3.addOrReplaceChild("bone3_c0",
                CubeListBuilder.create().texOffs(10, 3).addBox(-0.78294F, 0.0F, -0.26899F, 2.0F, 0.0F, 3.0F),
                PartPose.offsetAndRotation(-0.17077F, -0.40809F, -0.17455F, -1.17383F, 1.14291F, -1.13903F));
        bone3.addOrReplaceChild("bone3_c1",
                CubeListBuilder.create().texOffs(9, 7).addBox(-0.875F, 0.0F, -0.78349F, 2.0F, 0.0F, 3.0F),
                PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.69184F, 0.92747F, -0.58534F));

        PartDefinition bone5 = root.addOrReplaceChild("bone5", CubeListBuilder.create(),
                PartPose.offset(0.0F, -5.8377F, -0.91055F));
        bone5.addOrReplaceChild("bone5_c0",
                CubeListBuilder.create().texOffs(12, 17).addBox(-0.5F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F),
                PartPose.offsetAndRotation(1.0F, -0.1623F, -0.08945F, -0.7313F, 1.12277F, 0.06876F));
        bone5.addOrReplaceChild("bone5_c1",
                CubeListBuilder.create().texOffs(0, 17).addBox(-0.5F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F),
                PartPose.offsetAndRotation(-1.0F, -0.1623F, -0.08945F, -0.7313F, -1.12277F, -0.06876F));
        bone5.addOrReplaceChild("bone5_c2",
                CubeListBuilder.create().mirror().texOffs(0, 17).addBox(-0.5F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F),
                PartPose.offsetAndRotation(0.75F, 0.0877F, -0.58945F, -2.36235F, 1.14651F, -1.65989F));
        bone5.addOrReplaceChild("bone5_c3",
                CubeListBuilder.create().texOffs(0, 17).addBox(-0.5F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F),
                PartPose.offsetAndRotation(-0.75F, 0.0877F, -0.58945F, -2.36235F, -1.14651F, 1.65989F));
        bone5.addOrReplaceChild("bone5_c4",
                CubeListBuilder.create().texOffs(16, 10).addBox(-1.0F, -0.5F, -0.5F, 2.0F, 2.0F, 1.0F),
                PartPose.offsetAndRotation(0.0F, -1.34782F, -0.1345F, -0.04363F, 0.0F, 0.0F));

        // bone6 shares bone5's pivot, so the two groups have a common origin and differ only in
        // their children's poses.
        PartDefinition bone6 = root.addOrReplaceChild("bone6", CubeListBuilder.create(),
                PartPose.offset(0.0F, -5.8377F, -0.91055F));
        bone6.addOrReplaceChild("bone6_c0",
                CubeListBuilder.create().texOffs(0, 0).addBox(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 4.0F),
                PartPose.offsetAndRotation(0.0F, -0.29812F, 1.48458F, -0.3927F, 0.0F, 0.0F));

        // 32 by 32 is the texture width and height that every texOffs value above is laid out
        // against.
        return LayerDefinition.create(mesh, 32, 32);
    }

    @Override
    public void setupAnim(MothRenderState state) {
        super.setupAnim(state);
        // Cosine is mapped from -1..1 into 0..1; with flap in ticks, one full beat takes 2π/1.6,
        // about 3.9 ticks. At flap 0 flutter is 1, so the right wing sits at 0.61 radians and the
        // left at -0.65.
        float flutter = Mth.cos(state.flap * 1.6f) * 0.5f + 0.5f;
        rightWing.zRot = flutter * 0.61f;
        // The left wing turns the opposite way with a slightly larger reach, so the two beats are
        // not exact mirrors.
        leftWing.zRot = -flutter * 0.65f;
    }
}
