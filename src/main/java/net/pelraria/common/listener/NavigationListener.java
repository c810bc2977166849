/*
 * Four no-argument callbacks: refresh, logout, cache clearing and finish.
 */
package net.pelraria.common.listener;

public interface NavigationListener {

    void onRefresh();

    void onLogout();

    void onClearCache();

    void onFinish();
}
