// Stand-in for Minecraft's CoralFanBlock: a living coral fan that dies into its dead variant out of water.
package net.minecraft.world.level.block;

public class CoralFanBlock extends BaseCoralFanBlock {
    public CoralFanBlock(Block deadBlock, Properties properties) {
        super(deadBlock, properties);
    }
}
