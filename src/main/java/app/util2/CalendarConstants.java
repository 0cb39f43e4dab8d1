/*
 * Holds calendar provider URIs and app strings, computed once when the class is first used. The
 * static block reads strings through AppApplication.instance, so that instance must be set before
 * any field here is touched. The three sleep fields all come from the same sleep_remind resource,
 * and appName and appLabel both come from the app_name resource.
 */
package app.util2;

import android.net.Uri;
import android.provider.CalendarContract;

import com.zensatix.smart.AppApplication;
import com.yc.utesdk.R;

public final class CalendarConstants {
    public static final Uri calendarsUri;
    public static final Uri eventsUri;
    public static final Uri remindersUri;
    public static final String appName;
    public static final String supportEmail;
    public static final String exchangeAccountType;
    public static final String sleepRemindLabel;
    public static final String appLabel;
    public static final String sleepRemindHint;
    public static final String sleepRemindTip;
    public static final String defaultDuration;

    static {
        calendarsUri = CalendarContract.Calendars.CONTENT_URI;
        eventsUri = CalendarContract.Events.CONTENT_URI;
        remindersUri = CalendarContract.Reminders.CONTENT_URI;
        Uri instancesUri = CalendarContract.Instances.CONTENT_URI;
        // app_name comes from the imported com.yc.utesdk R class, while the sleep strings use
        // com.zensatix.smart.R.
        appName = AppApplication.instance.getString(R.string.app_name);
        supportEmail = "support@mail.example";
        exchangeAccountType = "com.android.exchange";
        sleepRemindLabel = AppApplication.instance.getString(com.zensatix.smart.R.string.sleep_remind);
        appLabel = AppApplication.instance.getString(R.string.app_name);
        sleepRemindHint = AppApplication.instance.getString(com.zensatix.smart.R.string.sleep_remind);
        sleepRemindTip = AppApplication.instance.getString(com.zensatix.smart.R.string.sleep_remind);
        defaultDuration = "700";
    }
}
