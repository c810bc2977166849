/*
 * Disconnect request naming the opponent either by token or by user id, plus a uuid and version
 * code; whichever identifier is not passed stays null or 0.
 */
package net.pelraria.common.model;

import android.support.annotation.NonNull;

public class Disconnect extends Base {
    public String oppenentToken;
    public long opponentUserId;
    @NonNull
    public final String uuid;
    public final Integer versionCode;

    public Disconnect(@NonNull String oppenentToken, @NonNull String uuid, Integer versionCode) {
        this.oppenentToken = oppenentToken;
        this.uuid = uuid;
        this.versionCode = versionCode;
    }

    public Disconnect(long opponentUserId, @NonNull String uuid, Integer versionCode) {
        this.opponentUserId = opponentUserId;
        this.uuid = uuid;
        this.versionCode = versionCode;
    }
}
