// Stand-in for NeoForge's FluidStacksResourceHandler: only what fenrira calls.
package net.neoforged.neoforge.transfer.fluid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/** Fixed tanks of one capacity each, backed by fluid stacks. */
public class FluidStacksResourceHandler implements ResourceHandler<FluidResource> {
    private final FluidStack[] stacks;
    private final int capacity;
    private final SnapshotJournal<FluidStack[]> journal = new SnapshotJournal<>() {
        @Override
        protected FluidStack[] createSnapshot() {
            return copyAll();
        }

        @Override
        protected void revertToSnapshot(FluidStack[] snapshot) {
            System.arraycopy(snapshot, 0, stacks, 0, stacks.length);
        }

        @Override
        protected void onRootCommit(FluidStack[] original) {
            for (int i = 0; i < stacks.length; i++) {
                if (!FluidStack.matches(original[i], stacks[i])) {
                    onContentsChanged(i, original[i]);
                }
            }
        }
    };

    public FluidStacksResourceHandler(int size, int capacity) {
        this.stacks = new FluidStack[size];
        this.capacity = capacity;
        Arrays.fill(stacks, FluidStack.EMPTY);
    }

    @Override
    public int size() {
        return stacks.length;
    }

    @Override
    public FluidResource getResource(int index) {
        return FluidResource.of(stacks[index]);
    }

    @Override
    public long getAmountAsLong(int index) {
        return stacks[index].getAmount();
    }

    @Override
    public long getCapacityAsLong(int index, FluidResource resource) {
        return capacity;
    }

    @Override
    public boolean isValid(int index, FluidResource resource) {
        return true;
    }

    @Override
    public int insert(int index, FluidResource resource, int amount, TransactionContext transaction) {
        // An empty resource or non-positive amount gives 0 in this stub; NeoForge throws on an
        // empty resource or a negative amount.
        if (resource.isEmpty() || amount <= 0 || !isValid(index, resource)) {
            return 0;
        }
        FluidStack current = stacks[index];
        if (!current.isEmpty() && !resource.matches(current)) {
            return 0;
        }
        int moved = Math.min(amount, capacity - current.getAmount());
        if (moved <= 0) {
            return 0;
        }
        journal.updateSnapshots(transaction);
        stacks[index] = resource.toStack(current.getAmount() + moved);
        return moved;
    }

    @Override
    public int extract(int index, FluidResource resource, int amount, TransactionContext transaction) {
        FluidStack current = stacks[index];
        // As in insert, an empty resource or negative amount returns 0 here, where NeoForge
        // throws.
        if (resource.isEmpty() || amount <= 0 || current.isEmpty() || !resource.matches(current)) {
            return 0;
        }
        int moved = Math.min(amount, current.getAmount());
        journal.updateSnapshots(transaction);
        stacks[index] = resource.toStack(current.getAmount() - moved);
        return moved;
    }

    /** Sets a tank outright, outside any transaction. */
    public void set(int index, FluidResource resource, int amount) {
        FluidStack previous = stacks[index];
        stacks[index] = resource.toStack(amount);
        if (!FluidStack.matches(previous, stacks[index])) {
            onContentsChanged(index, previous);
        }
    }

    /** Copies of every tank's contents. */
    public List<FluidStack> copyToList() {
        List<FluidStack> list = new ArrayList<>(stacks.length);
        for (FluidStack s : stacks) {
            list.add(s.copy());
        }
        return list;
    }

    /** Called when a tank changed (for transactions, once the outermost one commits). */
    protected void onContentsChanged(int index, FluidStack previous) {
    }

    private FluidStack[] copyAll() {
        FluidStack[] copy = new FluidStack[stacks.length];
        for (int i = 0; i < stacks.length; i++) {
            copy[i] = stacks[i].copy();
        }
        return copy;
    }
}
