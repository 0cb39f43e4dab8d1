/*
 * Provides static switches that the developer options call when changing server: set the region
 * flag, drop the cached API service, and log out.
 */
package com.zensatix.smart;

import environment.AppComponent;

/**
 * The server switches of the developer options: region, base URL and the login data that belongs
 * to the server left behind.
 */
public final class ServerConfig {

    public static void setChinaServer(boolean chinaServer) {
        AccountSession.setChinaServer(chinaServer);
    }

    /** Drops the service built for the old base URL; the next request builds one for the new. */
    public static void updateBaseUrl() {
        // Nulling the field is the whole reset, and requests already in flight are not cancelled.
        AppComponent.getInstance().apiService = null;
    }

    public static void clearLoginData() {
        AccountSession.logout();
    }
}
