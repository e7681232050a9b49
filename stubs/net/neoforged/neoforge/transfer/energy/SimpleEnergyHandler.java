// Stand-in for NeoForge's SimpleEnergyHandler: only what fenrira calls.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/** An energy buffer of fixed capacity. */
public class SimpleEnergyHandler implements EnergyHandler {
    private final int capacity;
    private int energy;
    private final SnapshotJournal<Integer> journal = new SnapshotJournal<>() {
        @Override
        protected Integer createSnapshot() {
            return energy;
        }

        @Override
        protected void revertToSnapshot(Integer snapshot) {
            energy = snapshot;
        }

        @Override
        protected void onRootCommit(Integer original) {
            if (original != energy) {
                onEnergyChanged(original);
            }
        }
    };

    public SimpleEnergyHandler(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public long getAmountAsLong() {
        return energy;
    }

    @Override
    public long getCapacityAsLong() {
        return capacity;
    }

    @Override
    public int insert(int amount, TransactionContext transaction) {
        // A negative amount moves nothing here, and the same holds in extract; NeoForge's handlers
        // throw on a negative amount.
        int moved = Math.max(0, Math.min(amount, capacity - energy));
        if (moved > 0) {
            journal.updateSnapshots(transaction);
            energy += moved;
        }
        return moved;
    }

    @Override
    public int extract(int amount, TransactionContext transaction) {
        int moved = Math.max(0, Math.min(amount, energy));
        if (moved > 0) {
            journal.updateSnapshots(transaction);
            energy -= moved;
        }
        return moved;
    }

    /** Sets the stored energy outright (clamped to 0..capacity), outside any transaction. */
    public void set(int amount) {
        int previous = energy;
        energy = Math.max(0, Math.min(capacity, amount));
        if (previous != energy) {
            onEnergyChanged(previous);
        }
    }

    /** Called when the stored energy changed (for transactions, once the outermost one commits). */
    protected void onEnergyChanged(int previous) {
    }
}
