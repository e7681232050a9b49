// Stand-in for Minecraft's RenderType: only what fenrira uses; a plain description, nothing is drawn.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture, boolean translucent) {
}
