// Stand-in for NeoForge's VanillaContainerWrapper: only what fenrira calls.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/** Exposes a vanilla container's slots as an item resource handler; changes go straight to the container. */
public final class VanillaContainerWrapper implements ResourceHandler<ItemResource> {
    private final Container container;
    private final SnapshotJournal<ItemStack[]> journal = new SnapshotJournal<>() {
        @Override
        protected ItemStack[] createSnapshot() {
            ItemStack[] copy = new ItemStack[container.getContainerSize()];
            for (int i = 0; i < copy.length; i++) {
                copy[i] = container.getItem(i).copy();
            }
            return copy;
        }

        @Override
        protected void revertToSnapshot(ItemStack[] snapshot) {
            for (int i = 0; i < snapshot.length; i++) {
                container.setItem(i, snapshot[i]);
            }
        }

        @Override
        protected void onRootCommit(ItemStack[] original) {
            container.setChanged();
        }
    };

    private VanillaContainerWrapper(Container container) {
        this.container = container;
    }

    public static ResourceHandler<ItemResource> of(Container container) {
        return new VanillaContainerWrapper(container);
    }

    @Override
    public int size() {
        return container.getContainerSize();
    }

    @Override
    public ItemResource getResource(int index) {
        return ItemResource.of(container.getItem(index));
    }

    @Override
    public long getAmountAsLong(int index) {
        return container.getItem(index).getCount();
    }

    @Override
    public long getCapacityAsLong(int index, ItemResource resource) {
        ItemResource r = resource.isEmpty() ? getResource(index) : resource;
        int max = r.isEmpty() ? container.getMaxStackSize() : r.toStack(1).getMaxStackSize();
        return Math.min(container.getMaxStackSize(), max);
    }

    @Override
    public boolean isValid(int index, ItemResource resource) {
        // Always true in this stub, so insert accepts any item in any slot; NeoForge's wrapper
        // asks the container's canPlaceItem.
        return true;
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        // An empty resource or non-positive amount gives 0 here; NeoForge throws on an empty
        // resource or a negative amount.
        if (resource.isEmpty() || amount <= 0) {
            return 0;
        }
        ItemStack current = container.getItem(index);
        if (!current.isEmpty() && !resource.matches(current)) {
            return 0;
        }
        int moved = (int) Math.min(amount, getCapacityAsLong(index, resource) - current.getCount());
        if (moved <= 0) {
            return 0;
        }
        journal.updateSnapshots(transaction);
        container.setItem(index, resource.toStack(current.getCount() + moved));
        return moved;
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack current = container.getItem(index);
        if (resource.isEmpty() || amount <= 0 || current.isEmpty() || !resource.matches(current)) {
            return 0;
        }
        int moved = Math.min(amount, current.getCount());
        journal.updateSnapshots(transaction);
        container.setItem(index, resource.toStack(current.getCount() - moved));
        return moved;
    }
}
