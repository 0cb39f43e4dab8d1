/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for battery level answers.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface DeviceBatteryListener {
    void queryDeviceBatterySuccess(int battery);
    void queryDeviceBatteryFail();
}
