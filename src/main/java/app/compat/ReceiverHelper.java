/*
 * Static helpers that change one scan setting, register a fragment's message receiver as exported,
 * and build three date formatters with fixed patterns.
 */
package app.compat;

import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import com.zensatix.smart.ui.fragment.MyFragment;

import java.time.format.DateTimeFormatter;

public final class ReceiverHelper
{
	public static DateTimeFormatter createSlashTimestampFormatter() {
		return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
	}

	public static void setLegacyScan(final ScanSettings.Builder builder)
	{
		// Passing false turns legacy-only scanning off, so extended advertisements can be reported
		// as well.
		builder.setLegacy(false);
	}

	public static void registerFragmentReceiver(final FragmentActivity frag, final MyFragment.MessageReceiver receiver, final IntentFilter filter)
	{
		// The exported flag lets broadcasts from outside the app reach this message receiver.
		frag.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static DateTimeFormatter createDashDateFormatter() {
		return DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
	}

	public static DateTimeFormatter createKoreanDateFormatter() {
		return DateTimeFormatter.ofPattern("yyyy년M월d일");
	}
}
