// Stand-in for Minecraft's AvatarRenderState: only what fenrira uses.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends HumanoidRenderState {
}
