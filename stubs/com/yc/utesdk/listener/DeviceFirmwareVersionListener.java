/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for firmware version answers.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface DeviceFirmwareVersionListener {
    void queryFirmwareVersionSuccess(String version);
    void queryFirmwareVersionFail();
}
