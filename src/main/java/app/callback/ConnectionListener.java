package app.callback;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.event.EventKey;
import app.event.EventPayload;

/**
 * Interface definition for a callback to be invoked when the connection state is updated.
 */
public interface ConnectionListener extends EventPayload
{
	/**
	 * Callback for when the connection state is updated.
	 *
	 * @param state State of the connection to the device.
	 */
	 void onConnectionState(ConnectionState state);

	/**
	 * Callback for when an error occurs with the connection.
	 *
	 * @param error Error.
	 */
	 void onError(ConnectionError error);

	/**
	 * Both state and error callbacks of an implementer share the CONNECTION key.
	 */
	@Override
	default EventKey key() { return EventKey.CONNECTION; }
}
