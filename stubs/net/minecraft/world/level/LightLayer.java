// Stand-in for Minecraft's LightLayer: only what fenrira calls.
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
