/*
 * Lazily caches one ApiService per base URL, storing the service on the shared AppComponent while
 * the URL it was built for is kept here.
 */
package app.net;

import app.network.RetrofitHelper;

import com.zensatix.smart.net.ApiService;

import environment.AppComponent;

/**
 * Hands out the ApiService for the current environment. The service is kept in
 * AppComponent.apiService and built again when that is cleared (environment switch) or when the
 * base URL has changed since (China/overseas switch).
 */
public final class RetrofitProvider {
    private static String serviceUrl;

    public static ApiService getService() {
        AppComponent component = AppComponent.getInstance();
        String url = component.getConfig().getBaseUrl();
        // The check and the rebuild happen under the class lock, so concurrent callers cannot
        // build two services or pair a service with the wrong URL.
        synchronized (RetrofitProvider.class) {
            // Example: the service was built for URL A and the config switches to B; the next call
            // sees that B differs from serviceUrl and rebuilds.
            if (component.apiService == null || !url.equals(serviceUrl)) {
                component.apiService = (ApiService) RetrofitHelper.getInstance(url).createApi();
                serviceUrl = url;
            }
            return component.apiService;
        }
    }
}
