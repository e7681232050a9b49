package fenrira;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Terrarium: a plain block, one class for all the variants.
 */
public class TerrariumBlock extends Block {

    /**
     * All its behaviour comes from the properties passed in; nothing is overridden.
     */
    public TerrariumBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
