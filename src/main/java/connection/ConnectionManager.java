/*
 * Listens for connection state and errors on the DbBridge it subscribes to in its constructor.
 * When the link reports CONNECTION_LOST while Bluetooth is on, it schedules link.getResult on the
 * TaskManager after the delay. attempts counts tries since the last CONNECTED, and reconnectTask
 * holds the one pending try.
 */
package connection;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.callback.ConnectionListener;
import app.gaia.TaskManager;
import app.misc.DbBridge;
import app.transport.RfcommTransport;

/**
 * Reconnects the classic GAIA link when it is lost: up to MAX_ATTEMPTS tries, RECONNECT_DELAY_MS
 * apart; a new connection or a deliberate disconnect ends the attempts.
 */
public final class ConnectionManager implements ConnectionListener {
    public static final int MAX_ATTEMPTS = 3;
    public static final long RECONNECT_DELAY_MS = 3000L;
    public final TaskManager taskManager;
    public final RfcommTransport link;
    public final BluetoothAdapter adapter;
    /**
     * Three losses in a row schedule tries 1, 2 and 3. A fourth loss, with attempts at 3, gives up
     * and resets the counter to 0, so a later loss starts a fresh round.
     */
    public int attempts = 0;
    public Runnable reconnectTask;

    public ConnectionManager(TaskManager taskManager, DbBridge publicationManager, RfcommTransport link, BluetoothAdapter adapter) {
        this.taskManager = taskManager;
        this.link = link;
        this.adapter = adapter;
        publicationManager.subscribe(this);
    }

    @Override
    public void onConnectionState(ConnectionState state) {
        if (state == ConnectionState.CONNECTED) {
            attempts = 0;
            cancelReconnect();
        }
    }

    @Override
    public void onError(ConnectionError error) {
        // Other errors, and a missing or disabled adapter, leave the counter and any pending try
        // untouched.
        if (error != ConnectionError.CONNECTION_LOST || adapter == null || !adapter.isEnabled()) {
            return;
        }
        if (attempts >= MAX_ATTEMPTS) {
            Log.w("ConnectionManager", "[onError] giving up after " + attempts + " attempts");
            attempts = 0;
            return;
        }
        attempts++;
        // Cancelling first keeps a single queued try when losses arrive faster than the delay.
        cancelReconnect();
        reconnectTask = () -> {
            // Cleared before reconnecting, so a cancelReconnect during or after the run finds
            // nothing to cancel.
            reconnectTask = null;
            // getResult reconnects the client the link already has.
            ConnectionError result = link.getResult();
            Log.i("ConnectionManager", "[reconnect] attempt " + attempts + ": " + result);
        };
        taskManager.schedule(reconnectTask, RECONNECT_DELAY_MS);
    }

    public void cancelReconnect() {
        Runnable task = reconnectTask;
        if (task != null) {
            taskManager.cancel(task);
            reconnectTask = null;
        }
    }
}
