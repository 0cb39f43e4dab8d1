/*
 * Turns link callbacks into events posted on the host's subscriber, and tags each event with the
 * connection params given at construction.
 */
package app.transport;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionParams;
import app.bluetooth.ConnectionState;
import app.event.ConnectionStateEvent;
import app.event.ConnectionTimeoutEvent;
import app.event.EventSubscriber;

public final class ClientListener implements LinkStateListener
{
	public final ClientHost host;
	public final ConnectionParams device;

	public ClientListener(final ClientHost host, final ConnectionParams device)
	{
		this.host = host;
		this.device = device;
	}

	@Override
	public final void onStateChanged(final ConnectionState state)
	{
		// The subscriber is read from the host on each call; it is final there, so every event
		// goes to the same subscriber.
		final EventSubscriber callbacks = host.callbacks;

		// State changes go out with the device and the new state.
		callbacks.post(new ConnectionStateEvent(device, state));
	}

	/**
	 * Connection error listener.
	 */
	@Override
	public final void onError(final ConnectionError error)
	{
		final EventSubscriber callbacks = host.callbacks;

		// Every error, whatever its kind, goes out as a ConnectionTimeoutEvent that carries the
		// device params.
		callbacks.post(new ConnectionTimeoutEvent(device, error));
	}
}
