// Stand-in for Curios' ICuriosItemHandler: only what fenrira calls.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.Item;

/** An entity's Curios slots. */
public interface ICuriosItemHandler {
    boolean isEquipped(Item item);
}
