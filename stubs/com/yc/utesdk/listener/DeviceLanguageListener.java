/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for watch language answers.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface DeviceLanguageListener {
    void onDeviceLanguageStatus(boolean result, int language);
    void onQueryCurrentLanguage(boolean result, int language);
}
