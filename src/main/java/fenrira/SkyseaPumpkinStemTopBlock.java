/*
 * Adds a block entity to the stem block: each placed state gets a SkyseaPumpkinLeavesBlockEntity,
 * which the leaves renderer uses to draw the crown above the stem.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SkyseaPumpkinStemTopBlock extends SkyseaPumpkinStemBlock implements EntityBlock {
	public SkyseaPumpkinStemTopBlock(BlockBehaviour.Properties props) {
		super(props);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new SkyseaPumpkinLeavesBlockEntity(pos, state);
	}
}
