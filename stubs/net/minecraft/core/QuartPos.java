// Stand-in for Minecraft's QuartPos: biome quarter coordinates (4 blocks each).
package net.minecraft.core;

public final class QuartPos {
    private QuartPos() {}

    public static int fromBlock(int block) { return block >> 2; }
}
