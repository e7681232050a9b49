// Stand-in for Minecraft's PoolAliasLookup: only what fenrira calls (no aliases are ever defined).
package net.minecraft.world.level.levelgen.structure.pools.alias;

public interface PoolAliasLookup {
    PoolAliasLookup EMPTY = new PoolAliasLookup() {
    };
}
