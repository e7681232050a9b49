// Stand-in for NeoForge's Resource: only what fenrira calls.
package net.neoforged.neoforge.transfer.resource;

/** An immutable kind of thing a handler stores (an item or fluid with its components, without amount). */
public interface Resource {
    boolean isEmpty();
}
