// Stand-in for Minecraft's EntityRenderState (NeoForge-patched to extend BaseRenderState): only what fenrira uses.
package net.minecraft.client.renderer.entity.state;

import net.neoforged.neoforge.client.renderstate.BaseRenderState;

public class EntityRenderState extends BaseRenderState {
    public float ageInTicks;
}
