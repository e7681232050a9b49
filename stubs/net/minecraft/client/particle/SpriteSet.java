// Stand-in for Minecraft's SpriteSet: only what fenrira uses; a sprite is named by its texture id.
package net.minecraft.client.particle;

import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface SpriteSet {
    /** The sprite for a particle of this age out of its lifetime. */
    Identifier get(int age, int lifetime);
}
