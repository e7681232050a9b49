// Stand-in for Minecraft's DifficultyInstance: only what fenrira calls.
package net.minecraft.world;

/** The local difficulty handed to finalizeSpawn; the mod only passes it along. */
public class DifficultyInstance {
}
