// Stand-in for Minecraft's Biome: fenrira only names it (biomes are told apart by their holder's key).
package net.minecraft.world.level.biome;

public class Biome {
}
