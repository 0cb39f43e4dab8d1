/*
 * Listens to status bar notifications through Android's listener service, turns posted and removed
 * ones into NotificationInfo objects, and passes them to the static listener callback. The static
 * enabled flag gates both callbacks. The shared NotificationRules.instance maps each package to a
 * numeric type, which picks a user preference switch in isSwitchOn and is stored on the info as
 * its priority. Posted notifications are forwarded only when that switch is on; removals are
 * forwarded without checking it.
 */
package com.zensatix.smart.notification;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.constraintlayout.widget.MessageBus;

import app.logging.LogFormatter;
import app.prefs.UserPrefs;
import notification.NotificationCallback;
import notification.NotificationInfo;
import notification.NotificationRules;

public class NotificationService extends NotificationListenerService {

    /**
     * While false, both callbacks return at once, so nothing is built or forwarded.
     */
    public static boolean enabled;
    /**
     * Holds the last info passed to the listener on post, and is written only when the switch for
     * that info is on.
     */
    public NotificationInfo lastNotification = null;

    /**
     * Receives forwarded infos; while it is null, built infos are dropped.
     */
    public static NotificationCallback listener;

    /**
     * Maps the rule type of the package to a preference key: 3 reads sms_switch, 4, 5 and 8
     * through 15 each read their own key, and any other value, 6 and 7 included, falls back to
     * other_switch.
     */
    public final boolean isSwitchOn(NotificationInfo notificationInfo) {
        boolean switchOn;
        // Creates the shared rules object on first use, so getType never runs on null.
        if (NotificationRules.instance == null) {
            NotificationRules.instance = new NotificationRules();
        }
        int priority = NotificationRules.instance.getType(notificationInfo.packageName);
        if (priority == 3) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "sms_switch");
        } else if (priority == 4) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "wechat_switch");
        } else if (priority == 5) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "qq_switch");
        } else if (priority == 8) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "whatsapp_switch");
        } else if (priority == 9) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "facebook_switch");
        } else if (priority == 10) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "messenger_switch");
        } else if (priority == 11) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "x_switch");
        } else if (priority == 12) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "youtube_switch");
        } else if (priority == 13) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "instagram_switch");
        } else if (priority == 14) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "gmail_switch");
        } else if (priority == 15) {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "snapchat_switch");
        } else {
            switchOn = UserPrefs.getBoolean2(NotificationService.this, "other_switch");
        }
        return switchOn;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }


    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        if (!enabled) {
            return;
        }
        // Ongoing notifications, such as those of foreground services, are ignored, and only
        // dismissible ones go on.
        if (sbn.isOngoing()) {
            return;
        }

        String packageName = sbn.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        Notification notification = sbn.getNotification();

        if (notification == null) {
            return;
        }

        // EXTRA_TEXT_LINES is filled by inbox-style notifications that list several lines.
        CharSequence[] messages = notification.extras
                .getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        if (messages != null) {
            // grouped multi-line notifications are skipped
            return;
        }

        // Passing false makes buildNotificationInfo return null when the package name trims to
        // empty.
        NotificationInfo info = buildNotificationInfo(false, packageName, notification);


        if (info != null && listener != null) {
            // The log line is written for every built info, before the switch is checked.
            final String msg = "\n" + toString() + "\n  收到通知栏信息 = " + info.packageName;
            LogFormatter.logToFile("NotificationService", msg, "notify/notify.txt");
            boolean isOn = isSwitchOn(info);
            boolean isSame = info.equals(lastNotification);

            boolean isRedundant = info.appName != null && info.title != null && info.content != null && info.appName.equalsIgnoreCase(info.content) && info.appName.equalsIgnoreCase(info.title);
            // The info is remembered and forwarded only when the user's switch for its app type is
            // on.
            if (isOn) {
                lastNotification = info;
                listener.onNotificationPosted(info);
            }
        }
    }

    /**
     * The framework's default for this overload calls the one-argument version below, so calling
     * super keeps removals flowing there.
     */
    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap) {
        super.onNotificationRemoved(sbn, rankingMap);
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        if (!enabled) {
            return;
        }
        String packageName = sbn.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        Notification notification = sbn.getNotification();
        if (notification == null) {
            return;
        }

        CharSequence tickerText = notification.tickerText;
        if (tickerText != null) {
            tickerText = tickerText.toString().replaceAll("^\\[|\\]$", "");
        }

        // Passing true makes buildNotificationInfo return the info even when the app name is
        // blank, so any removal that reaches here is forwarded if a listener is set.
        NotificationInfo info = buildNotificationInfo(true, packageName, notification);
        if (info != null && listener != null) {
            listener.onNotificationRemoved(info);
            info.toString();
        }
    }

    /**
     * Synchronized on this service, so posts and removals build one info at a time.
     */
    public final synchronized NotificationInfo buildNotificationInfo(boolean post,
                                                                String packageName, Notification notification) {
        NotificationInfo info = new NotificationInfo(packageName, notification);

        info.appName = packageName;
        info.displayTime = MessageBus.formatTime("HH:mm", System.currentTimeMillis());
        // isSwitchOn creates the rules instance if it is absent, so record runs on a non-null
        // object even though the null check comes after it.
        if (isSwitchOn(info)) {
            NotificationRules.instance.record(info);
        }
        //给info 初始化优先级
        if (NotificationRules.instance == null) {
            NotificationRules.instance = new NotificationRules();
        }
        // The same type that picked the switch is stored as the priority.
        int priority = NotificationRules.instance.getType(packageName);
        info.priority = priority;

        // appName equals packageName, which both callers have already checked is non-empty, so
        // only a name of pure whitespace with post false yields null.
        if (post || !TextUtils.isEmpty(info.appName.trim())) {
            return info;
        }
        return null;
    }

}
