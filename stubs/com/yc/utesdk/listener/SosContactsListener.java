/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for SOS contacts (sync: 2 ok, 3 failed).
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface SosContactsListener {
    void onQuerySosContactsCount(boolean result, int count);
    void onSosContactsStatus(boolean result, int status);
    void onSosContactsSync(int status);
}
