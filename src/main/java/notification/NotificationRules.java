/*
 * Maps app package names to reminder types through a table built in the constructor, and copies
 * the display fields out of a posted Notification. getType and record are independent: one
 * classifies by package, the other fills title, content and time.
 */
package notification;

import android.app.Notification;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Which kind of app a notification comes from (the type decides its switch in the watch's
 * reminder settings and the reminder type sent to the watch), and filling a NotificationInfo from
 * its Notification.
 */
public final class NotificationRules {
    public static NotificationRules instance;

    /** Types: 3 SMS, 4 WeChat, 5 QQ, 7 phone (calls go through the call reminder), 8 WhatsApp,
     *  9 Facebook, 10 Messenger, 11 X, 12 YouTube, 13 Instagram, 14 Gmail, 15 Snapchat, 0 other. */
    private final Map<String, Integer> types = new HashMap<>();

    public NotificationRules() {
        put(3, "com.android.mms", "com.google.android.apps.messaging", "com.samsung.android.messaging",
                "com.android.messaging");
        put(4, "com.tencent.mm");
        put(5, "com.tencent.mobileqq", "com.tencent.tim");
        put(7, "com.android.dialer", "com.google.android.dialer", "com.android.incallui",
                "com.android.server.telecom", "com.samsung.android.dialer");
        put(8, "com.whatsapp", "com.whatsapp.w4b");
        put(9, "com.facebook.katana", "com.facebook.lite");
        put(10, "com.facebook.orca", "com.facebook.mlite");
        put(11, "com.twitter.android");
        put(12, "com.google.android.youtube");
        put(13, "com.instagram.android");
        put(14, "com.google.android.gm");
        put(15, "com.snapchat.android");
    }

    /**
     * A later put for the same package would overwrite the earlier type; every package here
     * appears only once.
     */
    private void put(int type, String... packages) {
        for (String p : packages) {
            types.put(p, type);
        }
    }

    public int getType(String packageName) {
        // Surrounding spaces are trimmed before the lookup, so " com.whatsapp " gives 8. Null and
        // unknown packages give 0; otherwise matching is exact, including case.
        Integer type = packageName == null ? null : types.get(packageName.trim());
        return type == null ? 0 : type;
    }

    /** Takes the title, the text (or the ticker when there is no text) and the post time from the notification. */
    public void record(NotificationInfo info) {
        Notification notification = info.notification;
        // Without a Notification, the info keeps its previous fields.
        if (notification == null) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
        // The ticker is used only when the text extra is missing; an empty text is kept as it is.
        if (text == null) {
            text = notification.tickerText;
        }
        // The fields are always overwritten, with null when a value is absent.
        info.title = title == null ? null : title.toString();
        info.content = text == null ? null : text.toString();
        info.postTime = notification.when;
    }
}
