/*
 * Runs a thread that prepares a message loop and then blocks in it.
 */
package app.crash;

import android.os.Looper;

public final class LooperThread extends Thread {
    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // prepare must run on this same thread before loop, or loop throws.
        Looper.prepare();
        Looper.loop();
    }
}
