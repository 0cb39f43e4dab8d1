/*
 * Static helpers that hand a Runnable to the main thread through the application instance and
 * format epoch milliseconds as text; the class cannot be instantiated.
 */
package androidx.constraintlayout.widget;

import com.zensatix.smart.AppApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App helper that R8 moved into this library package: hands work to the main thread and formats
 * display times.
 */
public final class MessageBus {

    private MessageBus() {
    }

    /** Runs the task on the main thread: at once when called there, else queued on the main looper. */
    public static void post(Runnable task) {
        // Reads the static AppApplication.appInstance, so this throws NullPointerException if that
        // field is still null.
        AppApplication.appInstance.runOnMainThread(task);
    }

    /** Formats the time in milliseconds with the given SimpleDateFormat pattern in the default locale. */
    public static String formatTime(String pattern, long millis) {
        // A new SimpleDateFormat is made on every call, so no formatter is shared between threads.
        // Example: pattern HH:mm at 0 ms gives the local clock time at the epoch.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
