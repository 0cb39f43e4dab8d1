package dfucore;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): starts the SDK's DFU
// service. Here the service is in-process (com.realsil.sdk.dfu.a_2), so launching only records it.

import android.content.Context;

public final class DfuServiceLauncher {
    public static boolean launched;

    private DfuServiceLauncher() {
    }

    public static void launch(Context context) {
        DfuInitializer.init(context);
        launched = true;
    }
}
