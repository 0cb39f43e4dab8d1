/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for answers to call, SMS and app reminders.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface CallSmsAppRemindListener {
    void onCallRemindStatus(boolean result, int messageType);
    void onQueryRemindDisplay(boolean result);
    void onSmsAppRemindStatus(boolean result, int messageType);
}
