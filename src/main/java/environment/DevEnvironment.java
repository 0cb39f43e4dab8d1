/*
 * Binds the name "dev" to its China and overseas URL resources, which AppComponent.create picks
 * for "dev".
 */
package environment;

import com.zensatix.smart.R;

/**
 * The development environment of the developer options ("dev").
 */
public final class DevEnvironment extends ServerEnvironment {
    public DevEnvironment() {
        super("dev", R.string.server_url_dev_china, R.string.server_url_dev_overseas);
    }
}
