package app.callback;

import app.event.EventKey;
import app.event.EventPayload;
import app.gaia.TransportRef;

/**
 * Interface definition for a callback that is invoked when receiving a notification for a
 * status or time update about a relayed transport.
 */
public interface TransportInfoListener extends EventPayload
{
	/**
	 * Notifies about a transport status update.
	 *
	 * @param ref Reference of the relayed transport.
	 * @param status Updated status value.
	 */
	default void onTransportStatus(final TransportRef ref, final int status) {}

	/**
	 * Notifies about a update of the time since connection.
	 * @param time Time.
	 */
	default void onTransportTime(final long time) {}

	/**
	 * Notifies about a received parsed TRANSPORT information.
	 *
	 * @param info Parsed received information (models object depending on the received command).
	 */
	 void onTransportInfo(Object info);

	/**
	 * Only onTransportInfo must be implemented. Status and time updates do nothing by default. All
	 * three share the TRANSPORT_INFORMATION key.
	 */
	@Override
	default EventKey key() { return EventKey.TRANSPORT_INFORMATION; }
}
