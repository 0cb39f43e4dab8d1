package com.zensatix.stubdevice.ble;

// Stand-in for the radio link between BleDevice and a custom-protocol BLE device: under
// Robolectric it hooks the shadow of the app's BluetoothDevice so that BleDevice's connectGatt
// reaches a SimulatedBleDevice. Robolectric's shadows carry the connection, service discovery,
// the notification descriptor, the MTU and the app's writes (through its public shadow API, called
// by reflection because stubs/ is built without Robolectric); the device's notifications, which
// the shadows do not carry, are handed to the app's GATT callback directly.

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ble.task.BleDevice;

public final class SimulatedBleLink {
    private static final Map<String, SimulatedBleLink> LINKS = new HashMap<>();

    public final SimulatedBleDevice device;
    public final BluetoothGatt gatt;
    private final Object shadowGatt;
    private final BluetoothGattCallback appCallback;
    private final BluetoothGattCharacteristic readCharacteristic;
    private final BluetoothGattService service;
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> new Thread(r, "sim-ble-radio"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean connected;
    private boolean everConnected;

    private SimulatedBleLink(SimulatedBleDevice device, BluetoothGatt gatt, Object shadowGatt, BluetoothGattCallback appCallback) {
        this.device = device;
        this.gatt = gatt;
        this.shadowGatt = shadowGatt;
        this.appCallback = appCallback;
        this.service = new BluetoothGattService(BleDevice.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleDevice.writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        this.readCharacteristic = new BluetoothGattCharacteristic(BleDevice.readUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattDescriptor cccd = new BluetoothGattDescriptor(BleDevice.notifyDescriptorUuid,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        readCharacteristic.addDescriptor(cccd);
        service.addCharacteristic(write);
        service.addCharacteristic(readCharacteristic);
    }

    /** The link of the device at the address, once the app has connected to it. */
    public static SimulatedBleLink find(String address) {
        synchronized (LINKS) {
            return LINKS.get(address.toUpperCase());
        }
    }

    /**
     * Lets the app reach the simulated device through this BluetoothDevice: the next connectGatt on
     * it is answered by the device. Needs Robolectric's shadows (a test or the start command).
     */
    public static void attach(BluetoothDevice bluetoothDevice, SimulatedBleDevice device) {
        Object shadowDevice = shadowOf(bluetoothDevice);
        try {
            Class<?> interceptorType = Class.forName(
                    "org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor",
                    true, shadowDevice.getClass().getClassLoader());
            Object interceptor = Proxy.newProxyInstance(interceptorType.getClassLoader(), new Class<?>[]{interceptorType},
                    (proxy, method, args) -> {
                        if ("onNewGattConnection".equals(method.getName())) {
                            onNewGattConnection((BluetoothGatt) args[0], device);
                            return null;
                        }
                        if ("hashCode".equals(method.getName())) {
                            return System.identityHashCode(proxy);
                        }
                        if ("equals".equals(method.getName())) {
                            return proxy == args[0];
                        }
                        return "SimulatedBleLink(" + device.name + ")";
                    });
            call(shadowDevice, "setGattConnectionInterceptor", new Class<?>[]{interceptorType}, interceptor);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Robolectric's Bluetooth shadows are not available", e);
        }
    }

    private static void onNewGattConnection(BluetoothGatt gatt, SimulatedBleDevice device) {
        Object shadowGatt = shadowOf(gatt);
        BluetoothGattCallback appCallback = (BluetoothGattCallback) call(shadowGatt, "getGattCallback", new Class<?>[0]);
        SimulatedBleLink link = new SimulatedBleLink(device, gatt, shadowGatt, appCallback);
        call(shadowGatt, "setGattCallback", new Class<?>[]{BluetoothGattCallback.class}, link.callback);
        call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, link.service);
        call(shadowGatt, "allowCharacteristicNotification", new Class<?>[]{BluetoothGattCharacteristic.class}, link.readCharacteristic);
        synchronized (LINKS) {
            LINKS.put(device.address.toUpperCase(), link);
        }
        // connectGatt has not returned yet: the device answers once the app holds the gatt.
        link.mainHandler.post(link::connect);
    }

    /**
     * The device accepts the connection: the first time as the answer to connectGatt, later as the
     * stack's automatic reconnection (BleDevice connects with autoConnect).
     */
    public void connect() {
        boolean first = !everConnected;
        everConnected = true;
        connected = true;
        if (first) {
            call(shadowGatt, "notifyConnection", new Class<?>[]{String.class}, device.address);
        } else {
            gatt.connect();
        }
    }

    /** The device drops the link (power off, restart). */
    public void disconnect() {
        connected = false;
        call(shadowGatt, "notifyDisconnection", new Class<?>[]{String.class}, device.address);
    }

    /** The device restarts: the link drops, then comes back after the delay. */
    public void restart(long delayMillis) {
        mainHandler.post(() -> {
            disconnect();
            mainHandler.postDelayed(this::connect, delayMillis);
        });
    }

    /** Pushes a status notification (command 12) with the device's current state. */
    public void notifyStatus() {
        deliver(SimulatedBleDevice.frame(SimulatedBleDevice.TYPE_NOTIFICATION, SimulatedBleDevice.NOTIFY_STATUS, device.status.clone()));
    }

    private void deliver(byte[] value) {
        radio.execute(() -> {
            synchronized (readCharacteristic) {
                readCharacteristic.setValue(value);
                // Only the two-argument onCharacteristicChanged is called; on Android 13 and later
                // the platform stack calls the three-argument form, whose default implementation
                // passes on to this one, so an app callback that overrides only the newer form
                // hears no notification from this stub.
                appCallback.onCharacteristicChanged(gatt, readCharacteristic);
            }
        });
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            appCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            appCallback.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            appCallback.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] written = characteristic.getValue() != null ? characteristic.getValue().clone() : new byte[0];
            appCallback.onCharacteristicWrite(g, characteristic, status);
            if (BleDevice.writeUuid.equals(characteristic.getUuid())) {
                List<byte[]> answers = device.onWrite(written);
                for (byte[] answer : answers) {
                    deliver(answer);
                }
                if (device.pendingRestart) {
                    device.pendingRestart = false;
                    radio.execute(() -> restart(1000));
                }
            }
        }
    };

    private static Object shadowOf(Object instance) {
        try {
            Class<?> shadow = Class.forName("org.robolectric.shadow.api.Shadow", true, instance.getClass().getClassLoader());
            return shadow.getMethod("extract", Object.class).invoke(null, instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Robolectric's Bluetooth shadows are not available", e);
        }
    }

    private static Object call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = target.getClass().getMethod(name, types);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("shadow method " + name + " missing", e);
        }
    }

}
