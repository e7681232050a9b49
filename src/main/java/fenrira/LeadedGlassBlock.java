package fenrira;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Leaded stained glass: a plain full block, the partner of {@link LeadedGlassPaneBlock}.
 */
public class LeadedGlassBlock extends Block {

    public LeadedGlassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
