/*
 * Lists the failure reasons a Bluetooth connection attempt or established link can report.
 */
package app.bluetooth;

public enum ConnectionError {
    DEVICE_NOT_FOUND,
    CONNECTION_FAILED,
    CONNECTION_LOST,
    ALREADY_CONNECTED,
    DEVICE_NOT_COMPATIBLE,
    NO_TRANSPORT_FOUND,
    IN_PROGRESS,
    NO_BLUETOOTH,
    TIME_OUT,
    DISCOVERY_FAILED,

    RECONNECTION_TIME_OUT;
}
