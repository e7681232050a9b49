package fenrira;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Wild Carrot: a plain bush-type plant.
 */
public class WildCarrotBlock extends BushBlock {

    public WildCarrotBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
