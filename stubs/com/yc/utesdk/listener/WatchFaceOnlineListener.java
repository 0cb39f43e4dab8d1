/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for online watch-face transfer.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface WatchFaceOnlineListener {
    void onWatchFaceOnlineStatus(int status);
    void onWatchFaceOnlineProgress(int progress);
    void onWatchFaceOnlineMaxCount(int count);
    void onDeleteWatchFaceOnline(int status);
}
