package net.pelraria.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Parcelable models read back, field by field, what they wrote. */
@RunWith(RobolectricTestRunner.class)
public class ParcelableModelsTest {

    @Test
    public void modelsSurviveAParcelRoundTrip() {
        ChatRoom room = new ChatRoom("friend", "token", "name", new Date(1000L), null, "last", true, false, false, "img", 7);
        room.id = 3;
        room.lastReadTime = 4;
        room.lastReadMessageId = 5;
        room.gotFriendRequest = true;
        ChatRoom roomCopy = roundTrip(room, ChatRoom.CREATOR);
        assertEquals(Arrays.asList(3L, "friend", "token", "name", new Date(1000L), null, 4L, 5L, "last", true, false, false, true, "img", 7),
                Arrays.asList(roomCopy.id, roomCopy.friendId, roomCopy.friendToken, roomCopy.name, roomCopy.createdAt, roomCopy.updatedAt,
                        roomCopy.lastReadTime, roomCopy.lastReadMessageId, roomCopy.lastMessage, roomCopy.hasLastMessage,
                        roomCopy.isAlarmEnabled, roomCopy.isChatting, roomCopy.gotFriendRequest, roomCopy.image, roomCopy.color));

        Friend friend = roundTrip(new Friend("id", "token", "name", "url", 9, true, false, Arrays.asList("a", "b")), Friend.CREATOR);
        assertEquals(Arrays.asList("id", "token", "name", "url", 9, Arrays.asList("a", "b")),
                Arrays.asList(friend.id, friend.token, friend.name, friend.profileUrl, friend.color, friend.hash));
        assertTrue(friend.isBlocked);
        assertFalse(friend.added);
        assertNull(roundTrip(new Friend("id", "token", "name", true, 1), Friend.CREATOR).hash);

        Map<String, String> data = Map.of("type", "message", "roomId", "b", "text", "hi");
        assertEquals(data, roundTrip(new RawPushData(data), RawPushData.CREATOR).data);
    }

    private static <T extends Parcelable> T roundTrip(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }
}
