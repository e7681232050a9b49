// Stand-in for Minecraft's BoatRenderState: only what fenrira uses.
package net.minecraft.client.renderer.entity.state;

public class BoatRenderState extends EntityRenderState {
}
