/*
 * Static helpers that open a GATT link over LE on the 1M PHY, request the 1M PHY, and build two
 * timestamp formatters.
 */
package app.compat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import java.time.format.DateTimeFormatter;

/**
 * Helper for BluetoothGatt
 */
public final class GattHelper
{
	public static BluetoothGatt connectGatt(final BluetoothDevice device, final Context context, final BluetoothGattCallback callback)
	{
		// Passing false for autoConnect makes a direct connection attempt. TRANSPORT_LE forces LE
		// on dual-mode devices, and the outcome arrives through the callback.
		return device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
	}

	public static DateTimeFormatter createTimestampFormatter() {
		return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	}

	public static void setPreferredPhy(final BluetoothGatt gatt)
	{
		// Same request as the 2M helper, but for 1M in both directions.
		gatt.setPreferredPhy(BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
	}

	public static DateTimeFormatter createDayFormatter() {
		return DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
	}
}
