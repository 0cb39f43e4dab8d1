/*
 * Static helpers that clear the preferred color space on bitmap decode options and build two date
 * formatters with fixed patterns.
 */
package app.compat;

import android.graphics.BitmapFactory;

import java.time.format.DateTimeFormatter;

/**
 * Helper for BitmapFactory.Options
 */
public final class BitmapHelper
{
	/**
	 * The single-letter M, d, H, m and s fields are not padded, so a value under ten prints as one
	 * digit.
	 */
	public static DateTimeFormatter createChineseTimeFormatter() {
		return DateTimeFormatter.ofPattern("yyyy年M月d日 H时m分s秒");
	}

	public static void clearPreferredColorSpace(final BitmapFactory.Options options)
	{
		options.inPreferredColorSpace = null;
	}

	public static DateTimeFormatter createUsDateFormatter() {
		return DateTimeFormatter.ofPattern("MM/dd/yyyy");
	}
}
