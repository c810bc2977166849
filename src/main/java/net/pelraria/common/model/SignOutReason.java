/*
 * Sign-out reason with a type number and text; ETC_TYPE is 6.
 */
package net.pelraria.common.model;

public class SignOutReason {
    public static final int ETC_TYPE = 6;
    public int type;
    public String reasonString;

    public SignOutReason(int type, String reasonString) {
        this.type = type;
        this.reasonString = reasonString;
    }
}
