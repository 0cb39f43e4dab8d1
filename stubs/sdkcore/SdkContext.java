package sdkcore;

// Stand-in for the Realtek core SDK (com.realsil.sdk rtk-core 1.3.5, not served): RtkCore's state.

import android.content.Context;

public final class SdkContext {
    public static Context appContext;
    public static boolean debug;
    public static boolean initialized;

    private SdkContext() {
    }
}
