/*
 * Declares a plant block that inherits every placement, survival and shape rule from the bush base
 * unchanged.
 */
package fenrira;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Ghost Flower: a plain bush-type plant.
 */
public class GhostFlowerBlock extends BushBlock {

    public GhostFlowerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
