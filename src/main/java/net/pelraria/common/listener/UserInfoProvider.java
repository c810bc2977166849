package net.pelraria.common.listener;

/**
 * Supplies the current user's profile values.
 */
public interface UserInfoProvider {

    String getApiEndPoint();

    String getMatchEndPoint();

    String getUuid();

    int getClientType();
}
