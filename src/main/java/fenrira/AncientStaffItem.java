/*
 * On use, a server player asks PortalTemple for a portal at their own block column and preferred
 * height. Only if that succeeds is the held staff swapped for a depleted one.
 */
package fenrira;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Opens the portal at the player's column. Once the portal is in place the staff
 * is replaced by a depleted staff.
 */
public class AncientStaffItem extends net.minecraft.world.item.Item {

    public AncientStaffItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Client calls, and calls without a server player and level, return SUCCESS without doing
        // anything, so all placement happens on the server.
        if (level.isClientSide() || !(player instanceof ServerPlayer sp)
                || !(level instanceof ServerLevel sl)) {
            return InteractionResult.SUCCESS;
        }
        // Mth.floor rounds toward negative infinity, so an x of -0.5 becomes block column -1.
        int x = Mth.floor(sp.getX());
        int z = Mth.floor(sp.getZ());
        int portalY = PortalTemple.preferredY(sl);
        // Integer.MIN_VALUE from ensurePortal marks a failure; the staff stays in the hand and the
        // player gets a message.
        if (PortalTemple.ensurePortal(sl, x, portalY, z) == Integer.MIN_VALUE) {
            sp.sendSystemMessage(Component.literal("The portal could not open here."));
            return InteractionResult.SUCCESS;
        }
        sp.setItemInHand(hand, new ItemStack(ModItems.DEPLETED_STAFF.get()));
        return InteractionResult.SUCCESS;
    }
}
