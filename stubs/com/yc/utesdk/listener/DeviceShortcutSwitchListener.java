/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for shortcut switches (byte 0 bit 3 = do-not-disturb).
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface DeviceShortcutSwitchListener {
    void onDeviceShortcutSwitch(boolean result, byte[] data);
    void onDeviceShortcutSwitchStatus(boolean result, byte[] data);
}
