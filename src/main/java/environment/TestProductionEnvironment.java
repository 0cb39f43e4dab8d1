/*
 * Binds the name "pro_test" to its China and overseas URL resources, which AppComponent.create
 * picks for "pro_test".
 */
package environment;

import com.zensatix.smart.R;

/**
 * The test-production environment of the developer options ("pro_test").
 */
public final class TestProductionEnvironment extends ServerEnvironment {
    public TestProductionEnvironment() {
        super("pro_test", R.string.server_url_pro_test_china, R.string.server_url_pro_test_overseas);
    }
}
