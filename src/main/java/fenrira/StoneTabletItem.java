/*
 * Places a randomly chosen ancient mural against the side of a clicked block. It tries several
 * anchor cells so the mural can fit around the clicked spot. Top and bottom faces are refused, and
 * the first anchor where AncientMuralBlock.place succeeds uses up one tablet.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;

public class StoneTabletItem extends Item {
    /**
     * Order in which anchor cells are tried; each index gives a column (cell % WIDE) and a row
     * (cell / WIDE).
     */
    private static final int[] ANCHOR_ORDER = {4, 3, 5, 1, 0, 2};

    public StoneTabletItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Direction face = context.getClickedFace();
        if (face.getAxis().isVertical()) {
            return InteractionResult.FAIL;
        }

        Level level = context.getLevel();
        // The mural goes in the space in front of the clicked face, not in the clicked block
        // itself.
        BlockPos window = context.getClickedPos().relative(face);
        Player player = context.getPlayer();
        if (player != null && !player.mayUseItemAt(window, face, context.getItemInHand())) {
            return InteractionResult.FAIL;
        }

        // One mural block is picked per use and then tried at every anchor.
        Block block = ModBlocks.ANCIENT_MURALS
                .get(level.getRandom().nextInt(ModBlocks.ANCIENT_MURALS.size())).get();

        Direction viewerRight = AncientMuralBlock.viewerRight(face);

        for (int cell : ANCHOR_ORDER) {
            // Moves against viewerRight by the column and up by the row, so on each try the window
            // becomes a different cell of the mural.
            BlockPos pos = window.relative(viewerRight, -(cell % AncientMuralBlock.WIDE)).above(cell / AncientMuralBlock.WIDE);
            if (!AncientMuralBlock.place(level, pos, face, block)) {
                continue;
            }

            if (!level.isClientSide()) {
                level.gameEvent(player, GameEvent.BLOCK_PLACE, pos);
            }
            // With a player given, the server plays the sound to everyone except that player, who
            // hears it from their own client.
            level.playSound(player, window, SoundEvents.STONE_PLACE, SoundSource.BLOCKS, 1.0F, 0.9F);
            context.getItemInHand().shrink(1);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.FAIL;
    }
}
