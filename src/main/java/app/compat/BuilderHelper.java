/*
 * Static pass-throughs that set a service solicitation UUID on a BLE scan filter builder and
 * mandatory system gesture insets on a window insets builder.
 */
package app.compat;

import android.bluetooth.le.ScanFilter;
import android.graphics.Insets;
import android.os.ParcelUuid;
import android.view.WindowInsets;

public final class BuilderHelper
{
	public static void setServiceSolicitationUuidCompat(final ScanFilter.Builder builder, final ParcelUuid uuid)
	{
		builder.setServiceSolicitationUuid(uuid);
	}

	public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets)
	{
		builder.setMandatorySystemGestureInsets(insets);
	}
}
