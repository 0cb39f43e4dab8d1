/*
 * Static helpers that set a view's next keyboard-navigation cluster, request an LE coded PHY with
 * S2 coding, register two receivers as exported, and build two date formatters.
 */
package app.compat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.HeadsetSetActivity;

import java.time.format.DateTimeFormatter;

/**
 * Helper for View
 */
public final class ViewClusterHelper
{
	public static DateTimeFormatter createSlashDateTimeFormatter() {
		return DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
	}

	public static void setNextClusterForwardId(final int nextId, final View view)
	{
		// The arguments come id first and view second; the id names the view that focus moves to
		// on forward cluster navigation.
		view.setNextClusterForwardId(nextId);
	}

	public static void setPreferredPhy1(final BluetoothGatt gatt)
	{
		// S2 coding keeps more data rate than S8, with less range; both directions ask for the
		// coded PHY.
		gatt.setPreferredPhy(BluetoothDevice.PHY_LE_CODED_MASK, BluetoothDevice.PHY_LE_CODED_MASK, BluetoothDevice.PHY_OPTION_S2);
	}

	public static void registerReceiver(final Context context, final BroadcastReceiver receiver, final IntentFilter filter)
	{
		// Takes any BroadcastReceiver, so it serves callers that have no dedicated helper.
		context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static void registerSetReceiver(final BaseActivity activity, final HeadsetSetActivity.StateReceiver receiver, final IntentFilter filter)
	{
		// The state receiver is registered exported on the activity passed in.
		activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static DateTimeFormatter createDashDayFormatter() {
		return DateTimeFormatter.ofPattern("dd-MM-yyyy");
	}
}
