package net.pelraria.common.listener;

/**
 * Supplies the endpoints, device uuid and client type that the API clients send.
 */
public interface UserInfoProvider {

    String getApiEndPoint();

    String getMatchEndPoint();

    String getUuid();

    int getClientType();
}
