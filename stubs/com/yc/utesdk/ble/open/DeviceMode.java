/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the function bitmaps the
 * connected (or last connected) simulated watch reports. All false before any watch was connected.
 */
package com.yc.utesdk.ble.open;

import com.yc.utesdk.sim.SimulatedWatch;

public final class DeviceMode {
    private DeviceMode() {
    }

    private static boolean has(int group, int bit) {
        UteBleClient client = UteBleClient.getUteBleClient();
        SimulatedWatch watch = client == null ? null : client.watch;
        return watch != null && watch.hasFunction(group, bit);
    }

    public static boolean isHasFunction_1(int bit) {
        return has(1, bit);
    }

    public static boolean isHasFunction_2(int bit) {
        return has(2, bit);
    }

    public static boolean isHasFunction_4(int bit) {
        return has(4, bit);
    }

    public static boolean isHasFunction_5(int bit) {
        return has(5, bit);
    }

    public static boolean isHasFunction_6(int bit) {
        return has(6, bit);
    }
}
