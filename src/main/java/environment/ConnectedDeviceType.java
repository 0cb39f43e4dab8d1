/*
 * Binds the name "pro" to the production China and overseas URL resources; AppComponent.create
 * returns it for any unrecognized name.
 */
package environment;

import com.zensatix.smart.R;

/**
 * The production environment of the developer options ("pro").
 */
public final class ConnectedDeviceType extends ServerEnvironment {
    public ConnectedDeviceType() {
        super("pro", R.string.server_url_pro_china, R.string.server_url_pro_overseas);
    }
}
