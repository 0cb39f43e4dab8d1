/*
 * Static setters for a configuration's color mode and a decode options' preferred color space,
 * plus two date formatters with fixed patterns.
 */
package app.compat;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.time.format.DateTimeFormatter;

/**
 * Helper for Configuration
 */
public final class ColorHelper
{
	public static DateTimeFormatter createChineseDateTimeFormatter() {
		return DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm:ss");
	}

	public static void setColorMode(final Configuration config, final int colorMode)
	{
		// colorMode packs wide-gamut and HDR bits into one int; the value is written as given,
		// with no masking.
		config.colorMode = colorMode;
	}

	public static void setPreferredColorSpace(final BitmapFactory.Options options, final ColorSpace space)
	{
		options.inPreferredColorSpace = space;
	}

	public static DateTimeFormatter createSlashDateFormatter() {
		return DateTimeFormatter.ofPattern("yyyy/MM/dd");
	}
}
