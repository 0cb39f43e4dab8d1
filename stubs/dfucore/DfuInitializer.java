package dfucore;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): RtkDfu.initialize.

import android.content.Context;

public final class DfuInitializer {
    public static Context context;

    private DfuInitializer() {
    }

    public static void init(Context appContext) {
        context = appContext;
        DfuCore.init(appContext);
    }
}
