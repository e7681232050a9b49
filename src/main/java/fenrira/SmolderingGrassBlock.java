package fenrira;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Smoldering grass: a plain block; unlike the other grasses it takes no random ticks.
 */
public class SmolderingGrassBlock extends Block {

    public SmolderingGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
