// Stand-in for Minecraft's VegetationBlock: the common parent of plants.
package net.minecraft.world.level.block;

public abstract class VegetationBlock extends Block {
    protected VegetationBlock(Properties properties) {
        super(properties);
    }
}
