/*
 * Stand-in for the Android Bluetooth RFCOMM socket (BluetoothDevice.createRfcommSocketToServiceRecord
 * + BluetoothSocket.connect/getInputStream/getOutputStream/close), which has no peer on this host:
 * an in-memory socket whose far end is a SimulatedAudioDevice, the earbuds' GAIA service. What the device
 * sends arrives after a link round trip (ROUND_TRIP_MS), in order, as over a real RFCOMM link. When the device restarts,
 * the link drops and the phone's headset profile reports it disconnected, then connected once it is back.
 */
package com.zensatix.stubdevice.gaia;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.zensatix.smart.AppApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SimulatedSocket {
    private static final byte[] CLOSED = new byte[0];
    private static final long ROUND_TRIP_MS = 60;
    private static final ScheduledExecutorService AIR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "simulated-rfcomm-air");
        t.setDaemon(true);
        return t;
    });
    private final SimulatedAudioDevice device;
    private final BluetoothDevice remote;
    private final LinkedBlockingQueue<byte[]> incoming = new LinkedBlockingQueue<>();
    private volatile boolean closed;

    private SimulatedSocket(SimulatedAudioDevice device, BluetoothDevice remote) {
        this.device = device;
        this.remote = remote;
    }

    /** Connects to the simulated device of this address (the earbuds unless one was registered). */
    public static SimulatedSocket open(BluetoothDevice device, UUID serviceUuid) throws IOException {
        // serviceUuid is ignored, and the link is made here at once; on Android the UUID picks the
        // service record looked up over SDP, and the link is made only by BluetoothSocket.connect.
        SimulatedAudioDevice peer = SimulatedAudioDevice.forAddress(device.getAddress(), true);
        if (peer == null || !peer.powered) {
            throw new IOException("connect failed: no GAIA service at " + device.getAddress());
        }
        SimulatedSocket socket = new SimulatedSocket(peer, device);
        peer.attach(socket::deliver, socket::restart);
        return socket;
    }

    void deliver(byte[] bytes) {
        AIR.schedule(() -> {
            if (!closed) {
                incoming.add(bytes);
            }
        }, ROUND_TRIP_MS, TimeUnit.MILLISECONDS);
    }

    /** The device restarts: after what it sent, the link drops; the headset profile follows, and is back after millis. */
    void restart(long millis) {
        AIR.schedule(() -> {
            incoming.add(CLOSED);
            headsetState(BluetoothProfile.STATE_DISCONNECTED);
        }, ROUND_TRIP_MS, TimeUnit.MILLISECONDS);
        AIR.schedule(() -> headsetState(BluetoothProfile.STATE_CONNECTED), ROUND_TRIP_MS + millis, TimeUnit.MILLISECONDS);
    }

    private void headsetState(int state) {
        AppApplication.instance.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state).putExtra(BluetoothDevice.EXTRA_DEVICE, remote));
    }

    /**
     * Each call returns a new stream with its own buffer, unlike Android's BluetoothSocket, which
     * always returns the same stream.
     */
    public InputStream getInputStream() {
        return new InputStream() {
            private byte[] current = new byte[0];
            private int position;

            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                while (position >= current.length) {
                    try {
                        current = incoming.take();
                    } catch (InterruptedException e) {
                        throw new IOException("interrupted");
                    }
                    position = 0;
                    // A dropped or closed link ends the stream with -1, and CLOSED is put back so
                    // later reads end the same way; Android's BluetoothSocket stream throws an
                    // IOException here instead.
                    if (current == CLOSED) {
                        current = new byte[0];
                        incoming.add(CLOSED);
                        return -1;
                    }
                }
                int count = Math.min(length, current.length - position);
                System.arraycopy(current, position, buffer, offset, count);
                position += count;
                return count;
            }
        };
    }

    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] buffer, int offset, int length) throws IOException {
                if (closed) {
                    throw new IOException("socket closed");
                }
                byte[] bytes = new byte[length];
                System.arraycopy(buffer, offset, bytes, 0, length);
                device.receiveStream(bytes);
            }
        };
    }

    public void close() throws IOException {
        closed = true;
        device.detach();
        incoming.add(CLOSED);
    }
}
