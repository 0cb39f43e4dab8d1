/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for the classic (BT3) calling link.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.DeviceBt3StateInfo;

public interface DeviceBt3Listener {
    void onDeviceBt3State(boolean result, DeviceBt3StateInfo info);
    void onDeviceBt3Switch(boolean result, int status);
}
