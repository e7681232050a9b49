/*
 * Block for the urn, which creates an UrnBlockEntity at each position and routes player use to it.
 * Two factories fix whether the urn is a shadow urn, and that flag is passed to each new block
 * entity. Using an item runs useItemOn first: on a shadow urn without a gem, a recognised gem is
 * seated and one of it is used up. Otherwise the game falls back to useWithoutItem, which hands a
 * seated gem back to a sneaking player or opens the urn's menu. Ticking is delegated to the block
 * entity's client or server tick method.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The urn, plain or shadow. Using it opens its store. A gem used on a shadow urn without one seats
 * the gem; sneaking with an empty hand takes a seated gem back.
 */
public class UrnBlock extends Block implements EntityBlock {

    /**
     * Fixed at construction; only shadow urns accept or return gems.
     */
    private final boolean shadow;

    private UrnBlock(BlockBehaviour.Properties properties, boolean shadow) {
        super(properties);
        this.shadow = shadow;
    }

    public static UrnBlock plain(BlockBehaviour.Properties properties) {
        return new UrnBlock(properties, false);
    }

    public static UrnBlock shadow(BlockBehaviour.Properties properties) {
        return new UrnBlock(properties, true);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each block entity gets the block's shadow flag, so the two agree.
        return new UrnBlockEntity(pos, state, shadow);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level,
                                                                  BlockState state,
                                                                  BlockEntityType<T> type) {
        // A ticker is returned for every block entity type, and the instanceof check skips
        // anything that is not an urn block entity.
        if (level.isClientSide()) {
            return (l, pos, s, be) -> {
                if (be instanceof UrnBlockEntity urn) {
                    UrnBlockEntity.clientTick(l, pos, s, urn);
                }
            };
        }
        return (l, pos, s, be) -> {
            if (be instanceof UrnBlockEntity urn) {
                UrnBlockEntity.serverTick(l, pos, s, urn);
            }
        };
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack,
                                          BlockState state,
                                          Level level,
                                          BlockPos pos,
                                          Player player,
                                          InteractionHand hand,
                                          BlockHitResult hit) {
        // NO_GEM marks a stack that is not a gem. A plain urn, a non-gem, a missing block entity
        // or an urn that already holds a gem all fall through to empty-hand use, so holding a gem
        // does not stop the store from opening.
        int gem = UrnBlockEntity.gemIndexOf(stack);
        if (!shadow || gem == UrnBlockEntity.NO_GEM
                || !(level.getBlockEntity(pos) instanceof UrnBlockEntity urn) || urn.hasGem()) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // The client reports SUCCESS without changing anything; the server seats the gem and
        // consumes one from the stack.
        if (!level.isClientSide()) {
            urn.setGem(gem);
            stack.consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // Returns PASS when there is no urn block entity here, leaving the use to other handlers.
        if (!(level.getBlockEntity(pos) instanceof UrnBlockEntity urn)) {
            return InteractionResult.PASS;
        }
        // The client answers SUCCESS at once; the server decides whether to return the gem or open
        // the menu.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // Returning the gem needs a shadow urn with a seated gem and a sneaking player; any other
        // case opens the store.
        if (shadow && urn.hasGem() && player.isSecondaryUseActive()) {
            ItemStack gem = urn.takeGem();
            // If the player's inventory cannot take the gem, it is dropped at the centre of the
            // urn's top face.
            if (!player.getInventory().add(gem)) {
                Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, gem);
            }
        } else {
            // The block entity itself serves as the menu provider.
            player.openMenu(urn);
        }
        return InteractionResult.SUCCESS;
    }
}
