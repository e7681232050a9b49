// Stand-in for Minecraft's Clearable: only what fenrira calls.
package net.minecraft.world;

public interface Clearable {
    void clearContent();
}
