/*
 * Pressure plate for the mod's wood families; it adds no behaviour and passes its block set type
 * and properties straight to the vanilla pressure plate.
 */
package fenrira;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * A pressure plate of the mod's wood families.
 */
public class BopPressurePlateBlock extends PressurePlateBlock {

    public BopPressurePlateBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }
}
