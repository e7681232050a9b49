// Stand-in for Minecraft's CoralPlantBlock: a living coral plant that dies into its dead variant out of water.
package net.minecraft.world.level.block;

public class CoralPlantBlock extends BaseCoralPlantTypeBlock {
    public CoralPlantBlock(Block deadBlock, Properties properties) {
        super(deadBlock, properties);
    }
}
