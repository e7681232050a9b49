// Stand-in for NeoForge's avatar render state modifier: only what fenrira calls.
package net.neoforged.neoforge.client.renderstate;

import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

/** Runs after an avatar's render state is extracted, to add mod data to it. */
public interface AvatarRenderStateModifier {
    <T extends Avatar & ClientAvatarEntity> void accept(T entity, AvatarRenderState state);
}
