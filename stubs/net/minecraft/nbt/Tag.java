// Stand-in for Minecraft's Tag: the NBT value marker.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
