/*
 * Builds a bone tree: root, then body with two antennas, four legs and a front abdomen, which
 * carries two more legs and the rear abdomen, telson and tail chain. Most geometry sits in "_c0"
 * children that hold a fixed rest tilt, so animating a bone rotates around its pivot and keeps
 * that tilt. The constructor finds bones by name, so the names in createBodyLayer and the
 * constructor must match. Each frame, setupAnim derives an idle phase from age, a swim phase from
 * the walk animation and a 0..1 drive from walk speed. It blends the idle and swim sine motions by
 * rest and drive, then adds a squared hurt flop.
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

/**
 * Hierarchical shrimp model with a segmented abdomen, six legs, two antennas and a tail fan, animated
 * with sine math that blends between an idle motion and a swimming motion.
 */
public class ShrimpModel extends EntityModel<ShrimpRenderState> {
    /** Idle rate in radians per tick, swim rate per walk-animation unit, and swim-blend gain. */
    private static final float IDLE_RATE = 0.07853982F;
    /**
     * Swim phase advances with walk animation position rather than time, so a still shrimp's swim
     * wave freezes.
     */
    private static final float SWIM_RATE = 0.85F;
    /**
     * Drive is min(1, walkSpeed * 5). A walk speed of 0.1 gives a half blend, and 0.2 or more
     * gives pure swim motion.
     */
    private static final float DRIVE_GAIN = 5.0F;
    /**
     * Converts degrees to radians; every amplitude below is written in degrees.
     */
    private static final float DEG = (float) (Math.PI / 180.0);

    private final ModelPart body;
    private final ModelPart antennaLeft;
    private final ModelPart antennaRight;
    private final ModelPart abdomenFront;
    private final ModelPart abdomenRear;
    private final ModelPart telson;
    private final ModelPart tail;
    private final ModelPart[] legsLeft;
    private final ModelPart[] legsRight;
    /**
     * Captured from the left antenna's baked yaw of -0.12217. setupAnim mirrors it for the right
     * antenna, so the two rest yaws must stay exact opposites.
     */
    private final float antennaRestYaw;

    public ShrimpModel(ModelPart root) {
        super(root);
        // getChild fails when a name is absent, so a renamed part in createBodyLayer breaks
        // construction.
        ModelPart rootBone = root.getChild("root");
        this.body = rootBone.getChild("body");
        this.antennaLeft = this.body.getChild("antenna_left");
        this.antennaRight = this.body.getChild("antenna_right");
        this.abdomenFront = this.body.getChild("abdomen_front");
        this.abdomenRear = this.abdomenFront.getChild("abdomen_rear");
        this.telson = this.abdomenRear.getChild("telson");
        this.tail = this.telson.getChild("tail");
        // Ordered front to back. Index 2 hangs off abdomenFront, so the rear legs also follow the
        // abdomen bend.
        this.legsLeft = new ModelPart[] { this.body.getChild("leg_l1"), this.body.getChild("leg_l2"),
                this.abdomenFront.getChild("leg_l3") };
        this.legsRight = new ModelPart[] { this.body.getChild("leg_r1"), this.body.getChild("leg_r2"),
                this.abdomenFront.getChild("leg_r3") };
        // Read in the constructor before any animation has run, so it holds the baked rest value.
        this.antennaRestYaw = this.antennaLeft.yRot;
    }

    /** Builds the shrimp layer definition. */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Offsets are in model pixels, with y growing downward.
        PartDefinition root = mesh.getRoot().addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 22.5F, 0.0F));
        // Body is an empty bone, so rotations pivot at its offset rather than at the centre of
        // body_c0's cube.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.offset(0.0F, -1.0F, -2.0F));
        body.addOrReplaceChild("body_c0", CubeListBuilder.create()
                .texOffs(0, 14).addBox(-2.0F, -2.0F, -1.0F, 2.0F, 2.0F, 5.0F), PartPose.offset(1.0F, 1.0F, -2.0F));

        PartDefinition antennaLeft = body.addOrReplaceChild("antenna_left", CubeListBuilder.create(),
                PartPose.offsetAndRotation(1.0F, -1.0F, -3.0F, 0.0F, -0.12217F, 0.0F));
        // The antenna cube has zero height, making it a flat 7 by 14 plane. Its roll of 1.8326 rad
        // (105°) mirrors the right antenna's 1.309 rad (75°) about 90°.
        antennaLeft.addOrReplaceChild("antenna_left_c0", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-7.5845F, 0.21126F, -0.05218F, 7.0F, 0.0F, 14.0F),
                PartPose.offsetAndRotation(-0.12941F, 1.48296F, -7.0F, 0.0F, 0.0F, 1.8326F));
        PartDefinition antennaRight = body.addOrReplaceChild("antenna_right", CubeListBuilder.create(),
                PartPose.offsetAndRotation(-1.0F, -1.0F, -3.0F, 0.0F, 0.12217F, 0.0F));
        antennaRight.addOrReplaceChild("antenna_right_c0", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-7.5845F, -0.21126F, -0.05218F, 7.0F, 0.0F, 14.0F),
                PartPose.offsetAndRotation(0.12941F, 1.48296F, -7.0F, 0.0F, 0.0F, 1.309F));

        // Legs are flat 2 by 1 quads. The splay roll of ±0.9163 (about 52.5°) lives on the child,
        // so setupAnim can set each leg bone's xRot freely without losing it.
        body.addOrReplaceChild("leg_l1", CubeListBuilder.create(), PartPose.offset(1.0F, 1.0F, 0.0F))
                .addOrReplaceChild("leg_l1_c0", CubeListBuilder.create()
                        .texOffs(1, 22).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 0.0F, 1.0F),
                        PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.9163F));
        body.addOrReplaceChild("leg_l2", CubeListBuilder.create(), PartPose.offset(1.0F, 1.0F, 2.0F))
                .addOrReplaceChild("leg_l2_c0", CubeListBuilder.create()
                        .texOffs(1, 22).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 0.0F, 1.0F),
                        PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.9163F));
        body.addOrReplaceChild("leg_r1", CubeListBuilder.create(), PartPose.offset(-1.0F, 1.0F, 0.0F))
                .addOrReplaceChild("leg_r1_c0", CubeListBuilder.create()
                        .texOffs(1, 22).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 0.0F, 1.0F),
                        PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.9163F));
        body.addOrReplaceChild("leg_r2", CubeListBuilder.create(), PartPose.offset(-1.0F, 1.0F, 2.0F))
                .addOrReplaceChild("leg_r2_c0", CubeListBuilder.create()
                        .texOffs(1, 22).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 0.0F, 1.0F),
                        PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.9163F));

        // Rear abdomen, telson and tail descend from this bone, so bending it carries the whole
        // chain.
        PartDefinition abdomenFront = body.addOrReplaceChild("abdomen_front", CubeListBuilder.create(), PartPose.offset(0.0F, 0.5F, 2.0F));
        abdomenFront.addOrReplaceChild("abdomen_front_c0", CubeListBuilder.create()
                .texOffs(14, 14).addBox(-2.0F, -2.0F, -1.0F, 2.0F, 2.0F, 4.0F),
                PartPose.offsetAndRotation(1.0F, 1.0F, 0.0F, -0.21817F, 0.0F, 0.0F));
        abdomenFront.addOrReplaceChild("leg_l3", CubeListBuilder.create(), PartPose.offset(1.0F, 1.0F, 2.0F))
                .addOrReplaceChild("leg_l3_c0", CubeListBuilder.create()
                        .texOffs(1, 22).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 0.0F, 1.0F),
                        PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.7854F));
        // The rear pair splays less, ±0.7854 (45°), than the front pairs.
        abdomenFront.addOrReplaceChild("leg_r3", CubeListBuilder.create(), PartPose.offset(-1.0F, 1.0F, 2.0F))
                .addOrReplaceChild("leg_r3_c0", CubeListBuilder.create()
                        .texOffs(1, 22).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 0.0F, 1.0F),
                        PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.7854F));

        PartDefinition abdomenRear = abdomenFront.addOrReplaceChild("abdomen_rear", CubeListBuilder.create(), PartPose.offset(0.0F, 1.0F, 3.0F));
        abdomenRear.addOrReplaceChild("abdomen_rear_c0", CubeListBuilder.create()
                .texOffs(8, 23).addBox(-2.0F, -1.0F, -1.0F, 2.0F, 1.0F, 2.0F),
                PartPose.offsetAndRotation(1.0F, 0.5F, 1.0F, -0.21817F, 0.0F, 0.0F));

        // The telson has no cube; it is an extra joint that adds one more bend between the rear
        // abdomen and the tail.
        PartDefinition telson = abdomenRear.addOrReplaceChild("telson", CubeListBuilder.create(), PartPose.offset(0.0F, 0.2F, 1.5F));
        PartDefinition tail = telson.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.offset(0.0F, 0.3F, 0.5F));
        tail.addOrReplaceChild("tail_c0", CubeListBuilder.create()
                .texOffs(14, 20).addBox(-3.0F, 0.0F, -1.0F, 4.0F, 0.0F, 3.0F),
                PartPose.offsetAndRotation(1.0F, 0.0F, 1.0F, -0.21817F, 0.0F, 0.0F));

        // Every texOffs above must fit inside this 64 by 64 texture.
        return LayerDefinition.create(mesh, 64, 64);
    }

    /** One tail/abdomen segment: idle stagger + walk-phase wave, blending to pure walk phase. */
    private static float segment(float idleT, float walkT, float drive, float idleAmp, float walkAmp, float phase) {
        // The idle term lags by phase * π/2, because IDLE_RATE * 20 = π/2; the walk term lags by
        // the phase in radians. For example, phase 0.75 lags the idle wave by about 1.18 rad. At
        // drive 0 only the idle term remains, and at drive 1 only the walk term.
        return Mth.sin(idleT - phase * IDLE_RATE * 20.0F) * idleAmp * (1.0F - drive)
                + Mth.sin(walkT - phase) * walkAmp * drive;
    }

    @Override
    public void setupAnim(ShrimpRenderState state) {
        // The parent call resets the pose to its baked defaults, so the += adjustments below don't
        // accumulate across frames.
        super.setupAnim(state);

        // IDLE_RATE is π/40, so the idle cycle repeats every 80 ticks.
        float idleT = state.ageInTicks * IDLE_RATE;
        float walkT = state.walkAnimationPos * SWIM_RATE;
        float drive = Math.min(1.0F, state.walkAnimationSpeed * DRIVE_GAIN);
        float rest = 1.0F - drive;

        // Body: gentle breathing bob/pitch and a swim roll.
        this.body.y += Mth.sin(idleT) * 0.6F * rest + Mth.sin(walkT) * 0.4F * drive;
        this.body.xRot = (Mth.sin(idleT) * 1.5F * rest + Mth.sin(walkT) * 3.0F * drive) * DEG;
        // Shifting by π/2 puts the idle roll a quarter cycle out of step with the bob. Roll runs
        // only at rest and yaw only while swimming.
        this.body.zRot = Mth.sin(idleT - (float) (Math.PI / 2.0)) * 1.2F * rest * DEG;
        this.body.yRot = Mth.sin(walkT - (float) (Math.PI / 2.0)) * 2.0F * drive * DEG;

        // Abdomen / telson / tail followthrough.
        this.abdomenFront.xRot = -segment(idleT, walkT, drive, 3.0F, 6.0F, 0.75F) * DEG;
        this.abdomenRear.xRot = -segment(idleT, walkT, drive, 4.0F, 9.0F, 1.5F) * DEG;
        this.telson.xRot = -segment(idleT, walkT, drive, 5.5F, 13.0F, 2.0F) * DEG;
        this.tail.xRot = -segment(idleT, walkT, drive, 7.0F, 18.0F, 2.5F) * DEG;

        // Antennas: sweep to either side and lift forward.
        float sweep = (6.0F * drive + 0.5F * (1.0F + Mth.sin(idleT * 2.0F)) * 24.0F * rest) * DEG;
        float lift = -(13.0F * drive + Mth.sin(idleT) * 9.0F * rest) * DEG;
        // Subtracting on the left and adding on the right opens both antennas outward
        // symmetrically from their mirrored rest yaws.
        this.antennaLeft.yRot = this.antennaRestYaw - sweep;
        this.antennaRight.yRot = -this.antennaRestYaw + sweep;
        this.antennaLeft.xRot = lift;
        this.antennaRight.xRot = lift;

        // Legs: alternating kick while walking, gentle wave while idle.
        for (int i = 0; i < 3; i++) {
            // The offset is 1.2, 0.6 and 0 for i = 0, 1, 2, so the rearmost pair leads the cycle.
            // Both sides share one swing value, and the offset staggers the three pairs.
            float off = (2 - i) * 0.6F;
            float swing = (7.0F * rest * Mth.sin(idleT * 2.0F - off) + 22.0F * drive * Mth.sin(walkT * 2.0F - off)) * DEG;
            this.legsLeft[i].xRot = swing;
            this.legsRight[i].xRot = swing;
        }

        // Hurt: violent flop, scaled by hurt^2.
        if (state.hurt > 0.0F) {
            float h = state.hurt * state.hurt;
            this.body.xRot += 8.0F * h * DEG;
            this.body.zRot += 9.0F * h * DEG;
            this.abdomenFront.xRot -= 25.0F * h * DEG;
            this.abdomenRear.xRot -= 34.0F * h * DEG;
            this.telson.xRot -= 40.0F * h * DEG;
            this.tail.xRot -= 48.0F * h * DEG;
            this.antennaLeft.xRot -= 30.0F * h * DEG;
            this.antennaRight.xRot -= 30.0F * h * DEG;
            this.antennaLeft.yRot -= 26.0F * h * DEG;
            this.antennaRight.yRot += 26.0F * h * DEG;
            for (int i = 0; i < 3; i++) {
                this.legsLeft[i].xRot += 30.0F * h * DEG;
                this.legsRight[i].xRot += 30.0F * h * DEG;
            }
        }
    }
}
