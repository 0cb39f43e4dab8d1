/*
 * Static helpers that forward to framework calls. They build fixed-pattern date formatters,
 * register receivers with an explicit export flag, request a 2M PHY on a GATT link, clear a
 * decode's output color space, clip out areas on a canvas and reset a seek bar minimum. No method
 * keeps state; the caller owns every object passed in and any later unregistering.
 */
package app.compat;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.zensatix.smart.ui.fragment.FindTabFragment;
import receivers.PhoneStateReceiver;

import java.time.format.DateTimeFormatter;

/**
 * Helper for Canvas
 */
public final class CanvasHelper
{
	public static DateTimeFormatter createSlashDayFormatter() {
		return DateTimeFormatter.ofPattern("dd/MM/yyyy");
	}

	public static DateTimeFormatter createKoreanDateTimeFormatter() {
		return DateTimeFormatter.ofPattern("yyyy년M월d일 HH:mm:ss");
	}

	/**
	 * RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver, unlike the
	 * NOT_EXPORTED flag used for the find tab receiver below.
	 */
	public static void registerActivityReceiver(final Activity activity, final BroadcastReceiver receiver, final IntentFilter filter)
	{
		activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static void setPreferredPhy2(final BluetoothGatt gatt)
	{
		// Asks for LE 2M on both transmit and receive with no coding preference; this is only a
		// request, and the PHY in use is reported through the GATT callback.
		gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
	}

	public static void registerClientReceiver(final Context context, final BroadcastReceiver receiver, final IntentFilter filter)
	{
		context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static void registerStateReceiver(final Context context, final PhoneStateReceiver recv, final IntentFilter filter)
	{
		context.registerReceiver(recv, filter, Context.RECEIVER_EXPORTED);
	}

	public static void clearOutColorSpace(final BitmapFactory.Options options)
	{
		options.outColorSpace = null;
	}

	/**
	 * Removes the path's area from the current clip, so later drawing on this canvas skips it.
	 */
	public static void clipOutPath(final Canvas canvas, final Path path)
	{
		canvas.clipOutPath(path);
	}

	public static void clipOutRect(final Canvas canvas, final RectF rect)
	{
		canvas.clipOutRect(rect);
	}

	/**
	 * Sets the lower bound back to zero, so progress values count from zero again.
	 */
	public static void resetSeekBarMin(final SeekBar bar)
	{
		bar.setMin(0);
	}

	public static void registerFindTabReceiver(final FragmentActivity frag, final FindTabFragment.FindTabReceiver receiver, final IntentFilter filter)
	{
		// Not exported, so only this app's broadcasts are delivered.
		frag.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}
}
