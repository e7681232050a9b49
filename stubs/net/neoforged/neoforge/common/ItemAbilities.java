// Stand-in for NeoForge's ItemAbilities: only what fenrira calls.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    /** An axe stripping a log. */
    public static final ItemAbility AXE_STRIP = ItemAbility.get("axe_strip");

    private ItemAbilities() {
    }
}
