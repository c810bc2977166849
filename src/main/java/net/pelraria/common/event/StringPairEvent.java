/*
 * Holds a room id and a second string; the one-argument constructor leaves the second null.
 */
package net.pelraria.common.event;

public class StringPairEvent {

    public final String roomId;
    public final String second;

    public StringPairEvent(String roomId, String second) {
        this.roomId = roomId;
        this.second = second;
    }

    public StringPairEvent(String roomId) {
        this(roomId, null);
    }
}
