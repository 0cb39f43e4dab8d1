package app.callback;

import app.event.EventKey;
import app.event.EventPayload;
import app.gaia.GaiaCommand;
import app.gaia.GaiaPayload;

/**
 * Interface definition for a callback that is invoked when a GAIA command is received.
 */
public interface DeviceInfoListener extends EventPayload
{
	/**
	 * Notifies about a received GAIA command.
	 *
	 * @param command GAIA command sent by the device.
	 * @param payload Payload enclosed inside the packet.
	 */
	 void onInfoReceived(GaiaCommand command, GaiaPayload payload);

	/**
	 * Notifies about a received parsed information.
	 *
	 * @param command Received GAIA command that was successfully parsed.
	 * @param info Parsed received information (models object depending on the received command).
	 */
	 void onInfoUpdated(GaiaCommand command, Object info);

	/**
	 * Raw and parsed notifications both come under DEVICE_INFORMATION, so one implementer handles
	 * both kinds.
	 */
	@Override
	default EventKey key() { return EventKey.DEVICE_INFORMATION; }
}
