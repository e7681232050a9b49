// Stand-in for Minecraft's BushBlock: a plain plant.
package net.minecraft.world.level.block;

public class BushBlock extends VegetationBlock {
    public BushBlock(Properties properties) {
        super(properties);
    }
}
