// Stand-in for GeckoLib's DataTicket: only what fenrira calls.
package com.geckolib.constant.dataticket;

/** A typed key for data handed to animation state handlers. */
public final class DataTicket<D> {
    private final String id;

    public DataTicket(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "DataTicket[" + id + "]";
    }
}
