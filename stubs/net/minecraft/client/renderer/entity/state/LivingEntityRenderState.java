// Stand-in for Minecraft's LivingEntityRenderState: only what fenrira uses.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float walkAnimationPos;
    public float walkAnimationSpeed;
}
