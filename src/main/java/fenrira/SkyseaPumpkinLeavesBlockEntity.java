package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity for sky-sea pumpkin leaves; it carries no data of its own.
 */
public class SkyseaPumpkinLeavesBlockEntity extends BlockEntity {
    /**
     * The type comes from the registry entry. Nothing is saved or loaded.
     */
    public SkyseaPumpkinLeavesBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SKYSEA_PUMPKIN_LEAVES.get(), pos, state);
    }
}
