/*
 * Sends a firmware image from otaFile to the device through bleDevice as command 10 packets, each
 * a type byte followed by tag-length-value fields. workerRunnable waits up to 10 seconds for the
 * device to acknowledge the start type, cancels scheduledTask, then reads up to BLOCK_SIZE bytes
 * at a time. It wraps each block with its 4-byte big-endian offset, writes it through the
 * PacketWriter and waits for a data acknowledgement before reading the next block. After the last
 * block it sends an end packet. onResponse hands each acknowledgement to awaitAck by storing its
 * type and status and releasing the acks semaphore, and timeoutTask stops the transfer and tells
 * notifyListener.
 */
package ota;

// Stand-in for the OE10 headset's OTA client (the maker's OTA library over the custom BLE protocol;
// not in the sources). It sends a firmware image through BleDevice as OTA packets (command 10:
// a type byte, then tag-length-value fields): 1 start (version, header), 2 data blocks, 3 end; the
// device acknowledges each one. Progress goes to listener; a start that the device does not
// acknowledge in time ends in notifyListener (the app's failure path).

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.ble.task.BleDevice;
import packet.ResponsePacket;
import transfer.OtaTransport;
import transfer.PacketWriter;
import transfer.TransferState;
import transfer.TransferTask;
import transfer.WriterCallback;

public final class DfuClient implements BleDevice.ResponseListener {
    public static final String TAG = "OTAManager";
    public static final int OTA_COMMAND = 10;
    public static final int PACKET_START = 1, PACKET_DATA = 2, PACKET_END = 3;
    public static final int TAG_DATA = 6, TAG_OFFSET = 5;
    /** Image bytes per data packet (a frame carries at most 255 payload bytes). */
    public static final int BLOCK_SIZE = 192;
    public static final int ERROR_TIMEOUT = 1, ERROR_IO = 2, ERROR_REJECTED = 3;

    public final BleDevice bleDevice;
    public TransferTask.SimpleCallback notifyListener;
    public OtaListener listener;
    public long fileLength;
    public RandomAccessFile otaFile;
    public final Object transport = new OtaTransport();
    public volatile boolean running;
    public Thread workerThread;
    public int state;
    public final byte[] headerBytes = new byte[16];
    public String fwVersion;
    public final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    public RunnableScheduledFuture scheduledTask;
    private final Semaphore acks = new Semaphore(0);
    private volatile int lastAckType = -1;
    private volatile int lastAckStatus;

    /** Told of the progress of a transfer. */
    public interface OtaListener {
        void onProgress(int percent);

        void onFinished();

        void onError(int code);
    }

    public DfuClient(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
        bleDevice.registerResponseListener(this);
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The start was not acknowledged in time: the transfer stops and notifyListener is told. */
    public final Runnable timeoutTask = () -> {
        Log.w(TAG, "start not acknowledged");
        running = false;
        acks.release();
        TransferTask.SimpleCallback callback = notifyListener;
        if (callback != null) {
            callback.onComplete();
        }
    };

    /** Sends the image once the device has acknowledged the start packet. */
    public final Runnable workerRunnable = () -> {
        OtaTransport otaTransport = (OtaTransport) transport;
        try {
            if (!awaitAck(PACKET_START, 10_000)) {
                return;
            }
            if (scheduledTask != null) {
                scheduledTask.cancel(false);
            }
            TransferState transferState = otaTransport.state;
            transferState.total = fileLength;
            transferState.started = true;
            PacketWriter writer = otaTransport.writer != null ? otaTransport.writer : new PacketWriter(new WriterCallback(otaTransport));
            writer.enabled = true;
            byte[] block = new byte[BLOCK_SIZE];
            long offset = 0;
            int lastPercent = -1;
            while (running && offset < fileLength) {
                otaFile.seek(offset);
                int n = otaFile.read(block, 0, (int) Math.min(BLOCK_SIZE, fileLength - offset));
                if (n <= 0) {
                    break;
                }
                byte[] data = new byte[n];
                System.arraycopy(block, 0, data, 0, n);
                byte[] offsetBytes = {(byte) (offset >> 24), (byte) (offset >> 16), (byte) (offset >> 8), (byte) offset};
                byte[] packet = buildPacket(java.util.Arrays.asList(buildTlv(offsetBytes, TAG_OFFSET, 4), buildTlv(data, TAG_DATA, n)), PACKET_DATA);
                writer.write(packet, n, this::send);
                if (!awaitAck(PACKET_DATA, 5_000)) {
                    return;
                }
                offset += n;
                int percent = (int) (offset * 100 / fileLength);
                if (percent != lastPercent && listener != null) {
                    lastPercent = percent;
                    listener.onProgress(percent);
                }
            }
            if (!running) {
                return;
            }
            send(buildPacket(java.util.Collections.emptyList(), PACKET_END));
            if (!awaitAck(PACKET_END, 5_000)) {
                return;
            }
            transferState.finished = true;
            setState(4);
            if (listener != null) {
                listener.onFinished();
            }
        } catch (IOException e) {
            Log.w(TAG, "image read failed", e);
            if (listener != null) {
                listener.onError(ERROR_IO);
            }
        } finally {
            running = false;
            try {
                if (otaFile != null) {
                    otaFile.close();
                }
            } catch (IOException ignored) {
            }
        }
    };

    private boolean awaitAck(int type, long timeoutMillis) {
        try {
            while (running) {
                if (!acks.tryAcquire(timeoutMillis, TimeUnit.MILLISECONDS)) {
                    if (type != PACKET_START && listener != null) {
                        listener.onError(ERROR_TIMEOUT);
                    }
                    return false;
                }
                if (lastAckType == type) {
                    if (lastAckStatus != 0 && listener != null) {
                        listener.onError(ERROR_REJECTED);
                        return false;
                    }
                    return lastAckStatus == 0;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return false;
    }

    @Override
    public void onResponse(ResponsePacket responsePacket) {
        if (responsePacket.header.command != OTA_COMMAND || responsePacket.payload.length < 2) {
            return;
        }
        lastAckType = responsePacket.payload[0];
        lastAckStatus = responsePacket.payload[1];
        acks.release();
    }

    public void send(byte[] packet) {
        bleDevice.sendCommandWithData(OTA_COMMAND, packet);
    }

    public static byte[] buildTlv(byte[] data, int tag, int length) {
        byte[] tlv = new byte[length + 2];
        tlv[0] = (byte) tag;
        tlv[1] = (byte) length;
        System.arraycopy(data, 0, tlv, 2, Math.min(length, data.length));
        return tlv;
    }

    public static byte[] buildPacket(List<byte[]> tlvs, int type) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        for (byte[] tlv : tlvs) {
            out.write(tlv, 0, tlv.length);
        }
        return out.toByteArray();
    }
}
