package fenrira;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

/**
 * Renders the pumpkin's leaf crown for the {@link SkyseaPumpkinLeavesBlockEntity}, colored
 * white so the texture is drawn unchanged. Quads come from
 * {@link SkyseaPumpkinLeavesGeometry}, with normals transformed through the {@code PoseStack}.
 */
public class SkyseaPumpkinLeavesRenderer implements BlockEntityRenderer<SkyseaPumpkinLeavesBlockEntity, BlockEntityRenderState> {
	public static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("fenrira", "textures/block/skysea_pumpkin_top_leaves.png");

	private static final RenderType LEAVES = RenderTypes.entityCutout(TEXTURE);
	private static final int WHITE = 0xFFFFFFFF;
	private static final int VIEW_DISTANCE = 64;

	public SkyseaPumpkinLeavesRenderer(BlockEntityRendererProvider.Context ctx) {
		// Stateless, static geometry.
	}

	@Override
	public BlockEntityRenderState createRenderState() {
		return new BlockEntityRenderState();
	}

	@Override
	public void extractRenderState(SkyseaPumpkinLeavesBlockEntity blockEntity, BlockEntityRenderState state, float partial, Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay crumbling) {
		BlockEntityRenderState.extractBase(blockEntity, state, crumbling);
	}

	@Override
	public void submit(BlockEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
		// The light value is copied into a local so the geometry callback captures only this int.
		int light = state.lightCoords;
		collector.submitCustomGeometry(poseStack, LEAVES, (pose, vc) -> emitCrown(pose, vc, light));
	}

	private static void emitCrown(PoseStack.Pose pose, VertexConsumer vc, int light) {
		float[] quads = SkyseaPumpkinLeavesGeometry.QUADS;
		// Each quad is read as 3 normal floats followed by 4 vertices of 5 floats (x, y, z, u, v),
		// so the reads reach q + 22. STRIDE and the length of QUADS must follow that layout, or
		// the reads run past the array.
		for (int q = 0; q < quads.length; q += SkyseaPumpkinLeavesGeometry.STRIDE) {
			float nx = quads[q];
			float ny = quads[q + 1];
			float nz = quads[q + 2];
			for (int v = 0; v < 4; v++) {
				// For example, q = 0 and v = 2 give o = 13, so vertex 2 reads floats 13 to 17.
				int o = q + 3 + v * 5;
				vc.addVertex(pose, quads[o], quads[o + 1], quads[o + 2])
						.setColor(WHITE)
						.setUv(quads[o + 3], quads[o + 4])
						.setOverlay(OverlayTexture.NO_OVERLAY)
						.setLight(light)
						.setNormal(pose, nx, ny, nz);
			}
		}
	}

	// The leaf crown reaches beyond the block's own bounds, so it is rendered off-screen
	// instead of being culled on them, with a 64 block cutoff measured from the block centre
	// to the camera.
	@Override
	public boolean shouldRenderOffScreen() {
		return true;
	}

	@Override
	public int getViewDistance() {
		return VIEW_DISTANCE;
	}

	@Override
	public boolean shouldRender(SkyseaPumpkinLeavesBlockEntity blockEntity, Vec3 camPos) {
		// closerThan is a strict comparison, so a camera exactly 64 blocks from the centre no
		// longer renders the crown.
		return Vec3.atCenterOf(blockEntity.getBlockPos()).closerThan(camPos, VIEW_DISTANCE);
	}
}
