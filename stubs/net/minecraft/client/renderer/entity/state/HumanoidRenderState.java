// Stand-in for Minecraft's HumanoidRenderState (ArmedEntityRenderState folded in): only what fenrira uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.HumanoidArm;

public class HumanoidRenderState extends LivingEntityRenderState {
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
}
