/*
 * Parcelable wrapper around a string-to-string map. It writes the entry count and then each key
 * and value in turn, and the Parcel constructor reads that count back into a new HashMap.
 */
package net.pelraria.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class RawPushData implements Parcelable {
    public Map<String, String> data;

    public RawPushData(Map<String, String> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Throws when data is null, since size is called on it.
        dest.writeInt(this.data.size());
        for (Map.Entry<String, String> entry : this.data.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    protected RawPushData(Parcel in) {
        int dataSize = in.readInt();
        // Sized from the count read first, which must match the number of pairs that follow.
        this.data = new HashMap<>(dataSize);
        for (int i = 0; i < dataSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.data.put(key, value);
        }
    }

    /**
     * Required by Parcelable to rebuild wrappers and wrapper arrays from a parcel.
     */
    public static final Parcelable.Creator<RawPushData> CREATOR = new Parcelable.Creator<RawPushData>() {
        @Override
        public RawPushData createFromParcel(Parcel source) {
            return new RawPushData(source);
        }

        @Override
        public RawPushData[] newArray(int size) {
            return new RawPushData[size];
        }
    };
}
