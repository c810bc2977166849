/*
 * Request fields for fetching a user: token, uuid, locale, gender string, optional nickname and
 * device type number. The shorter constructor leaves nickName null.
 */
package net.pelraria.common.model;

public class GetUser {
    public String token;
    public String uuid;
    public String locale;
    public String gender;
    public String nickName;
    public int deviceType;

    /**
     * Used by User.getUser with a null token.
     */
    public GetUser(String token, String uuid, String locale, String gender, int deviceType) {
        this.token = token;
        this.uuid = uuid;
        this.locale = locale;
        this.gender = gender;
        this.deviceType = deviceType;
    }

    public GetUser(String token, String uuid, String locale, String gender, String nickName, int deviceType) {
        this.token = token;
        this.uuid = uuid;
        this.locale = locale;
        this.gender = gender;
        this.nickName = nickName;
        this.deviceType = deviceType;
    }
}
