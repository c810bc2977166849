/*
 * Parcelable chat room record holding the friend's identity, timestamps, last-read markers, last
 * message text and display settings. Convenience constructors fill defaults through the full
 * constructor, and the parcel code writes and reads the fields in one fixed order, mapping null
 * dates to -1.
 */
package net.pelraria.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ChatRoom implements Parcelable {
    public long id;
    public String friendId;
    public String friendToken;
    public String name;
    public Date createdAt;
    public Date updatedAt;
    public long lastReadTime;
    public long lastReadMessageId;
    public String lastMessage;
    public boolean hasLastMessage;
    public boolean isAlarmEnabled = true;
    public boolean isChatting = true;
    public String image;
    public int color;
    public boolean gotFriendRequest = false;

    public ChatRoom(String friendId, String friendToken, String name, Date createdAt, Date updatedAt, String lastMessage, boolean hasLastMessage, boolean isAlarmEnabled, boolean isChatting, String image, int color) {
        this.friendId = friendId;
        this.friendToken = friendToken;
        this.name = name;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.lastMessage = lastMessage;
        this.hasLastMessage = hasLastMessage;
        this.isAlarmEnabled = isAlarmEnabled;
        this.isChatting = isChatting;
        this.image = image;
        this.color = color;
    }

    /**
     * New room: created and updated now, no last message, alarm and chatting enabled, no image.
     */
    public ChatRoom(String friendId, String friendToken, String name, int color) {
        this(friendId, friendToken, name, new Date(), new Date(), null, false, true, true, null, color);
    }

    /**
     * Partial room built from a last-message update; token, name and image are null and color is
     * 0.
     */
    public ChatRoom(String friendId, Date updatedAt, String lastMessage, boolean hasLastMessage) {
        this(friendId, null, null, new Date(), updatedAt, lastMessage, hasLastMessage, true, true, null, 0);
    }

    /**
     * Leaves every field at its declared default: id 0, alarm and chatting true, no friend
     * request.
     */
    public ChatRoom() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.friendId);
        dest.writeString(this.friendToken);
        dest.writeString(this.name);
        // A null date is written as -1, so a real date one millisecond before the epoch would read
        // back as null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeLong(this.lastReadTime);
        dest.writeLong(this.lastReadMessageId);
        dest.writeString(this.lastMessage);
        // Booleans travel as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.hasLastMessage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAlarmEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChatting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gotFriendRequest ? (byte) 1 : (byte) 0);
        dest.writeString(this.image);
        dest.writeInt(this.color);
    }

    /**
     * Rebuilds the room in the order writeToParcel uses; any non-zero byte reads as true.
     */
    protected ChatRoom(Parcel in) {
        this.id = in.readLong();
        this.friendId = in.readString();
        this.friendToken = in.readString();
        this.name = in.readString();
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.lastReadTime = in.readLong();
        this.lastReadMessageId = in.readLong();
        this.lastMessage = in.readString();
        this.hasLastMessage = in.readByte() != 0;
        this.isAlarmEnabled = in.readByte() != 0;
        this.isChatting = in.readByte() != 0;
        this.gotFriendRequest = in.readByte() != 0;
        this.image = in.readString();
        this.color = in.readInt();
    }

    /**
     * Required by Parcelable so Android can rebuild rooms and room arrays from a parcel.
     */
    public static final Creator<ChatRoom> CREATOR = new Creator<ChatRoom>() {
        @Override
        public ChatRoom createFromParcel(Parcel source) {
            return new ChatRoom(source);
        }

        @Override
        public ChatRoom[] newArray(int size) {
            return new ChatRoom[size];
        }
    };
}
