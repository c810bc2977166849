/*
 * Request carrying an opponent token and two messages, the second required.
 */
package net.pelraria.common.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public class SaveMessage extends Base {
    @NonNull
    public final String oppenentToken;
    @NonNull
    private String firstMessage;
    @NonNull
    private String secondMessage;

    public SaveMessage(@NonNull String oppenentToken, String firstMessage, @NonNull String secondMessage) {
        this.oppenentToken = oppenentToken;
        // A null or empty first message is replaced by a fixed default string.
        this.firstMessage = TextUtils.isEmpty(firstMessage) ? "ㅎㅇ" : firstMessage;
        this.secondMessage = secondMessage;
    }
}
