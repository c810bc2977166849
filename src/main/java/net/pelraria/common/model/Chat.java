/*
 * Outgoing chat message addressed to an opponent by token and optionally by user id, carrying both
 * sides' version codes; as a Base subclass it also carries the client type.
 */
package net.pelraria.common.model;

import android.support.annotation.NonNull;

public class Chat extends Base {
    @NonNull
    public final String oppenentToken;
    /**
     * Stays 0 when the four-argument constructor is used.
     */
    public long opponentUserId;
    @NonNull
    public final String message;
    public final Integer versionCode;
    public final Integer opVersionCode;

    public Chat(@NonNull String oppenentToken, @NonNull String message, Integer versionCode, Integer opVersionCode) {
        this.oppenentToken = oppenentToken;
        this.message = message;
        this.versionCode = versionCode;
        this.opVersionCode = opVersionCode;
    }

    public Chat(@NonNull String oppenentToken, long opponentUserId, @NonNull String message, Integer versionCode, Integer opVersionCode) {
        this.oppenentToken = oppenentToken;
        this.opponentUserId = opponentUserId;
        this.message = message;
        this.versionCode = versionCode;
        this.opVersionCode = opVersionCode;
    }
}
