/*
 * Callbacks for connection state: two no-argument notifications and one error callback that
 * receives a ConnectionError.
 */
package app.messaging;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected();

    void onError(ConnectionError connectionError);
}
