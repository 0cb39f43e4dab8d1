/*
 * Static helpers that set a view's autofill importance and build an ISO-style date-time formatter
 * and a compact date formatter.
 */
package app.compat;

import android.view.View;

import java.time.format.DateTimeFormatter;

/**
 * Helper for View
 */
public final class ViewHelper
{
	public static DateTimeFormatter createIsoDateTimeFormatter() {
		// The quoted T prints literally, and no zone or fraction of a second is printed.
		return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	}

	public static void setImportantForAutofillCompat(final int autoFill, final View view)
	{
		view.setImportantForAutofill(autoFill);
	}

	public static DateTimeFormatter createCompactDateFormatter() {
		return DateTimeFormatter.ofPattern("yyyyMMdd");
	}
}
