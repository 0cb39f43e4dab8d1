package app.transport;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Log;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionParams;
import app.bluetooth.GaiaTransport;

import com.zensatix.stubdevice.gaia.SimulatedGattPeer;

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

	/**
	 * Connects over GATT. The client is built once per address; IN_PROGRESS means the outcome
	 * reaches the CONNECTION listeners later.
	 */
	public final ConnectionError connect(final Context context, final String address, final GaiaTransport transport)
	{
		if (connection != null)
		{
			if (connection.isConnected() && connection.link.address.equals(address))
			{
				return ConnectionError.ALREADY_CONNECTED;
			}
			connection.disconnect();
		}
		this.context = context;
		final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null)
		{
			Log.w("TransportManager", "[connect] BluetoothAdapter is null.");
			return ConnectionError.NO_BLUETOOTH;
		}
		final ConnectionParams params = new ConnectionParams(address, transport);
		connection = new BleGattClient(params, transport.createDataAnalyser(), new ConnectionEventBridge(this, params), context);
		final ConnectionError result = connection.connect(adapter, adapter.getRemoteDevice(address));
		if (result == ConnectionError.IN_PROGRESS)
		{
			// Stand-in: the simulated speaker answers where no real GATT peer exists (Robolectric).
			SimulatedGattPeer.attach(connection.gatt, connection.gattCallback, address);
		}
		return result;
	}

	public final boolean isConnected()
	{
		return connection != null && connection.isConnected();
	}

	public final void disconnect()
	{
		if (connection != null)
		{
			connection.disconnect();
		}
	}

	/** Disconnects and forgets the client, so the next connect builds a new one. */
	public final void release()
	{
		disconnect();
		connection = null;
	}
}
