/*
 * Immutable event carrying one flag, stored in the field named connected.
 */
package net.pelraria.common.event;

public class BooleanEvent {

    public final boolean connected;

    public BooleanEvent(boolean connected) {
        this.connected = connected;
    }
}
