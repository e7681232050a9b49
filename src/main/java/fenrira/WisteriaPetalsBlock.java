/*
 * Defines a plant block that adds nothing to BushBlock; its properties pass straight to the
 * superclass constructor.
 */
package fenrira;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Wisteria Petals: a plain bush-type plant.
 */
public class WisteriaPetalsBlock extends BushBlock {

    public WisteriaPetalsBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
