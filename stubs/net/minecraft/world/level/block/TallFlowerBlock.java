// Stand-in for Minecraft's TallFlowerBlock: a tall flower plant.
package net.minecraft.world.level.block;

public class TallFlowerBlock extends VegetationBlock {
    public TallFlowerBlock(Properties properties) {
        super(properties);
    }
}
