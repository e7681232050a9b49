// Stand-in for Minecraft's Abilities: the game-mode flags of a player (survival: only mayBuild).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
    public boolean mayBuild = true;
}
