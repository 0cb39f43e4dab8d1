/*
 * Connects a simulated watch and grants notification access by writing the NotificationService
 * component to the enabled_notification_listeners secure setting. It switches the chat app on in
 * AppRemindActivity, then feeds StatusBarNotification objects straight into a service built by
 * Robolectric. Three cases follow: a post and its removal, a post removed at once, and a post from
 * a package not switched on. After 2.5 s idle, the watch must hold exactly one reminder.
 */
package com.zensatix.smart.ui.activity.watch;

import static org.junit.Assert.assertEquals;
import static com.zensatix.smart.JobTests.idle;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.notification.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Notifications to the CW01, with notification access granted and WeChat switched on in the app's reminder
 * screen: a post reaches the watch once, its removal sends nothing, a post removed within 100 ms sends nothing and
 * an app switched off sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationForwardJobTest {

    /**
     * Builds the notification with the given title, text and time, posted as id 1, no tag, and uid
     * 10100. Two posts from one package therefore share the same key.
     */
    private static StatusBarNotification posted(String pkg, String title, String text, long when) {
        Application app = RuntimeEnvironment.getApplication();
        Notification n = new Notification.Builder(app, "chat").setContentTitle(title).setContentText(text)
                .setWhen(when).setSmallIcon(R.mipmap.ic_launcher).build();
        // The posting time equals the notification's when.
        return new StatusBarNotification(pkg, pkg, 1, null, 10100, 1, n, Process.myUserHandle(), null, when);
    }

    @Test
    public void postReachesTheWatchOnceAndRemovalsSendNothing() throws Exception {
        SimulatedWatch watch = WatchJobs.connect("13800138073");
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        AppRemindActivity remind = Robolectric.buildActivity(AppRemindActivity.class).setup().get();
        WatchJobs.touch(remind.findViewById(R.id.cb_wechat_remind_toggle));

        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        long now = System.currentTimeMillis();
        StatusBarNotification chat = posted("com.tencent.mm", "Bob", "hi", now);
        service.onNotificationPosted(chat);
        // Waits for the first post to reach the watch before removing it, so the removal cannot
        // cancel it first.
        JobTests.waitFor("the post on the watch", () -> !watch.reminders.isEmpty(), 5000);
        service.onNotificationRemoved(chat);
        // Posted 5 s after the first, then removed straight away.
        StatusBarNotification withdrawn = posted("com.tencent.mm", "Ann", "gone", now + 5000);
        service.onNotificationPosted(withdrawn);
        service.onNotificationRemoved(withdrawn);
        // This package was not switched on in the reminder screen.
        service.onNotificationPosted(posted("com.google.android.gm", "Shop", "sale", now + 9000));
        // 2.5 s lets any delayed send fire, so a post held back for a short time would still
        // appear in the list.
        idle(2500);
        // The single entry carries the first post's title and text, so neither removal nor the
        // other two posts added a reminder.
        assertEquals(Collections.singletonList("app:2:Bob:hi"), watch.reminders);
    }
}
