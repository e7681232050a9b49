// Stand-in for NeoForge's FluidType: only what fenrira calls (the element type of the fluid type registry).
package net.neoforged.neoforge.fluids;

/**
 * Empty here. NeoForge's holds a fluid's properties.
 */
public class FluidType {
}
