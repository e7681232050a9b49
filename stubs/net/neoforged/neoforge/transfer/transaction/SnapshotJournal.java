// Stand-in for NeoForge's SnapshotJournal: only what the transfer stand-ins need.
package net.neoforged.neoforge.transfer.transaction;

/** Lets a storage take part in transactions: snapshot before the first change, restore on abort. */
public abstract class SnapshotJournal<T> {
    protected abstract T createSnapshot();

    protected abstract void revertToSnapshot(T snapshot);

    /** Called when the outermost transaction commits; {@code originalState} is the state before it. */
    protected void onRootCommit(T originalState) {
    }

    /** Call before changing the storage inside {@code transaction}. */
    public void updateSnapshots(TransactionContext transaction) {
        ((Transaction) transaction).snapshot(this);
    }
}
