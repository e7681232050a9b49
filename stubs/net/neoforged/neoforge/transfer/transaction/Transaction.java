// Stand-in for NeoForge's Transaction: only what fenrira calls.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A nestable transaction. Storages record a snapshot the first time they change inside it; closing without
 * {@link #commit()} restores those snapshots, committing hands them to the parent (or, at the root, tells
 * each storage its change is final).
 */
public final class Transaction implements TransactionContext, AutoCloseable {
    private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<>();

    private final Transaction parent;
    private final List<Entry<?>> entries = new ArrayList<>();
    private boolean open = true;

    private Transaction(Transaction parent) {
        this.parent = parent;
    }

    /** Opens a root transaction (parent null) or one nested in the innermost open transaction. */
    public static Transaction open(TransactionContext parent) {
        Transaction current = CURRENT.get();
        if (parent != current) {
            throw new IllegalStateException(parent == null
                    ? "A transaction is already open on this thread"
                    : "The parent is not the innermost open transaction");
        }
        Transaction tx = new Transaction((Transaction) parent);
        CURRENT.set(tx);
        return tx;
    }

    public void commit() {
        checkInnermost();
        open = false;
        CURRENT.set(parent);
        if (parent != null) {
            for (Entry<?> e : entries) {
                if (parent.find(e.journal) == null) {
                    parent.entries.add(e);
                }
            }
        } else {
            for (Entry<?> e : entries) {
                e.rootCommit();
            }
        }
    }

    @Override
    public void close() {
        if (!open) {
            return;
        }
        checkInnermost();
        open = false;
        CURRENT.set(parent);
        for (int i = entries.size() - 1; i >= 0; i--) {
            entries.get(i).revert();
        }
    }

    private void checkInnermost() {
        if (!open || CURRENT.get() != this) {
            throw new IllegalStateException("Transaction is not the innermost open one");
        }
    }

    <T> void snapshot(SnapshotJournal<T> journal) {
        if (!open) {
            throw new IllegalStateException("Transaction is closed");
        }
        if (find(journal) == null) {
            entries.add(new Entry<>(journal, journal.createSnapshot()));
        }
    }

    private Entry<?> find(SnapshotJournal<?> journal) {
        for (Entry<?> e : entries) {
            if (e.journal == journal) {
                return e;
            }
        }
        return null;
    }

    private record Entry<T>(SnapshotJournal<T> journal, T snapshot) {
        void revert() {
            journal.revertToSnapshot(snapshot);
        }

        void rootCommit() {
            journal.onRootCommit(snapshot);
        }
    }
}
