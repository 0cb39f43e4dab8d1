/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for connection state: 2 connected, 0 disconnected.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface BleConnectStateListener {
    void onConnecteStateChange(int state);
}
