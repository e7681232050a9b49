package fenrira;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Beach Shrub: a plain bush-type plant.
 */
public class BeachShrubBlock extends BushBlock {

    public BeachShrubBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
