/*
 * Maintains one BLE GATT link and moves framed bytes over one write and one read characteristic
 * inside a fixed service. Each connection step is started by the previous callback: connect, then
 * onConnectionStateChange, then onServicesDiscovered, then onDescriptorWrite. setState(CONNECTED)
 * is called only from onDescriptorWrite. Outgoing frames go through WriteQueue, which holds at
 * most two frames; each onCharacteristicWrite callback triggers the next writeNext slice. Incoming
 * notifications that start with 0 are rebuilt byte by byte into frames in frameState and passed to
 * an executor, while those that start with 9 are stored in ReadBuffer for the blocking readBytes.
 */
package app.ble.task;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.activity.a0_2;
import androidx.activity.b0_2;

import app.bluetooth.BluetoothManager2;
import app.callbacks.WatchFaceHelper;
import app.callbacks2.ReleaseConsumer;
import app.event.EventKey;
import app.event.Publisher;
import app.frame.FrameBuffer;
import app.misc.DbBridge;
import com.zensatix.smart.utils.HexUtils;
import packet.AckPacket;
import packet.ResponsePacket;
import packet.SendPacket;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BleDevice extends BaseDevice {
    /**
     * Service that holds both characteristics; onServicesDiscovered matches services, and then the
     * two characteristic UUIDs below, by exact equality.
     */
    public static final UUID serviceUuid;
    public static final UUID writeUuid;
    public static final UUID readUuid;
    /**
     * Bytes per write, derived from the negotiated MTU: 20 by default or when negotiation fails,
     * otherwise the MTU minus 5 (512 gives 507). onMtuChanged copies it into WriteQueue.mtu.
     */
    public int mtuSize;
    public BluetoothGatt gatt;
    public WriteQueue writeQueue = null;
    public ReadBuffer readBuffer = null;
    /**
     * Device passed to connectGatt by connect; disconnect clears it.
     */
    public BluetoothDevice pendingDevice = null;
    /**
     * Publisher registered with BluetoothManager2 under EventKey.CONNECTION; setState and the
     * connection-failure paths post their consumers through it.
     */
    public final Publisher listenerRegistry = new Publisher() {
        @Override
        public EventKey key() {
            return EventKey.CONNECTION;
        }
    };
    public static BleDevice instance = null;
    public BluetoothGattCharacteristic readCharacteristic;
    public BluetoothGattCharacteristic writeCharacteristic;
    public final FrameBuffer frameState;
    /**
     * Position of the next byte within the frame being parsed. 0 means the parser is waiting for a
     * 0xFF sync byte, and it returns to 0 after each complete frame.
     */
    public int frameOffset;
    /**
     * Holds the two length bytes of an extended frame until both have arrived.
     */
    public final byte[] lengthBuffer;
    public ConnectionState connectionState;

    /**
     * Filled by the register methods below; these are plain ArrayLists with no locking.
     */
    public final ArrayList responseListeners;
    public final ArrayList notifyListeners;

    /** Client Characteristic Configuration descriptor (Bluetooth SIG 0x2902). */
    public static final UUID notifyDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Custom protocol feature id in the command ids (vendor 29). */
    public static final int FEATURE = 32;

    // The sources carry no service UUIDs (the strings were empty); these are the ones the
    // simulated device (stubs/com/zensatix/stubdevice/ble) serves.
    static {
        serviceUuid = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
        writeUuid = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
        readUuid = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    }

    public BleDevice(ContextWrapper context) {
        super(context);
        this.frameOffset = 0;
        this.lengthBuffer = new byte[2];
        this.frameState = new FrameBuffer();
        this.connectionState = ConnectionState.DISCONNECTED;
        this.mtuSize = 20;
        this.responseListeners = new ArrayList();
        this.notifyListeners = new ArrayList();
        this.bluetoothAdapter = ((BluetoothManager) this.context.getSystemService("bluetooth")).getAdapter();
        BluetoothManager2.getListenerRegistry().register(this.listenerRegistry);
        this.readBuffer = new ReadBuffer();
        // The first queue runs DfuRetryTask when an item starts. After a disconnect the queue is
        // rebuilt with WriteNextTask instead, so the start callback differs before and after the
        // first disconnect.
        this.writeQueue = new WriteQueue(new DfuRetryTask(this));
    }

    /**
     * Lazily creates one shared instance without synchronization; the context from the first call
     * is kept and later arguments are ignored.
     */
    public static BleDevice getInstance(ContextWrapper context) {
        if (BleDevice.instance == null) {
            BleDevice.instance = new BleDevice(context);
        }

        return BleDevice.instance;
    }

    @Override
    public final void cancelScanTimeout() {
        this.handler.removeCallbacks(this.scanTimeoutTask);
    }

    /**
     * Resolves the target through super.connect(), then opens a new GATT client. Any previous gatt
     * is closed first so only one client stays open. connectGatt is called with autoConnect true
     * and transport 2, the platform's LE transport, and results arrive through gattCallback.
     */
    @Override
    public final void connect() {
        super.connect();
        if (this.device == null) {
            return;
        }
        this.pendingDevice = device;
        Log.v("BluzDeviceBle", "connectBle");
        this.setState(ConnectionState.CONNECTING);
        // A connection attempt is now under way, so any pending scan timeout is cancelled.
        this.handler.removeCallbacks(this.scanTimeoutTask);
        if (this.gatt != null) {
            this.gatt.close();
        }
        this.gatt = this.pendingDevice.connectGatt(this.context, true, this.gattCallback, 2);
    }

    /**
     * Does nothing unless a GATT client exists. It reports DISCONNECTED before tearing down, then
     * replaces ReadBuffer and WriteQueue with empty ones so bytes or frames from this link are not
     * carried into the next connection.
     */
    public final void disconnect() {
        if (this.gatt != null) {
            this.setState(ConnectionState.DISCONNECTED);
            this.connectedDevice = null;
            this.pendingDevice = null;
            this.gatt.disconnect();
            this.gatt.close();
            this.gatt = null;
            this.readBuffer = new ReadBuffer();
            this.writeQueue = new WriteQueue(new WriteNextTask(this));
        }
    }

    public final boolean isConnected() {
        return this.connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        this.handler.removeCallbacks(this.scanTimeoutTask);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs BleDevice. onDescriptorWrite sends message 1, which records the connected device;
     * message 2 is sent on disconnection and only logs.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            int i = message.what;
            if (i == 1) {

                BleDevice bleDeviceBle = BleDevice.this;
                // Uses the same monitor as the synchronized setState, so recording connectedDevice
                // cannot interleave with a state change clearing it.
                synchronized (bleDeviceBle) {
                    try {
                        Log.i("BluzDeviceBle", "BLE connected");
                        BluetoothDevice device = bleDeviceBle.device;
                        bleDeviceBle.connectedDevice = device;
                    } catch (Exception e) {
                        e.printStackTrace();
                        disconnect();
                    }
                }
                return;
            }

            if (i == 2) {
                Log.i("BluzDeviceBle", "handleMessage: MSG_DISCONNECTED");

            } else if (i == 3) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) message.obj;
            }
        }
    };

    /**
     * Blocks until exactly length bytes have been copied into buffer, then returns length. It
     * works under the lock of the ReadBuffer captured at entry: each pass copies what is left of
     * the current chunk, drops that chunk and waits on dataAvailable until append adds another.
     * Example: for length 5 with 3 bytes available, it copies 3; when a new 10-byte chunk arrives
     * it copies 2 more into buffer[3..4], leaving readOffset 2 and available 8.
     */
    public final int readBytes(byte[] buffer, int length) throws Exception {
        int copiedCount;
        int totalLength = 0;

        int i = length;
        ReadBuffer readBuffer = this.readBuffer;
        int deltaOffset = 0;
        ReentrantLock lock = readBuffer.lock;
        lock.lock();

        try {
            while (true) {
                copiedCount = readBuffer.available;
                // The current chunk holds enough bytes, so the loop ends and the rest is copied
                // after it.
                if (copiedCount >= i + deltaOffset) {
                    break;
                }
                int currentUnprocessed = copiedCount - deltaOffset;
                if (currentUnprocessed <= 0) {
                    if (copiedCount > 0) {
                        deltaOffset -= copiedCount;
                    }
                } else {
                    byte[] currentChunk = readBuffer.currentChunk;
                    int readOffset = readBuffer.readOffset;
                    int sourceOffset = readOffset + deltaOffset;
                    int targetOffset = totalLength;
                    System.arraycopy(currentChunk, sourceOffset, buffer, targetOffset, currentUnprocessed);
                    totalLength = currentUnprocessed + totalLength;
                    i -= currentUnprocessed;
                    deltaOffset = 0;
                }
                // drop the consumed chunk and wait until the next one has arrived
                while (true) {
                    ArrayList<byte[]> chunks = readBuffer.chunks;
                    // ArrayList.remove compares arrays by identity, so only the consumed chunk is
                    // removed. On the first call currentChunk is null and nothing matches.
                    chunks.remove(readBuffer.currentChunk);
                    if (chunks.size() > 0) {
                        readBuffer.available = (readBuffer.currentChunk = chunks.get(0)).length;
                        readBuffer.readOffset = 0;
                        break;
                    }
                    // await releases the lock so append can add a chunk and signal; the list is
                    // then checked again.
                    readBuffer.dataAvailable.await();
                }
            }
            byte[] currentChunk = readBuffer.currentChunk;

            int readOffset = readBuffer.readOffset + deltaOffset;

            int targetOffset = totalLength;

            System.arraycopy(currentChunk, readOffset, buffer, targetOffset, i);

            // Advancing past the copied bytes lets the next call resume inside the same chunk.
            readBuffer.readOffset += i;

            readBuffer.available -= i;
        } finally {
            lock.unlock();
        }

        return length;
    }

    /**
     * Builds a frame with 29 written at offset 0, the header's command id at offset 2 and the
     * packet payload from offset 4, so a 6-byte payload gives a 10-byte frame. If the queue
     * already holds two frames, enqueue clears them and rejects this one, and only a log line
     * records it.
     */
    public final void sendCommand(int command) {
        SendPacket packet = new SendPacket(29, FEATURE, command);
        byte[] packageData = packet.payload;
        byte[] frame = new byte[packageData.length + 4];
        ToolUtils.writeIntToByteArray(frame, 29, 0);
        ToolUtils.writeIntToByteArray(frame, packet.header.toCommandId(), 2);
        System.arraycopy(packageData, 0, frame, 4, packageData.length);

        if (!this.writeQueue.enqueue(frame)) {
            Log.i("BluzDeviceBle", "too much command, dump:" + frame.toString());
        }
    }

    /**
     * Uses the same layout as sendCommand, but the bytes after the 4-byte header are commandData
     * itself; the SendPacket supplies only the header's command id.
     */
    public final void sendCommandWithData(int command, byte[] commandData) {
        SendPacket packet = new SendPacket(29, commandData, FEATURE, command);
        byte[] frame = new byte[commandData.length + 4];
        ToolUtils.writeIntToByteArray(frame, 29, 0);
        ToolUtils.writeIntToByteArray(frame, packet.header.toCommandId(), 2);
        System.arraycopy(commandData, 0, frame, 4, commandData.length);
        if (!this.writeQueue.enqueue(frame)) {
            Log.i("BluzDeviceBle", "too much command, dump:" + frame.toString());
        }
    }

    /**
     * Synchronized so state changes are published one at a time. Every state is posted to
     * listeners, including a repeat of the current one, and any state other than CONNECTED also
     * clears connectedDevice.
     */
    public final synchronized void setState(ConnectionState connectionState) {
        this.connectionState = connectionState;

        app.callbacks2.DispatchConsumer stateConsumer = new app.callbacks2.DispatchConsumer(connectionState, 0);
        this.listenerRegistry.post(stateConsumer);

        if (connectionState != ConnectionState.CONNECTED) {
            this.connectedDevice = null;
        }
    }

    /**
     * Queues raw unchanged with no header added; the same two-frame limit applies.
     */
    public final void sendRaw(byte[] raw) throws Exception {
        if (!this.writeQueue.enqueue(raw)) {
            Log.i("BluzDeviceBle", "too much command, dump:" + raw.toString());
        }
    }

    /**
     * Sends the next slice of the current WriteQueue item: at most chunkSize bytes starting at
     * offset, then advances offset and lowers remaining. Example: a 50-byte item with chunkSize 20
     * goes out as 20, 20 and 10 bytes, and onCharacteristicWrite triggers each following slice.
     * Does nothing without a GATT client.
     */
    public final void writeNext() {
        if (this.gatt != null) {
            WriteQueue writeQueue = this.writeQueue;
            int val = writeQueue.remaining;
            int val2 = writeQueue.chunkSize;
            if (val > val2) {
                val = val2;
            }

            byte[] remainingBytes = new byte[val];
            System.arraycopy(writeQueue.currentItem, writeQueue.offset, remainingBytes, 0, val);

            writeQueue.remaining -= val;
            writeQueue.offset += val;

            Log.v("BluzDeviceBle", HexUtils.bytesToHex(false, remainingBytes));

            this.writeCharacteristic.setValue(remainingBytes);
            this.gatt.writeCharacteristic(this.writeCharacteristic);
        }
    }

    /**
     * When run it only logs and removes any further pending copy of itself from the handler.
     */
    public final Runnable scanTimeoutTask = new Runnable() {
        @Override
        public final synchronized void run() {
            Log.i("BluzDeviceBle", "mScanCallback timeout");
            BleDevice.this.cancelScanTimeout();
        }
    };

    public void registerNotifyListener(DeviceResponseListener listener) {
        this.notifyListeners.add(listener);
    }

    public void registerResponseListener(ResponseListener listener) {
        this.responseListeners.add(listener);
    }

    public void unRegisterNotifyListener(DeviceResponseListener listener) {
        this.notifyListeners.remove(listener);
    }

    public void unRegisterResponseListener(ResponseListener listener) {
        this.responseListeners.remove(listener);
    }

    /**
     * Platform callbacks that drive the connection sequence and the data flow. Since connectGatt
     * is given no handler, they run on a binder thread rather than the handler's looper.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.i("BluzDeviceBle", "onCharacteristicChanged: characteristic = [" + characteristic.getUuid() + "]");
            BleDevice bleDevice = BleDevice.this;
            // Only the read characteristic is handled. The first byte of the value selects the
            // path: 0 for framed messages, 9 for raw data used by readBytes.
            if (characteristic.getUuid().toString().equalsIgnoreCase(bleDevice.readCharacteristic.getUuid().toString())) {
                byte[] value = characteristic.getValue();
                if (value.length > 0 && value[0] == 0) {
                    DbBridge eventBus = BluetoothManager2.getEventBus();
                    // Four zero bytes are placed before the value; while no frame is in progress
                    // they are skipped like any other non-0xFF byte.
                    byte[] newArray = new byte[4];
                    int prefixLength = 4;
                    byte[] copiedArray = new byte[value.length + prefixLength];
                    System.arraycopy(newArray, 0, copiedArray, 0, prefixLength);
                    System.arraycopy(value, 0, copiedArray, prefixLength, value.length);
                    for(int i = 0; i < copiedArray.length; ++i) {
                        byte b = copiedArray[i];
                        // A byte is processed only inside a frame, or when it is the 0xFF sync
                        // byte, which is -1 as a signed byte.
                        if (bleDevice.frameOffset != 0 || b == -1) {
                            FrameBuffer frame = bleDevice.frameState;
                            if (bleDevice.frameOffset == 0) {
                                // sync byte, nothing is stored
                            } else if (bleDevice.frameOffset == 1) {
                                frame.length = b;
                            } else if (bleDevice.frameOffset == 2) {
                                frame.flags = b;
                            } else {
                                byte[] lengthBuffer = bleDevice.lengthBuffer;
                                // Offset 3 carries the whole payload length for a normal frame.
                                // When frame.isExtended() is true, offsets 3 and 4 carry two bytes
                                // that ToolUtils.bytesToInt16 combines.
                                if (bleDevice.frameOffset == 3) {
                                    if (!frame.isExtended()) {
                                        frame.payloadLength = b & 255;
                                    } else {
                                        lengthBuffer[0] = b;
                                    }
                                } else if (bleDevice.frameOffset == 4 && frame.isExtended()) {
                                    lengthBuffer[1] = b;
                                    frame.payloadLength = ToolUtils.bytesToInt16(0, lengthBuffer);
                                } else {
                                    // When the b0_2.a(1) flag is set, the byte at payloadLength +
                                    // 8 (plus one more when the b0_2.a(2) flag is set) is not
                                    // stored in content.
                                    if ((frame.flags & b0_2.a(1)) != 0 && bleDevice.frameOffset == frame.payloadLength + ((b0_2.a(2) & frame.flags) != 0 ? 1 : 0) + 8) {
                                        // trailing byte is not stored as content
                                    }
                                    else {
                                        // Content starts at offset 4, or 5 for an extended frame.
                                        // Indexes outside content are logged and skipped instead
                                        // of throwing.
                                        int contentIndex = bleDevice.frameOffset - 4 - (frame.isExtended() ? 1 : 0);
                                        if (contentIndex >= 0 && contentIndex < frame.content.length) {
                                            frame.content[contentIndex] = b;
                                        } else {
                                            Log.w("Frame", String.format("[addContent] offset (%1$d) is out of range (0, %2$d)", new Object[]{contentIndex, frame.content.length}));
                                        }
                                    }
                                }
                            }

                            bleDevice.frameOffset++;
                            FrameBuffer state = bleDevice.frameState;

                            // The frame ends at payloadLength + 8, plus one for each of the two
                            // flag bits. Example: a normal frame with payload length 3 and neither
                            // flag completes at frameOffset 11, having stored content indexes 0 to
                            // 6, and 3 + 4 = 7 bytes are dispatched. A frame larger than content
                            // is dropped, not copied.
                            if (bleDevice.frameOffset == state.payloadLength + 8 + ((b0_2.a(1) & state.flags) != 0 ? 1 : 0) + ((b0_2.a(2) & state.flags) != 0 ? 1 : 0)
                            ) {
                                int frameSize = state.payloadLength + 4;
                                if (frameSize > state.content.length) {
                                    Log.w("BluzDeviceBle", "frame length " + frameSize + " exceeds content capacity " + state.content.length + ", frame dropped");
                                } else {
                                    byte[] data = new byte[frameSize];
                                    System.arraycopy(state.content, 0, data, 0, frameSize);
                                    StringBuilder sbHex = new StringBuilder();
                                    String hexString = "";

                                    for (int j = 0; j < data.length; j++) {
                                        String hexByte = Integer.toHexString(data[j] & 0xFF);
                                        if (hexByte.length() == 1) {
                                            hexByte = "0".concat(hexByte);
                                        }
                                        hexString = a0_2.b(hexString, " ", hexByte);
                                    }
                                    sbHex.append(hexString);
                                    Log.i("BluzDeviceBle", sbHex.toString());
                                    // The copied frame bytes are handed to the executor held by
                                    // the event bus for delivery.
                                    DispatchRunnable task = new DispatchRunnable(0, bleDevice, data);
                                    ((Executor) eventBus.delegate).execute(task);
                                }
                                // Resetting payloadLength to 65535 keeps the end test from
                                // matching until a real length arrives. Setting frameOffset to 0
                                // makes the parser wait for the next sync byte.
                                state.length = 0;
                                state.flags = 0;
                                state.payloadLength = 65535;
                                bleDevice.frameOffset = 0;
                            }
                        }
                    }
                }

                // Each type 9 notification becomes one ReadBuffer chunk: fillBuffer is sized to
                // the value, so the single append below fills it and signals readBytes.
                if (value.length > 0 && value[0] == 9) {
                    ReadBuffer readBuffer = bleDevice.readBuffer;
                    int len = value.length;
                    readBuffer.fillBuffer = new byte[len];
                    readBuffer.fillPosition = 0;
                    bleDevice.readBuffer.append(value);
                }
            }
        }

        @Override
        public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d("BluzDeviceBle", "onCharacteristicRead() : characteristic = [" + characteristic.getUuid() + "], status = [" + status + "]");
            // Appends into whatever fillBuffer the last type 9 notification allocated; this path
            // does not allocate one itself.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BleDevice bleDevice = BleDevice.this;
                if (characteristic.getUuid().toString().equalsIgnoreCase(bleDevice.readCharacteristic.getUuid().toString())) {
                    Log.i("BluzDeviceBle", "readCharacteristicSuccess");
                    byte[] value = characteristic.getValue();
                    bleDevice.readBuffer.append(value);
                }
            } else {
                WatchFaceHelper.logWarning("onCharacteristicRead received: ", status, "BluzDeviceBle");
            }
        }

        @Override
        public final void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            Log.i("BluzDeviceBle", "onCharacteristicWrite: characteristic = [" + characteristic.getUuid() + "], status = [" + status);
            // Status 13 is accepted along with success, and both continue the write sequence; any
            // other status only logs.
            if (status == BluetoothGatt.GATT_SUCCESS || status == 13) {
                BleDevice bleDevice = BleDevice.this;
                if (characteristic.getUuid().toString().equalsIgnoreCase(bleDevice.writeCharacteristic.getUuid().toString())) {
                    // remaining 0 means the current item has been fully written, so it is removed
                    // under the queue lock and the next one is started if present. Otherwise the
                    // next slice of the same item is sent.
                    if ((bleDevice.writeQueue.remaining == 0 ? 1 : 0) != 0) {
                        WriteQueue writeQueue = bleDevice.writeQueue;
                        ReentrantLock lock = writeQueue.lock;
                        lock.lock();

                        if(!writeQueue.items.isEmpty()) {
                            writeQueue.items.remove(0);
                        }
                        if (writeQueue.items.size() > 0) {
                            writeQueue.sendNext();
                        }
                        lock.unlock();
                    } else {
                        bleDevice.writeNext();
                    }
                }
            } else {
                WatchFaceHelper.logWarning("onCharacteristicWrite received: ", status, "BluzDeviceBle");
            }
        }

        @Override
        public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String str = "gatt = [" + gatt + "], status = [" + status + "], newState = [" + newState + "]";
            Log.d("BluzDeviceBle", "onConnectionStateChange() called with: " + str);

            BluetoothDevice device = gatt.getDevice();

            BleDevice bleDevice = BleDevice.this;
            ConnectionState connectionState;
            // Connected and disconnected events count only for the current gatt and target device,
            // so callbacks from a closed client or another device are ignored.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (gatt != bleDevice.gatt || !device.equals(bleDevice.device)) {
                    Log.w("BluzDeviceBle", "gatt null or device mismatch");
                    return;
                }
                Log.i("BluzDeviceBle", "Attempting to start service discovery");
                // onServicesDiscovered continues the sequence; the state stays CONNECTING until
                // the notification descriptor is written.
                bleDevice.gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (gatt != bleDevice.gatt || !device.equals(bleDevice.device)) {
                    Log.w("BluzDeviceBle", "gatt null or device mismatch");
                    return;
                }
                Log.i("BluzDeviceBle", "Disconnected from GATT server.");
                bleDevice.handler.sendEmptyMessage(2);
                connectionState = ConnectionState.DISCONNECTED;
                bleDevice.setState(connectionState);
                ConnectionError error = ConnectionError.CONNECTION_FAILED;

                ReleaseConsumer consumer2 = new ReleaseConsumer(0, error);

                bleDevice.listenerRegistry.post(consumer2);
            } else {
                // Any other new state, such as connecting or disconnecting, is treated as a failed
                // connection.
                connectionState = ConnectionState.DISCONNECTED;

                bleDevice.setState(connectionState);

                ConnectionError error = ConnectionError.CONNECTION_FAILED;

                ReleaseConsumer consumer2 = new ReleaseConsumer(0, error);

                bleDevice.listenerRegistry.post(consumer2);
            }
            // Reached only when neither mismatch check above returned early.
            BleDevice.this.connecting = false;
        }

        @Override
        public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.i("BluzDeviceBle", "onDescriptorRead:" + descriptor);
        }

        @Override
        public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.d("BluzDeviceBle", "onDescriptorWrite() called with: gatt = [" + gatt + "], descriptor = [" + descriptor + "], status = [" + status + "]");
            // A successful write of the notification descriptor is the last setup step. The code
            // requests an MTU, pauses this callback thread for 500 ms, records the device through
            // handler message 1 and reports CONNECTED.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                String manufacturerStr = Build.MANUFACTURER;
                String modelStr = Build.MODEL;
                Log.v("BluzDeviceBle", "android.os.Build.MANUFACTURER: " + manufacturerStr + " " + modelStr);
                BleDevice bleDevice = BleDevice.this;
                if ("".equals(manufacturerStr)) {
                    bleDevice.writeQueue.mtuPending = true;
                    bleDevice.writeQueue.mtu = 20;
                } else if ("".equals(manufacturerStr) && "".equals(modelStr)) {
                    bleDevice.gatt.requestMtu(20);
                } else if ("".equals(manufacturerStr) && "".equals(modelStr)) {
                    bleDevice.gatt.requestMtu(20);
                } else {
                    // The result arrives in onMtuChanged, which changes the write slice size for
                    // the next queued item.
                    bleDevice.gatt.requestMtu(512);
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bleDevice.handler.sendEmptyMessage(1);
                bleDevice.setState(ConnectionState.CONNECTED);
            } else {
                WatchFaceHelper.logWarning("onDescriptorWrite received:", status, "BluzDeviceBle");
            }

        }

        @Override
        public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            String str = "gatt = [" + gatt + "" + mtu + "], status = [" + status + "]";
            Log.d("BluzDeviceBle", "onMtuChanged() called with: " + str);
            BleDevice bleDevice = BleDevice.this;
            // Falls back to 20 bytes on failure and uses mtu - 5 on success, so 247 gives 242. The
            // size is marked pending, and WriteQueue.sendNext applies it when the next item
            // starts, so an item already being written keeps its slice size.
            bleDevice.mtuSize = 20;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bleDevice.mtuSize = mtu - 5;
            }
            Log.v("BluzDeviceBle", "" + bleDevice.mtuSize);
            WriteQueue writeQueue = bleDevice.writeQueue;

            int size = bleDevice.mtuSize;
            writeQueue.mtuPending = true;
            writeQueue.mtu = size;
        }

        @Override
        public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BleDevice bleDevice = BleDevice.this;
            if (gatt != bleDevice.gatt) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                for (BluetoothGattService service : bleDevice.gatt.getServices()) {
                    Log.i("BluzDeviceBle", "service uuid:" + service.getUuid().toString());
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    if (service.getUuid().equals(BleDevice.serviceUuid)) {
                        for (BluetoothGattCharacteristic characteristic : characteristics) {
                            Log.i("BluzDeviceBle", "read characteristic uuid:" + characteristic.getUuid().toString());
                            if (characteristic.getUuid().equals(BleDevice.readUuid)) {
                                bleDevice.readCharacteristic = characteristic;
                            } else if (characteristic.getUuid().equals(BleDevice.writeUuid)) {
                                // Write type 1 is the platform's write-without-response type.
                                characteristic.setWriteType(1);
                                bleDevice.writeCharacteristic = characteristic;
                            }
                        }
                    }
                }

                // Notification setup needs both characteristics; if either is missing nothing more
                // happens and the state stays CONNECTING.
                if (bleDevice.readCharacteristic != null) {
                    if (bleDevice.writeCharacteristic != null) {
                        Log.i("BluzDeviceBle", "write fifo type:" + bleDevice.writeCharacteristic.getWriteType());
                        Log.i("BluzDeviceBle", "read fifo type:" + bleDevice.readCharacteristic.getWriteType());
                        Log.i("BluzDeviceBle", "write fifi property:" + bleDevice.writeCharacteristic.getProperties());
                        Log.i("BluzDeviceBle", "read fifo property:" + bleDevice.readCharacteristic.getProperties());
                        BluetoothGattCharacteristic characteristic1 = bleDevice.readCharacteristic;
                        BluetoothGatt gatt1 = bleDevice.gatt;
                        if (gatt1 != null) {
                            // setCharacteristicNotification only enables delivery on the phone.
                            // Writing ENABLE_NOTIFICATION_VALUE to the descriptor asks the device
                            // to send notifications, and that write completes in
                            // onDescriptorWrite.
                            if (!gatt1.setCharacteristicNotification(characteristic1, true)) {
                                Log.e("BluzDeviceBle", "----- Seting proper notification status for characteristic failed!");
                            }
                            BluetoothGattDescriptor descriptor = characteristic1.getDescriptor(BleDevice.notifyDescriptorUuid);
                            // Without that descriptor no descriptor write is issued here, so the
                            // step that reports CONNECTED is not triggered.
                            if (descriptor != null) {
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                bleDevice.gatt.writeDescriptor(descriptor);
                            }
                        }
                    }
                }
            } else {
                WatchFaceHelper.logWarning("onServicesDiscovered received: ", status, "BluzDeviceBle");
            }

        }
    };

    public interface DeviceResponseListener {
        void onPacketReceived(AckPacket result);
    }

    public interface ResponseListener {
        void onResponse(ResponsePacket packet);
    }
}
