/*
 * Button block for the mod's wood families; it hands its block set type, its pressed time in ticks
 * and its properties unchanged to the vanilla button.
 */
package fenrira;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * A button of the mod's wood families.
 */
public class BopButtonBlock extends ButtonBlock {

    public BopButtonBlock(BlockSetType type, int ticksToStayPressed, BlockBehaviour.Properties properties) {
        super(type, ticksToStayPressed, properties);
    }
}
