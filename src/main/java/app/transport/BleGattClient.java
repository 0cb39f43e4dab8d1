/*
 * Runs one BLE GATT link to a remote device and carries byte packets over it. connect() marks the
 * client CONNECTING and opens the GATT connection. gattCallback then discovers services, enables
 * notifications on the receive characteristic, picks the write characteristic, and sets CONNECTED
 * only once the notification descriptor write succeeds. Outgoing packets are queued by send() and
 * written by sendNext(), one write at a time, with onCharacteristicWrite starting the next one.
 * The gatt and cmdWriteChar fields are shared between caller threads and these callbacks, and
 * state changes go out through the ConnectionListener.
 */
package app.transport;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionParams;
import app.bluetooth.ConnectionState;
import app.bluetooth.ServiceUuid;
import app.callbacks.CommonHelper;
import app.gaia2.GaiaClientService;
import app.messaging.SendingData;
import app.analyser.DataAnalyser;
import app.transport2.PacketSendCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BleGattClient implements GattTransport /* 发送器 */ {
    private static final String TAG = "GattClient";
    /**
     * The unique identifier of the link that this client is trying to establish.
     */
    public final ConnectionParams link;

    /**
     * The listener to join call-back data via the GattClient.
     */
    public final DataAnalyser listener;

    /**
     * The listener to join call-back data on BLE connection state.
     */
    public final ConnectionListener stateListener;

    /**
     * The state of this connection client.
     * The default for the GattClient is DISCONNECTED.
     */
    public ConnectionState state = ConnectionState.DISCONNECTED;

    /**
     * Represents the remote device to connect to.
     */
    public BluetoothDevice device;

    /**
     * Live GATT handle: connect() sets it, and disconnect(), failConnection() and the
     * connection-state callback close it and set it to null, so readers copy it to a local first.
     */
    public BluetoothGatt gatt;
    /**
     * Write target chosen during service discovery; it stays null until a characteristic with the
     * write UUID is found, and sendNext() drops packets while it is null.
     */
    public BluetoothGattCharacteristic cmdWriteChar;
    public final Context context;

    public BleGattClient(ConnectionParams link, DataAnalyser listener,
                         ConnectionEventBridge stateListener, Context context) {
        this.listener = listener;
        this.stateListener = stateListener;
        this.link = link;
        this.context = context;
    }

    /**
     * The packet is queued under the sendQueue monitor, so one offered while another write is in
     * flight waits until onCharacteristicWrite chains the next send; true is returned once it is
     * queued, whatever happens to the write later.
     */
    @Override
    public boolean send(byte[] data, boolean requireAck, PacketSendCallback callback) {
        synchronized (sendQueue) {
            sendQueue.offer(new SendingData(data, requireAck, callback));
        }
        sendNext();
        return true;
    }

    /**
     * FIFO of pending packets, guarded by its own monitor; it is cleared when a connection comes
     * up, so packets queued before that are discarded.
     */
    public final LinkedList<SendingData> sendQueue = new LinkedList<>();
    /**
     * True while a characteristic write is outstanding; it is set only inside the sendQueue lock
     * in sendNext() and cleared by onCharacteristicWrite, by sendNext's early exits, and on
     * reconnection.
     */
    public final AtomicBoolean writing = new AtomicBoolean(false);

    @Override
    public void close() {

    }

    /**
     * Connects to the given BluetoothDevice over GATT.
     */
    @SuppressLint("MissingPermission")
    public final ConnectionError connect(BluetoothAdapter adapter, BluetoothDevice device) {
        if (device != null) {
            device.getAddress();
        }
        // A null device fails at once with DEVICE_NOT_FOUND and leaves the state untouched.
        if (device == null) {
            Log.w(TAG, "[connect] Device is null.");
            return ConnectionError.DEVICE_NOT_FOUND;
        }

        Log.e(TAG, " BluetoothDevice.DEVICE_TYPE " + device.getType());
        // Only pure Classic devices are rejected; LE, dual-mode and unknown-type devices go on to
        // a GATT connection attempt.
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            // The device is not a Bluetooth BLE (BLE) compatible device, raise an error.
            Log.w(TAG, "[connect] connection failed: the device is not Bluetooth BLE (BLE) compatible.");
            return ConnectionError.DEVICE_NOT_COMPATIBLE;
        }

        // Keep a reference for this device.
        this.device = device;

        ServiceUuid uuid = link.transport.uuidService;
        setState(ConnectionState.CONNECTING);

        // autoConnect false requests a direct connection, and TRANSPORT_LE makes dual-mode devices
        // connect over LE; the outcome arrives later in gattCallback.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);

        return ConnectionError.IN_PROGRESS;
    }

    /**
     * Disconnects the GattClient and closes the BluetoothGatt.
     * This method does nothing if the GattClient is already disconnected.
     */
    public final void disconnect() {
        ConnectionState state;
        ConnectionParams link = this.link;
        String bluetoothDeviceAddress = link.address;
        synchronized (this) {
            state = this.state;
        }

        if (state == ConnectionState.DISCONNECTED) {
            // We are already disconnected, do nothing.
            Log.w(TAG, "[disconnect] already disconnected.");
            return;
        }

        setState(ConnectionState.DISCONNECTING);

        if (gatt != null) {
            gatt.close();
            gatt = null;
        }

        setState(ConnectionState.DISCONNECTED);
        Log.i(TAG, "[disconnect] RFCOMM client disconnected from BluetoothDevice " + link.address);
    }

    /**
     * A packet is taken only when no write is in flight; writing is tested and set inside the
     * sendQueue lock, so send() and onCharacteristicWrite cannot both start a write.
     */
    public final void sendNext() {
        SendingData cur = null;
        synchronized (sendQueue) {
            if (writing.get()) {
                return;
            }
            try {
                cur = sendQueue.poll();
            } catch (Exception e) {
                Log.w(TAG, "[run] exception with take: " + e.getMessage());
            }
            if (cur == null) {
                return;
            }
            writing.set(true);
        }
        // Local copy, because disconnect() or a GATT callback may null the field between this
        // check and the write.
        final BluetoothGatt mBluetoothGatt = gatt;
        // On each early exit the polled packet is discarded and writing is cleared so that later
        // calls can still send.
        if (mBluetoothGatt == null) {
            Log.w(TAG, "Sending of data failed: mBluetoothGatt is null.");
            writing.set(false);
            return;
        }

        if (cmdWriteChar == null) {
            Log.w(TAG, "Sending of data failed: mCmdWriteChar is null.");
            writing.set(false);
            return;
        }

        final byte[] data = cur.data;

        Log.i(TAG, "发送数据：" + CommonHelper.toHex(data));
        if (data == null || data.length == 0) {
            Log.w(TAG, "Sending of data failed: data is null or empty.");
            writing.set(false);
            return;
        }
        cmdWriteChar.setValue(data);
        mBluetoothGatt.writeCharacteristic(cmdWriteChar);
    }

    /**
     * Updates the State of the GattClient and notifies the associated StateListener.
     *
     * @param state The new State of this GattClient.
     */
    public final synchronized void setState(ConnectionState state) {
        this.state = state;
        stateListener.onStateChanged(state);
    }

    /**
     * Failure path for service discovery and descriptor writes: the listener sees DISCONNECTED and
     * then CONNECTION_FAILED before the GATT handle is closed and cleared.
     */
    private void failConnection() {
        setState(ConnectionState.DISCONNECTED);
        stateListener.onError(ConnectionError.CONNECTION_FAILED);
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    @Override
    public boolean isConnected() {
        ConnectionState connectionState;
        synchronized (this) {
            connectionState = state;
        }
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public String toString() {
        return "BLEGattClient{" +
                "link=" + link +
                ", state=" + state +
                '}';
    }

    /* 数据回调 */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Any non-success status counts as a failure whatever newState says; a successful
        // connection starts service discovery without reporting CONNECTED yet.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                setState(ConnectionState.DISCONNECTED);
                stateListener.onError(ConnectionError.CONNECTION_FAILED);
                if (BleGattClient.this.gatt != null) {
                    BleGattClient.this.gatt.close();
                    BleGattClient.this.gatt = null;
                }
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Clearing the queue and the writing flag drops anything left from before this
                // connection and lets the first send after it start.
                synchronized (sendQueue) {
                    sendQueue.clear();
                    writing.set(false);
                }

                if (BleGattClient.this.gatt != null) {
                    BleGattClient.this.gatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect reported by the stack is passed on as DISCONNECTED plus
                // CONNECTION_FAILED, the same as a failed connect.
                setState(ConnectionState.DISCONNECTED);
                stateListener.onError(ConnectionError.CONNECTION_FAILED);

                if (BleGattClient.this.gatt != null) {
                    BleGattClient.this.gatt.close();
                    BleGattClient.this.gatt = null;
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            // If discovery fails or the expected service is missing, the connection is failed.
            boolean started = false;
            // A non-success status skips the search and leaves started false, so the connection is
            // failed at the end.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> gattServices = BleGattClient.this.gatt.getServices();
                if (gattServices.size() == 0) {
                    failConnection();
                    return;
                } else {
                    for (BluetoothGattService service : gattServices) {
                        // UUID.toString() gives lower-case hex, so the comparison ignores case to
                        // match the upper-case constants.
                        if (service.getUuid().toString().equalsIgnoreCase("00001100-D102-11E1-9B23-00025B00A5A5")) {
                            List<BluetoothGattCharacteristic> gattCharacteristics = service.getCharacteristics();
                            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                                // For the notify characteristic, local notifications are enabled
                                // first and then its configuration descriptor is written.
                                if (gattCharacteristic.getUuid().toString().equalsIgnoreCase("00001102-D102-11E1-9B23-00025B00A5A5")) {
                                    if (BleGattClient.this.gatt != null) {
                                        boolean mNotify = BleGattClient.this.gatt.
                                                setCharacteristicNotification(gattCharacteristic, true);
                                        // A false return is only logged; the descriptor write
                                        // below is still attempted.
                                        if (!mNotify) {
                                            Log.e(TAG, "----- Seting proper notification status for characteristic failed!");
                                        }
                                    } else {
                                        continue;
                                    }

                                    /*UUID  it's UUID of the descriptor*/
                                    BluetoothGattDescriptor clientConfig = gattCharacteristic
                                            .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                                    // 0x2902 is the standard Client Characteristic Configuration
                                    // descriptor; writing {1, 0} asks the remote device to send
                                    // notifications, which setCharacteristicNotification alone
                                    // does not do.
                                    if (clientConfig != null) {
                                        clientConfig.setValue(new byte[]{1, 0});
                                        // started becomes true if any descriptor write is accepted
                                        // for sending; its result arrives in onDescriptorWrite.
                                        started |= BleGattClient.this.gatt.writeDescriptor(clientConfig);

                                    }
                                } else if (gattCharacteristic.getUuid().toString().equalsIgnoreCase("00001101-D102-11E1-9B23-00025B00A5A5")) {
                                    // Finding this characteristic or not has no effect on started,
                                    // so the link can reach CONNECTED with cmdWriteChar still
                                    // null.
                                    cmdWriteChar = gattCharacteristic;
                                }
                            }
                        }
                    }
                }

            }
            // The link fails when discovery failed, no service matched, or no descriptor write
            // could be started.
            if (!started) {
                failConnection();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The flag is cleared whatever the status, so a failed write is not retried and the
            // next queued packet goes out.
            writing.set(false);

            sendNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] data = characteristic.getValue();
            Log.i(TAG, "收到数据：" + CommonHelper.toHex(data));
            DataAnalyser receiver = BleGattClient.this.listener;

            if (data != null && receiver != null) receiver.onDataReceived(GaiaClientService.getTaskManager(), data);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            // A failed descriptor write fails the connection; a successful one marks the link CONNECTED.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                failConnection();
                return;
            }
            // CONNECTED is set only here, so isConnected() stays false until the remote device has
            // accepted the notification subscription.
            setState(ConnectionState.CONNECTED);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }
    };
}
