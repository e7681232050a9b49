/*
 * Door block for the mod's wood families; it adds nothing and hands its block set type and
 * properties to the vanilla door.
 */
package fenrira;

import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * A door of the mod's wood families.
 */
public class BopDoorBlock extends DoorBlock {

    public BopDoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }
}
