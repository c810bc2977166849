/*
 * Abstract parent that records the client type when any subclass is constructed, using 0 if the
 * lookup throws.
 */
package net.pelraria.common.model;

import net.pelraria.common.ForegroundTrackingApplication;

public abstract class Base {
    public int clientType;

    public Base() {
        try {
            this.clientType = ForegroundTrackingApplication.getComponent().getClientType();
        } catch (Exception e) {
            this.clientType = 0;
        }
    }
}
