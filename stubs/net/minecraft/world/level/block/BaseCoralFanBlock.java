// Stand-in for Minecraft's BaseCoralFanBlock: a (dead) coral fan.
package net.minecraft.world.level.block;

public class BaseCoralFanBlock extends BaseCoralPlantTypeBlock {
    public BaseCoralFanBlock(Properties properties) {
        super(properties);
    }

    protected BaseCoralFanBlock(Block deadBlock, Properties properties) {
        super(deadBlock, properties);
    }
}
