/*
 * Parcelable friend record with identity, display data, block and added flags, and a string list.
 * The short constructor routes through the full one with no profile URL, not blocked, and a null
 * list; parceling writes and reads fields in the same fixed order.
 */
package net.pelraria.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Friend implements Parcelable {
    public String id;
    public String token;
    public String name;
    public String profileUrl;
    public int color;
    public boolean isBlocked = false;
    public boolean added = true;
    public List<String> hash;

    public Friend(String id, String token, String name, String profileUrl, int color, boolean isBlocked, boolean added, List<String> hash) {
        this.id = id;
        this.token = token;
        this.name = name;
        this.profileUrl = profileUrl;
        this.color = color;
        this.isBlocked = isBlocked;
        this.added = added;
        this.hash = hash;
    }

    /**
     * Leaves profileUrl and hash null and isBlocked false.
     */
    public Friend(String id, String token, String name, boolean added, int color) {
        this(id, token, name, null, color, false, added, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.token);
        dest.writeString(this.name);
        dest.writeString(this.profileUrl);
        dest.writeInt(this.color);
        dest.writeByte(this.isBlocked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.added ? (byte) 1 : (byte) 0);
        // A null list is written with a negative length marker and reads back as null.
        dest.writeStringList(this.hash);
    }

    protected Friend(Parcel in) {
        this.id = in.readString();
        this.token = in.readString();
        this.name = in.readString();
        this.profileUrl = in.readString();
        this.color = in.readInt();
        this.isBlocked = in.readByte() != 0;
        this.added = in.readByte() != 0;
        this.hash = in.createStringArrayList();
    }

    /**
     * Required by Parcelable to rebuild friends and friend arrays from a parcel.
     */
    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel source) {
            return new Friend(source);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
}
