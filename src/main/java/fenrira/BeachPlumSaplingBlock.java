package fenrira;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Beach plum sapling: grows into a beach plum tree.
 */
public class BeachPlumSaplingBlock extends SaplingBlock {

    public BeachPlumSaplingBlock(TreeGrower grower, BlockBehaviour.Properties properties) {
        super(grower, properties);
    }
}
