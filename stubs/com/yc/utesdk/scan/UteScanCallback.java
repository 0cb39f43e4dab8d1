/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the scan callback.
 * The simulated watches (com.yc.utesdk.sim.SimulatedWatch) are reported through it on the main looper.
 */
package com.yc.utesdk.scan;

import java.util.List;

public interface UteScanCallback {
    void onScanning(UteScanDevice device);

    void onScanComplete(List<UteScanDevice> devices);
}
