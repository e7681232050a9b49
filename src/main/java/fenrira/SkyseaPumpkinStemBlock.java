package fenrira;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * A part of the sea pumpkin plant (stem, top, bulb, seedling). Every part grows in water-source cells,
 * so each keeps a water source in its cell.
 */
public class SkyseaPumpkinStemBlock extends Block {

    public SkyseaPumpkinStemBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return Fluids.WATER.getSource(false);
    }
}
