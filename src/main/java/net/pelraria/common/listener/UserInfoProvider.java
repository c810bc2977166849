package net.pelraria.common.listener;

/**
 * Supplies the current user's profile values.
 */
public interface UserInfoProvider {

    String getNickName();

    String getAvatarUrl();

    String getGender();

    int getStatus();
}
