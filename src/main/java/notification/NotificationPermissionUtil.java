/*
 * Reports whether any enabled notification listener belongs to this app's package, writing the
 * result to a log file.
 */
package notification;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import app.logging.LogFormatter;

public final class NotificationPermissionUtil {
    public static boolean isNotificationListenerEnabled(final Context context) {
        String packageName = context.getPackageName();
        // The setting holds flattened component names separated by colons.
        String flatString = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flatString)) {
            String[] names = flatString.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that cannot be parsed yield null and are skipped.
                ComponentName cn = ComponentName.unflattenFromString(names[i]);
                // Only the package is compared, so any listener component of this app counts.
                if (cn != null && TextUtils.equals(packageName, cn.getPackageName())) {
                    LogFormatter.logToFile("","已获取通知栏权限","notify/music.txt");
                    return true;
                }
            }
        }
        // Also reached when the setting is null or empty.
        LogFormatter.logToFile("","没有通知栏权限","notify/music.txt");
        return false;
    }
}
