// Stand-in for Minecraft's Container: only what fenrira calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container extends Clearable {
    int getContainerSize();

    boolean isEmpty();

    ItemStack getItem(int slot);

    ItemStack removeItem(int slot, int amount);

    ItemStack removeItemNoUpdate(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() {
        return 99;
    }

    default void setChanged() {
    }

    default boolean stillValid(Player player) {
        return true;
    }

    /** True while the block entity is still in its level and the player is within 8 blocks of it. */
    static boolean stillValidBlockEntity(BlockEntity be, Player player) {
        Level level = be.getLevel();
        BlockPos pos = be.getBlockPos();
        if (be.isRemoved() || level == null || level.getBlockEntity(pos) != be) {
            return false;
        }
        double dx = player.getX() - (pos.getX() + 0.5);
        double dy = player.getY() - (pos.getY() + 0.5);
        double dz = player.getZ() - (pos.getZ() + 0.5);
        return dx * dx + dy * dy + dz * dz <= 64.0;
    }
}
