/*
 * Typing notice sent to an opponent by token and optionally by user id, with both version codes.
 * Unlike Chat, the version codes are primitive ints and cannot be null.
 */
package net.pelraria.common.model;

import android.support.annotation.NonNull;

public class Typing extends Base {
    @NonNull
    public final String oppenentToken;
    public long opponentUserId;
    public final int opVersionCode;
    public final int versionCode;

    public Typing(@NonNull String oppenentToken, int opVersionCode, int versionCode) {
        this.oppenentToken = oppenentToken;
        this.opVersionCode = opVersionCode;
        this.versionCode = versionCode;
    }

    public Typing(@NonNull String oppenentToken, long opponentUserId, int opVersionCode, int versionCode) {
        this.oppenentToken = oppenentToken;
        this.opponentUserId = opponentUserId;
        this.opVersionCode = opVersionCode;
        this.versionCode = versionCode;
    }
}
