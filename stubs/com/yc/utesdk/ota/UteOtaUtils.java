/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the key that the watch's
 * firmware update (the Realtek DFU) is started with; the simulated OTA target checks it.
 */
package com.yc.utesdk.ota;

public final class UteOtaUtils {
    public static final String UTE_OTA_SECRET_KEY = "5A3C7E11D2094F6B8A1E37C45D0B2F69";

    private UteOtaUtils() {
    }
}
