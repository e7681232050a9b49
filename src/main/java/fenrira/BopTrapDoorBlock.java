/*
 * Trapdoor for the mod's wood families; it adds no behaviour and passes its block set type and
 * properties to the vanilla trapdoor.
 */
package fenrira;

import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * A trapdoor of the mod's wood families.
 */
public class BopTrapDoorBlock extends TrapDoorBlock {

    public BopTrapDoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }
}
