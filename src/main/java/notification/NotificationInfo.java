/*
 * Holds one notification's source package, the Notification object and text and time fields that
 * callers fill in. Equality compares package, title, content and post time, treating null and
 * empty text alike, and toString gives a labelled multi-line dump of those fields.
 */
package notification;

import android.app.Notification;
import android.text.TextUtils;

public final class NotificationInfo {

    public String appName;
    public String displayTime;
    public long postTime;
    public int priority;
    public final Notification notification;
    public final String packageName;
    public String title;
    public String content;


    /**
     * Only the package and Notification are set here; all other fields stay null or zero until a
     * caller assigns them.
     */
    public NotificationInfo(String packageName, final Notification notification) {
        this.packageName = packageName;
        this.notification = notification;
    }


    // Null and empty strings count as the same text.
    public static boolean isSameText(String str1, String str2) {
        // Examples: ("", null) gives true, ("a", "a") gives true, and (null, "a") gives false
        // because only the empty check could match a null.
        return TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2) || str1 != null && str1.equals(str2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        NotificationInfo that = (NotificationInfo) obj;
        // A post time of zero on either side makes the result false, so an info whose postTime was
        // never set does not equal even itself.
        return isSameText(this.packageName, that.packageName) &&
                isSameText(this.title, that.title) &&
                isSameText(this.content, that.content) &&
                this.postTime == that.postTime && this.postTime != 0 && that.postTime != 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("[ packageName ] ").append(packageName).append("\n")
                .append("[ appName ] ").append(appName).append("\n")
                .append("[ title ] ").append(title).append("\n")
                .append("[ content ] ").append(content).append("\n")
                .append("[ when ] ").append(postTime).append("\n")
                .append("[ time ] ").append(displayTime).append("\n")
                .toString();
    }
}
