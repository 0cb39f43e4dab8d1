package ota;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): the OTA service
// singleton (RtkDfu's helper service).

import android.content.Context;

public final class OtaService {
    public static OtaService instance;

    public final Context context;

    private OtaService(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new OtaService(context);
        }
    }
}
