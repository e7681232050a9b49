// Stand-in for Minecraft's BaseCoralPlantBlock: a (dead) coral plant.
package net.minecraft.world.level.block;

public class BaseCoralPlantBlock extends BaseCoralPlantTypeBlock {
    public BaseCoralPlantBlock(Properties properties) {
        super(properties);
    }
}
