/*
 * Callback of BleEventDispatcher, always invoked on the main thread.
 */
package app.event;

/**
 * Receives the watch events it was registered for with BleEventDispatcher.register.
 */
public interface DeviceEventListener {
    void onEvent(EventType event, String mac, Object... args);
}
