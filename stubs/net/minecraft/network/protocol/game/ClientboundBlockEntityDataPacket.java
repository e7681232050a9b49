// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: keeps a record of the position and data it would send.
package net.minecraft.network.protocol.game;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket create(BlockEntity be,
            BiFunction<BlockEntity, RegistryAccess, CompoundTag> dataGetter) {
        // Passes the built-in registry access, where Minecraft passes the block entity's level's
        // registryAccess().
        return new ClientboundBlockEntityDataPacket(be.getBlockPos(), dataGetter.apply(be, RegistryAccess.builtin()));
    }

    public BlockPos getPos() { return pos; }
    public CompoundTag getTag() { return tag; }
}
