/*
 * Stands in for gorden.rxbus2.ThreadMode (RxBus2, published on JitPack only): the thread a subscriber
 * method runs on.
 */
package gorden.rxbus2;

public enum ThreadMode {
    /** The thread that sent the event. */
    CURRENT_THREAD,
    /** The main (UI) thread. */
    MAIN,
    /** A new thread per event. */
    NEW_THREAD,
    /** RxJava's io scheduler. */
    IO
}
