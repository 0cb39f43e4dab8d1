/*
 * Picks a backend from the channel number and drives an RFCOMM client through it: channel 0x01
 * builds a GaiaGattManager, and any other value builds a ClientHost. The connection methods cast
 * the delegate to ClientHost and read or replace its client, while getStatsCache and putEntry cast
 * it to GaiaGattManager. Calls must therefore match the channel given at construction. connect
 * builds the client on first use and reuses it afterwards, and disconnect drops it so the next
 * connect builds a new one.
 */
package app.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionParams;
import app.bluetooth.ConnectionState;
import app.bluetooth.GaiaTransport;
import app.gaia.GaiaGattManager;
import app.misc.DbBridge;
import app.transport2.GaiaPlugin;
import app.transport2.Transport;

public final class RfcommTransport implements LinkProvider
{
	/**
	 * Typed as Object because it holds one of two unrelated types, chosen by the channel.
	 */
	public final Object delegate;

	public RfcommTransport(final DbBridge bridge, final int channel)
	{
		// For example, channel 0x01 gives a GaiaGattManager, while 0x00 or 0x03 falls to the
		// default case and gives a ClientHost.
		switch (channel)
		{
			case 0x01:
			{
				delegate = new GaiaGattManager(bridge);

				break;
			}
			default:
			{
				delegate = new ClientHost(bridge);
			}
		}
	}

	@Override
	public final ConnectionParams getLink()
	{
		final ClientHost host = (ClientHost) delegate;
		final RfcommClient socket = host.client;

		// Null when no client has been built yet or when disconnect has dropped it.
		return (socket != null) ? socket.params : null;
	}

	@Override
	public final ConnectionError getResult()
	{
		final ClientHost host = (ClientHost) delegate;
		final RfcommClient socket = host.client;
		final ConnectionError result;

		// A connect attempt is made only when a client exists and is not connected; a connected
		// client, or no client at all, yields DEVICE_NOT_FOUND.
		if ((socket != null) && !socket.isConnected())
		{
			ConnectionError r;

			final RfcommClient client = host.client;
			final String address = client.params.address;
			final ConnectionState state;

			// The state is read while holding the client's monitor, so the check sees a value
			// written by another thread under that lock.
			synchronized (client)
			{
				state = client.state;
			}
			if (state == ConnectionState.CONNECTED)
			{
				r = ConnectionError.ALREADY_CONNECTED;

				Log.w("RfcommClient", "[connect] Client is already connected.");
			}
			else if (state == ConnectionState.CONNECTING)
			{
				// A connect that is already under way is not started again.
				r = ConnectionError.IN_PROGRESS;
			}
			else
			{
				// Reconnects to the device object stored in the client, not to one looked up by
				// address.
				final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

				r = client.connect(adapter, client.device);
			}
			result = r;
		}
		else
		{
			result = ConnectionError.DEVICE_NOT_FOUND;
		}
		return result;
	}

	public final ConnectionError connect(final Context context, final String address, final GaiaTransport transport)
	{
		final ClientHost host = (ClientHost) delegate;
		final ConnectionError result;
		final ConnectionParams params = new ConnectionParams(address, transport);

		// The client is built only once. A later call with a different address still connects to
		// the first client's address, because params2 is taken from the client.
		if (host.client == null)
		{
			host.client = new RfcommClient(params, transport.createDataAnalyser(), new ClientListener(host, params));
		}
		if (host.client == null)
		{
			result = ConnectionError.DEVICE_NOT_FOUND;

			Log.w("TransportManager", "[connect] client is null.");
		}
		else
		{
			final RfcommClient client = host.client;
			final ConnectionParams params2 = client.params;
			final ConnectionState state;

			synchronized (client)
			{
				state = client.state;
			}
			// Only CONNECTED stops the call here; a client in CONNECTING state is asked to connect
			// again.
			if (state == ConnectionState.CONNECTED)
			{
				result = ConnectionError.ALREADY_CONNECTED;

				Log.w("RfcommClient", "[connect] Client is already connected.");
			}
			else
			{
				final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

				if (adapter == null)
				{
					result = ConnectionError.NO_BLUETOOTH;

					Log.w("RfcommClient", "[connect] BluetoothAdapter is null.");
				}
				else
				{
					final String address2 = params2.address;
					// getRemoteDevice throws IllegalArgumentException when the address is
					// malformed.
					final BluetoothDevice device = adapter.getRemoteDevice(address2);

					result = client.connect(adapter, device);
				}
			}
		}
		return result;
	}

	public final Transport getStatsCache()
	{
		// Returns the manager's sender field, typed as Transport.
		return ((GaiaGattManager) delegate).sender;
	}

	public final boolean isConnected()
	{
		final ClientHost host = (ClientHost) delegate;
		final RfcommClient socket = host.client;

		return (socket != null) ? socket.isConnected() : false;
	}

	public final void putEntry(final GaiaPlugin plugin)
	{
		// A later plugin with the same vendor (and feature, for GAIA v3) replaces the earlier one.
		final GaiaGattManager manager = (GaiaGattManager) delegate;

		manager.callbacks.register(plugin);
	}

	public final void disconnect()
	{
		final ClientHost host = (ClientHost) delegate;
		final RfcommClient socket = host.client;

		if (socket != null)
		{
			// The client is disconnected before the reference is cleared, so the next connect
			// builds a fresh client with new params.
			socket.disconnect();
			host.client = null;
		}
	}
}
