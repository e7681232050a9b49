// Stand-in for Minecraft's StringRepresentable: only what fenrira calls.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
