// Stand-in for Minecraft's DataFixTypes: no data fixing happens; only the constant fenrira names.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL
}
