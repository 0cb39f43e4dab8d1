/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for custom watch-face transfer.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface WatchFaceCustomListener {
    void onWatchFaceCustomStatus(int status);
    void onWatchFaceCustomProgress(int progress);
}
