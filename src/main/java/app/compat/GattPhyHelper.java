/*
 * Static helpers that request a coded PHY, clear a decode's output config, register several of the
 * app's receivers and build three date formatters. Every receiver here is registered exported.
 * Each registration must be undone on the same context or activity that made it.
 */
package app.compat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;

import androidx.fragment.app.FragmentActivity;

import app.device.DefaultListener;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.FeedbackTypeActivity;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import receivers.BluetoothStateReceiver;

import java.time.format.DateTimeFormatter;

/**
 * Helper for BluetoothGatt
 */
public final class GattPhyHelper
{
	public static DateTimeFormatter createUsDateTimeFormatter() {
		return DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");
	}

	public static void setPreferredPhy4(final BluetoothGatt gatt)
	{
		// The coded PHY with S8 coding gives up data rate for range; ViewClusterHelper asks for
		// the S2 option instead.
		gatt.setPreferredPhy(BluetoothDevice.PHY_LE_CODED_MASK, BluetoothDevice.PHY_LE_CODED_MASK, BluetoothDevice.PHY_OPTION_S8);
	}

	public static void registerHeadsetReceiver(final Context context, final DefaultListener listener, final IntentFilter filter)
	{
		// The listener is passed as a receiver, so DefaultListener has to be a BroadcastReceiver
		// subtype for this to compile.
		context.registerReceiver(listener, filter, Context.RECEIVER_EXPORTED);
	}

	public static void registerAppReceiver(final Context context, final BluetoothStateReceiver receiver, final IntentFilter filter)
	{
		context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static void clearOutConfig(final BitmapFactory.Options options)
	{
		// outConfig is filled in by decoding; clearing it drops the value a previous decode
		// reported.
		options.outConfig = null;
	}

	public static void registerDeviceReceiver(final FragmentActivity frag, final MyDeviceFragment.BluetoothStateReceiver receiver, final IntentFilter filter)
	{
		// The registration is held by the activity passed in, so it has to be unregistered there.
		frag.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static void registerFeedbackReceiver(final BaseActivity activity, final FeedbackTypeActivity.FeedbackRecordReceiver receiver, final IntentFilter filter)
	{
		activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static DateTimeFormatter createChineseDateFormatter() {
		// Month and day are not padded, as in the other patterns that use the Chinese date
		// characters.
		return DateTimeFormatter.ofPattern("yyyy年M月d日");
	}

	public static DateTimeFormatter createDotDateFormatter() {
		return DateTimeFormatter.ofPattern("dd.MM.yyyy");
	}
}
