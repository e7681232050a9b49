// Stand-in for Minecraft's BlockEntityRenderState: only what fenrira uses (GeckoLib makes it a GeoRenderState).
package net.minecraft.client.renderer.blockentity.state;

import com.geckolib.renderer.base.GeoRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderState implements GeoRenderState {
    /** Packed light: block light in bits 4-7 (sky light, bits 20-23, is not modelled by the stand-in level). */
    public int lightCoords;

    /**
     * The crumbling overlay is ignored here; the game keeps it on the state.
     */
    public static void extractBase(BlockEntity blockEntity, BlockEntityRenderState state,
            ModelFeatureRenderer.CrumblingOverlay crumbling) {
        Level level = blockEntity.getLevel();
        int block = level == null ? 0 : level.getBrightness(LightLayer.BLOCK, blockEntity.getBlockPos());
        state.lightCoords = block << 4;
    }
}
