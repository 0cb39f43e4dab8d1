/*
 * Binds the name "test" to its China and overseas URL resources, which AppComponent.create picks
 * for "test".
 */
package environment;

import com.zensatix.smart.R;

/**
 * The test environment of the developer options ("test").
 */
public final class TestEnvironment extends ServerEnvironment {
    public TestEnvironment() {
        super("test", R.string.server_url_test_china, R.string.server_url_test_overseas);
    }
}
