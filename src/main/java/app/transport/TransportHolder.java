package app.transport;

import android.content.Context;

import app.event.EventSubscriber;
import app.misc.DbBridge;

/**
 * Holds a context and a subscriber that is registered with the bridge when the holder is built.
 */
public final class TransportHolder
{
	public BleGattClient connection = null;
	public Context context = null;
	public final EventSubscriber callbacks = new EventSubscriber();

	public TransportHolder(final Context context, final DbBridge manager)
	{
		// Each new holder adds one more registration to the bridge.
		manager.register(callbacks);

		this.context = context;
	}
}
