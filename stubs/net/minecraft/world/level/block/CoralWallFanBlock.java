// Stand-in for Minecraft's CoralWallFanBlock: a living wall fan that dies into its dead variant out of water.
package net.minecraft.world.level.block;

public class CoralWallFanBlock extends BaseCoralWallFanBlock {
    public CoralWallFanBlock(Block deadBlock, Properties properties) {
        super(deadBlock, properties);
    }
}
