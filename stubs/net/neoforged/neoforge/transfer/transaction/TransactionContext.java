// Stand-in for NeoForge's TransactionContext: only what fenrira calls.
package net.neoforged.neoforge.transfer.transaction;

/** The transaction an insert or extract runs in; only {@link Transaction} implements it. */
public interface TransactionContext {
}
