package net.pelraria.common.event;

/**
 * Event carrying a single flag.
 */
public class BooleanEvent {

    public final boolean enabled;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
