/*
 * Report request against an opponent identified by token and optionally by user id, with a country
 * code, numeric report type and detail text. The last three are private with no getters, so only
 * reflection can read them.
 */
package net.pelraria.common.model;

import android.support.annotation.NonNull;

public class Report extends Base {
    @NonNull
    public final String oppenentToken;
    public long opponentUserId;
    private String countryCode;
    private int reportType;
    private String detailMessage;

    public Report(@NonNull String oppenentToken, String countryCode, int reportType, String detailMessage) {
        this.oppenentToken = oppenentToken;
        this.countryCode = countryCode;
        this.reportType = reportType;
        this.detailMessage = detailMessage;
    }

    public Report(@NonNull String oppenentToken, long opponentUserId, String countryCode, int reportType, String detailMessage) {
        this.oppenentToken = oppenentToken;
        this.opponentUserId = opponentUserId;
        this.countryCode = countryCode;
        this.reportType = reportType;
        this.detailMessage = detailMessage;
    }
}
