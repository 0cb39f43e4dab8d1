/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for contact sync progress and result (1 synced, 4 deleted; 2, 5 failed).
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface ContactsSyncListener {
    void onContactsSyncProgress(int progress);
    void onContactsSyncStatus(int status);
}
