/*
 * Names the four states a device connection can be in.
 */
package app.bluetooth;

public enum ConnectionState {
    // Connection state
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING;
}
