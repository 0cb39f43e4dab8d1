/*
 * Lets the watch-face view model and transfer code drive a screen through one interface. Only
 * readDeviceWatchFaceConfiguration must be implemented; every transfer callback defaults to doing
 * nothing, so a screen that ignores a step needs no code for it.
 */
package app.listener;

/**
 * A watch-face screen as seen by its view model and by the watch-face transfer: it can read the
 * watch's face configuration and is told about the steps of a face transfer. Only the
 * configuration read is required; a screen overrides the transfer steps it shows.
 */
public interface ConnectionListener {

    /** Ask the watch for its face configuration (needed before faces can be listed). */
    void readDeviceWatchFaceConfiguration();

    /** The face file is ready to send under this name (or transfer id). */
    default void onWatchFaceDataPrepared(String fileName) {
    }

    default void onSyncProgress(int progress, String tips) {
    }

    default void onSyncCancelled() {
    }

    default void onSyncFailed() {
    }

    default void onResumeSync() {
    }

    default void onWatchFaceEvent(int event, String data) {
    }
}
