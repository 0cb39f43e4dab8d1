/*
 * Process-wide holder of the chosen ServerEnvironment. It is loaded lazily from the preferences
 * and swapped by setEnvironment, which also saves the choice.
 */
package environment;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.net.ApiService;
import com.zensatix.smart.utils.PreferenceHelper;

/**
 * Holds the backend environment the developer options chose (kept in the preferences, production
 * when none was chosen) and the ApiService built for it.
 */
public final class AppComponent {
    private static final AppComponent INSTANCE = new AppComponent();

    public ApiService apiService;
    private ServerEnvironment environment;

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    public synchronized ServerEnvironment getEnvironment() {
        if (environment == null) {
            // The preference is read only once; later changes go through setEnvironment.
            environment = create((String) PreferenceHelper.getValue(AppApplication.instance, "server_environment", "pro"));
        }
        return environment;
    }

    /**
     * getConfig and getDeviceType return the same object as getEnvironment.
     */
    public ServerEnvironment getConfig() {
        return getEnvironment();
    }

    public ServerEnvironment getDeviceType() {
        return getEnvironment();
    }

    public synchronized void setEnvironment(String name) {
        // The saved name is the created environment's own, so an unknown name such as "staging" is
        // saved as "pro". A null name throws, since a switch on a null String does.
        environment = create(name);
        PreferenceHelper.putValue(AppApplication.instance, "server_environment", environment.getName());
    }

    private static ServerEnvironment create(String name) {
        switch (name) {
            case "dev":
                return new DevEnvironment();
            case "test":
                return new TestEnvironment();
            case "pro_test":
                return new TestProductionEnvironment();
            default:
                return new ConnectedDeviceType();
        }
    }
}
