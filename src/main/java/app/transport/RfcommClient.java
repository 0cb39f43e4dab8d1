/*
 * Owns one socket per connect call, moving through CONNECTING, CONNECTED, DISCONNECTING and
 * DISCONNECTED and reporting every change to the listener. connect returns at once and opens the
 * socket on a daemon thread, which then stays in a read loop that passes each received chunk to
 * the analyser. write sends on the caller's thread through the stored output stream, and
 * disconnect closes the socket and clears the stream. State changes go through the synchronized
 * setState, so the reader thread and the callers share one consistent state.
 */
package app.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.zensatix.stubdevice.gaia.SimulatedSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import app.analyser.DataAnalyser;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionParams;
import app.bluetooth.ConnectionState;
import app.gaia2.GaiaClientService;

/**
 * The RFCOMM client of the earbuds: opens the socket to the device's GAIA service, reads its
 * bytes on a thread of its own for the analyser, and writes the frames it is given.
 */
public final class RfcommClient {
    private static final String TAG = "RfcommClient";
    public final ConnectionParams params;
    public final DataAnalyser analyser;
    public final LinkStateListener listener;
    public BluetoothDevice device;
    /**
     * Starts as DISCONNECTED; only the reader thread sets CONNECTED, once the socket has opened.
     */
    public ConnectionState state = ConnectionState.DISCONNECTED;
    public SimulatedSocket socket;
    public OutputStream output;

    public RfcommClient(ConnectionParams params, DataAnalyser analyser, LinkStateListener listener) {
        this.params = params;
        this.analyser = analyser;
        this.listener = listener;
    }

    public synchronized boolean isConnected() {
        return state == ConnectionState.CONNECTED;
    }

    public synchronized void setState(ConnectionState state) {
        this.state = state;
        // The listener runs under this object's lock, on whichever thread changed the state.
        listener.onStateChanged(state);
    }

    /** Starts connecting; the outcome reaches the listener. */
    public ConnectionError connect(BluetoothAdapter adapter, BluetoothDevice device) {
        if (device == null) {
            Log.w(TAG, "[connect] Device is null.");
            return ConnectionError.DEVICE_NOT_FOUND;
        }
        this.device = device;
        setState(ConnectionState.CONNECTING);
        // The thread is named after the device address, and as a daemon it does not keep the
        // process alive.
        Thread thread = new Thread(this::run, "RfcommClient-" + params.address);
        thread.setDaemon(true);
        thread.start();
        // IN_PROGRESS only means the attempt has started; success arrives later as CONNECTED
        // through the listener.
        return ConnectionError.IN_PROGRESS;
    }

    private void run() {
        InputStream input;
        SimulatedSocket opened;
        try {
            opened = SimulatedSocket.open(device, params.transport.uuidService.uuid);
            socket = opened;
            input = opened.getInputStream();
            output = opened.getOutputStream();
        } catch (IOException e) {
            Log.w(TAG, "[connect] connection failed: " + e.getMessage());
            // When opening fails, the listener sees DISCONNECTED first and then CONNECTION_FAILED.
            setState(ConnectionState.DISCONNECTED);
            listener.onError(ConnectionError.CONNECTION_FAILED);
            return;
        }
        synchronized (this) {
            if (state != ConnectionState.CONNECTING) {
                // disconnect was called while the socket was being opened.
                closeQuietly(opened);
                socket = null;
                output = null;
                return;
            }
            setState(ConnectionState.CONNECTED);
        }
        // Each chunk is copied to its exact length, so the analyser gets a fresh array while the
        // buffer is reused: a 7-byte read passes a 7-element array.
        byte[] buffer = new byte[1024];
        try {
            int read;
            // read returns -1 at the end of the stream, and an IOException also ends the loop.
            while ((read = input.read(buffer)) >= 0) {
                if (read > 0) {
                    analyser.onDataReceived(GaiaClientService.getTaskManager(), Arrays.copyOf(buffer, read));
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "[read] " + e.getMessage());
        }
        // Still being CONNECTED here means no disconnect was started, so the cleanup and the
        // CONNECTION_LOST report fall to this thread.
        if (isConnected()) {
            // The device went away without disconnect being called.
            closeQuietly(opened);
            socket = null;
            output = null;
            setState(ConnectionState.DISCONNECTED);
            listener.onError(ConnectionError.CONNECTION_LOST);
        }
    }

    /** Writes a frame; false when the link is down or the write fails. */
    public boolean write(byte[] data) {
        // Reading output once into a local keeps a concurrent disconnect from clearing it between
        // the check and the write.
        OutputStream stream = output;
        if (!isConnected() || stream == null) {
            return false;
        }
        try {
            stream.write(data);
            stream.flush();
            return true;
        } catch (IOException e) {
            Log.w(TAG, "[write] " + e.getMessage());
            return false;
        }
    }

    private void closeQuietly(SimulatedSocket toClose) {
        try {
            toClose.close();
        } catch (IOException e) {
            Log.w(TAG, "[close] " + e.getMessage());
        }
    }

    public void disconnect() {
        // A repeated call, or a call before any connect, does nothing.
        if (state == ConnectionState.DISCONNECTED) {
            return;
        }
        // Setting DISCONNECTING before the close makes both the connecting step and the reader
        // loop skip their own cleanup and error reports.
        setState(ConnectionState.DISCONNECTING);
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "[disconnect] " + e.getMessage());
        }
        socket = null;
        output = null;
        setState(ConnectionState.DISCONNECTED);
    }
}
