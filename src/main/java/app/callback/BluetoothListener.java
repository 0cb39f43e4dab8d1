package app.callback;

import app.event.EventKey;
import app.event.EventPayload;

/**
 * Interface definition for a callback to be invoked when the Bluetooth adapter is enabled or disabled.
 */
public interface BluetoothListener extends EventPayload
{
	/**
	 * Callback for when Bluetooth has been enabled.
	 */
	 void onEnable();

	/**
	 * Callback for when Bluetooth has been disabled.
	 */
	 void onDisable();

	/**
	 * Every implementer is keyed under BLUETOOTH unless it overrides this.
	 */
	@Override
	default EventKey key() { return EventKey.BLUETOOTH; }
}
