// Stand-in for Minecraft's MobEffect: an effect kind, known by its registry entry.
package net.minecraft.world.effect;

public class MobEffect {
}
