/*
 * Cloud block with no behaviour of its own beyond the base block built from the given properties.
 */
package fenrira;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Cloud: a plain block.
 */
public class CloudBlock extends Block {

    public CloudBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
