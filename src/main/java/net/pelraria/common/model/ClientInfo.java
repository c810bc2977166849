/*
 * Pairs a client type number with a locale string.
 */
package net.pelraria.common.model;

public class ClientInfo {
    public int clientType;
    public String locale;

    public ClientInfo(int clientType, String locale) {
        this.clientType = clientType;
        this.locale = locale;
    }
}
