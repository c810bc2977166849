/*
 * Immutable event pairing a room id and count with an optional room and active flag; the
 * two-argument constructor leaves the room null and active false.
 */
package net.pelraria.common.event;

import net.pelraria.common.model.ChatRoom;

public class ChatRoomEvent {

    public final String roomId;
    public final int count;
    public final ChatRoom room;
    public final boolean active;

    public ChatRoomEvent(String roomId, int count, ChatRoom room, boolean active) {
        this.roomId = roomId;
        this.count = count;
        this.room = room;
        this.active = active;
    }

    public ChatRoomEvent(String roomId, int count) {
        this(roomId, count, null, false);
    }
}
