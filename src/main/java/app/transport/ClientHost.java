/*
 * Holds the current RFCOMM client, null until one is built, and an event subscriber that is
 * registered with the bridge at construction.
 */
package app.transport;

import app.event.EventSubscriber;
import app.misc.DbBridge;

public final class ClientHost
{
	public RfcommClient client = null;
	public final EventSubscriber callbacks = new EventSubscriber();

	public ClientHost(final DbBridge manager)
	{
		manager.register(callbacks);
	}
}
