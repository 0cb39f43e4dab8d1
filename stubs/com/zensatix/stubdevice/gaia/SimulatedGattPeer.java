/*
 * Stand-in for a speaker's GATT server (Halo 10/20, PL10, Aqua 10) behind BluetoothDevice.connectGatt:
 * on Robolectric, whose BluetoothGatt shadow has no remote peer, it offers the GAIA service
 * (write characteristic 1101, notify characteristic 1102) to the shadow, passes what the client
 * writes to a SimulatedAudioDevice and hands the device's answers back as notifications. Without
 * Robolectric (a real phone) it does nothing.
 */
package com.zensatix.stubdevice.gaia;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.lang.reflect.Method;
import java.util.UUID;

public final class SimulatedGattPeer extends BluetoothGattCallback {
    public static final UUID SERVICE = UUID.fromString("00001100-D102-11E1-9B23-00025B00A5A5");
    public static final UUID WRITE = UUID.fromString("00001101-D102-11E1-9B23-00025B00A5A5");
    public static final UUID NOTIFY = UUID.fromString("00001102-D102-11E1-9B23-00025B00A5A5");
    public static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattCallback client;
    private final SimulatedAudioDevice device;
    private final BluetoothGattCharacteristic notify;

    private SimulatedGattPeer(BluetoothGattCallback client, SimulatedAudioDevice device, BluetoothGattCharacteristic notify) {
        this.client = client;
        this.device = device;
        this.notify = notify;
    }

    /** Puts a simulated speaker behind gatt (a speaker unless one was registered for address). */
    public static void attach(BluetoothGatt gatt, BluetoothGattCallback client, String address) {
        Object shadow;
        try {
            Class<?> shadowApi = Class.forName("org.robolectric.shadow.api.Shadow");
            shadow = shadowApi.getMethod("extract", Object.class).invoke(null, gatt);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return;
        }
        SimulatedAudioDevice device = SimulatedAudioDevice.forAddress(address, false);
        if (device == null) {
            device = new SimulatedAudioDevice(address, true);
            SimulatedAudioDevice.register(device);
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        SimulatedGattPeer peer = new SimulatedGattPeer(client, device, notify);
        try {
            Method add = shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class);
            add.invoke(shadow, service);
            Method setCallback = shadow.getClass().getMethod("setGattCallback", BluetoothGattCallback.class);
            setCallback.invoke(shadow, peer);
        } catch (ReflectiveOperationException e) {
            return;
        }
        // Each answer from the device goes straight to the client as a notification, called
        // directly from the device's callback, even if the client never enabled notifications
        // through the CONFIG descriptor; on Android a peer notifies only after that descriptor is
        // written, and the callback then arrives on a binder thread.
        device.attachGatt(bytes -> {
            notify.setValue(bytes);
            client.onCharacteristicChanged(gatt, notify);
        });
        // The connected state is reported at once, inside attach and on the caller's thread,
        // whereas Android reports it later, after connectGatt has returned.
        peer.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        client.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        client.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        client.onDescriptorWrite(gatt, descriptor, status);
    }

    /** What the client wrote reaches the device, whose answers come back as notifications. */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] message = characteristic.getValue();
        if (WRITE.equals(characteristic.getUuid()) && message != null && message.length >= 4) {
            device.receiveMessage(message);
        }
        client.onCharacteristicWrite(gatt, characteristic, status);
    }
}
