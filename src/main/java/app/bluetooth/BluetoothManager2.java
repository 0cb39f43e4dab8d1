/*
 * A lazily created singleton for the whole process that owns two DbBridge objects, a listener
 * registry and a decoding executor. Screens add and remove connection listeners through it, and
 * the static getters reach the same instance, creating it on first use.
 */
package app.bluetooth;

import app.listener.ConnectionStateListener;
import app.misc.DbBridge;

/**
 * The core of the custom-protocol BLE devices (OE10, HT-500DA, T-88X/T-70X, RW40): the publication
 * registry that joins BleDevice (publisher of the CONNECTION key) with the screens' connection
 * listeners, and the executor on which received frames are decoded.
 */
public final class BluetoothManager2 {
    /**
     * Set by the first getInstance call and kept for the life of the process.
     */
    public static BluetoothManager2 instance;

    /** Publishers and subscribers per key (delegate is a PublicationStore). */
    public final DbBridge listenerRegistry = new DbBridge(2);
    /** Runs the decoding of received frames off the Bluetooth thread (delegate is an executor). */
    public final DbBridge eventBus = new DbBridge(0);

    /**
     * synchronized, so two first calls on different threads cannot create two instances.
     */
    public static synchronized BluetoothManager2 getInstance() {
        if (instance == null) {
            instance = new BluetoothManager2();
        }
        return instance;
    }

    /**
     * Both static shortcuts create the instance if needed, so they can be called before anything
     * else.
     */
    public static DbBridge getListenerRegistry() {
        return getInstance().listenerRegistry;
    }

    public static DbBridge getEventBus() {
        return getInstance().eventBus;
    }

    /** Subscribes the listener to the link state of every BleDevice, present and future. */
    public void addListener(ConnectionStateListener listener) {
        listenerRegistry.subscribe(listener);
    }

    public void removeListener(ConnectionStateListener listener) {
        // Pass the same listener object that was added.
        listenerRegistry.unsubscribe(listener);
    }
}
