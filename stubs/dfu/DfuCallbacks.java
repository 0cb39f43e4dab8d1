package dfu;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): DfuAdapter's
// DfuHelperCallback.

public final class DfuCallbacks {
    private DfuCallbacks() {
    }

    /** Told on the main thread. */
    public interface StateListener {
        void onStateChanged(int state);

        /** Percent of the image sent. */
        default void onProgressChanged(int percent) {
        }

        default void onError(int errorCode) {
        }
    }
}
