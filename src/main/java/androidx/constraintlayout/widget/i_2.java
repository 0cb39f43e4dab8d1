/*
 * Three static values shared across the app, plus static helpers. They enable or dim a view tree,
 * format times, find local day boundaries in epoch seconds and post work to the main thread
 * through MessageBus.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * App-global holder and small view/time helpers that R8 merged into this library package. A, B and
 * C are set once in AppApplication.onCreate.
 */
public final class i_2 {

    /** The application context. */
    public static Context A;
    /** The app's version name ("" when unknown). */
    public static String B = "";
    /** Whether the app is a debuggable build. */
    public static boolean C;

    private i_2() {
    }

    /** Enables or disables the view and every view inside it. */
    public static void C(View view, boolean enabled) {
        // Recurses depth-first: the parent is set before its children, and every descendant ends
        // with the same state.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                C(group.getChildAt(i), enabled);
            }
        }
    }

    /** Like C, and also dims the view while it is disabled. */
    public static void D(View view, boolean enabled) {
        C(view, enabled);
        // Alpha set on the parent also applies to how its children draw, so only the top view
        // needs 0.4 while disabled.
        view.setAlpha(enabled ? 1.0f : 0.4f);
    }

    /** Formats the time in milliseconds with the given SimpleDateFormat pattern. */
    public static String r(String pattern, long millis) {
        return MessageBus.formatTime(pattern, millis);
    }

    /** Local midnight, in seconds, of the day that holds the given time in seconds. */
    public static long t(long seconds) {
        Calendar calendar = Calendar.getInstance();
        // Seconds become milliseconds for Calendar. The time-of-day fields are then zeroed in the
        // device's default time zone.
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: in UTC, 90061 s (1 day, 1 h, 1 min, 1 s) gives 86400. The result shifts with
        // the device time zone.
        return calendar.getTimeInMillis() / 1000L;
    }

    /** The next local midnight, in seconds, after the day that holds the given time in seconds. */
    public static long u(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(t(seconds) * 1000L);
        // Adds one calendar day and not 86400 seconds, so on a daylight-saving change the day can
        // be 23 or 25 hours long and the result still falls on midnight.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() / 1000L;
    }

    /** Runs the task on the main thread. */
    public static void w(Runnable task) {
        MessageBus.post(task);
    }
}
