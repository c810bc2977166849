/*
 * User profile with identity, locale, gender, role and point data, plus list limits defaulting to
 * 10 friends and 15 chats. Gson reads role names onto ROLE constants, and getUser turns the
 * profile into a lookup request.
 */
package net.pelraria.common.model;

import com.google.gson.annotations.SerializedName;

import net.pelraria.common.type.Platform;

public class User {
    public String token;
    public String uuid;
    public long userId;
    public boolean isAdBlock;
    public String locale;
    public Gender gender;
    public String deviceType;
    public String nickName;
    public String profileUrl;
    public String countryCode;
    public int blockCount;
    public long createdAt;
    public ROLE role;
    public int friendsListMaxCount = 10;
    public int chatListMaxCount = 15;
    public int point;
    public int level;

    public enum ROLE {
        @SerializedName("USER")
        User,
        @SerializedName("MANAGER")
        Manager,
        @SerializedName("ADMIN")
        ADMIN
    }

    /**
     * Builds a lookup request without a token and with the Android device type; throws when gender
     * is null.
     */
    public GetUser getUser() {
        // Platform.Android supplies the int device type, unlike the string deviceType field kept
        // on this class.
        return new GetUser(null, uuid, locale, gender.getValue(), Platform.Android.getValue());
    }
}
