/*
 * Pairs an environment name with two string resource ids, one per region, and resolves the base
 * URL when asked.
 */
package environment;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;

/**
 * One backend environment of the developer options. Its base URL is a setting (a string
 * resource) per region: the China server, or the overseas (Singapore) one, as the server flag
 * says at the time of the call.
 */
public abstract class ServerEnvironment {
    private final String name;
    private final int chinaUrlRes;
    private final int overseasUrlRes;

    /**
     * Package-private, so only the classes of this package can define environments.
     */
    ServerEnvironment(String name, int chinaUrlRes, int overseasUrlRes) {
        this.name = name;
        this.chinaUrlRes = chinaUrlRes;
        this.overseasUrlRes = overseasUrlRes;
    }

    /** "dev", "test", "pro_test" or "pro", the name AppComponent.setEnvironment takes. */
    public String getName() {
        return name;
    }

    /**
     * Nothing is cached: the region flag is read on every call, so switching region changes the
     * URL without recreating the environment.
     */
    public String getBaseUrl() {
        return AppApplication.instance.getString(AccountSession.isChinaServer() ? chinaUrlRes : overseasUrlRes);
    }
}
