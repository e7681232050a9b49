// Stand-in for Minecraft's SimpleWaterloggedBlock: marks blocks that can hold a water source (WATERLOGGED).
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
