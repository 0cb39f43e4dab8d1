/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for music keys pressed on the watch: 2 play/pause, 4 volume up, 5 volume down, 6 previous, 7 next.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface DeviceMusicListener {
    void onDeviceMusicStatus(boolean result, int status);
}
