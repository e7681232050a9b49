// Stand-in for Minecraft's DispenserMenu: only what fenrira calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** A 3x3 menu over a container; keeps the container it was opened on. */
public class DispenserMenu extends AbstractContainerMenu {
    private final Container container;

    public DispenserMenu(int containerId, Inventory playerInventory, Container container) {
        super(containerId);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }
}
