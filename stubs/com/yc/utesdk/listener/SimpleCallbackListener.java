/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for plain acknowledgements of commands.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

public interface SimpleCallbackListener {
    void onSimpleCallback(boolean result, int type);
}
