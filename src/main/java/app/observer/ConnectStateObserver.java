/*
 * One-callback interface for raw integer changes of the connection state.
 */
package app.observer;

/**
 * Told of every watch connection state that BleManager receives (2 connected, 0 disconnected).
 */
public interface ConnectStateObserver {
    void onConnecteStateChange(int status);
}
