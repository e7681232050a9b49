// Stand-in for NeoForge's IGlobalLootModifier: only what fenrira calls (the element type of the loot modifier serializer registry).
package net.neoforged.neoforge.common.loot;

/**
 * Empty here. NeoForge's declares apply and codec.
 */
public interface IGlobalLootModifier {
}
