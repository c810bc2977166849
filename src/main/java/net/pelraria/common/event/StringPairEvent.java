package net.pelraria.common.event;

/**
 * Event with two strings; second may be null.
 */
public class StringPairEvent {

    public final String first;
    public final String second;

    public StringPairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves second null.
     */
    public StringPairEvent(String first) {
        this(first, null);
    }
}
