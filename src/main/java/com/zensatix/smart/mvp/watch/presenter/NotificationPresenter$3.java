/*
 * Forwards notification-listener events to NotificationPresenter.handler as messages delayed by
 * 100 ms and keyed by a code derived from the post time. Most events first remove pending messages
 * with that code, so a removal that follows its post within 100 ms cancels the post. The arg1
 * value tells the handler whether to act on the event (1000, 1002) or to let it only cancel
 * (1001).
 */
package com.zensatix.smart.mvp.watch.presenter;

import android.os.Handler;
import android.os.Message;

import app.logging.LogFormatter;

import notification.NotificationCallback;
import notification.NotificationInfo;

class NotificationPresenter$3 implements NotificationCallback {

    public NotificationPresenter$3() {
    }

    @Override
    public void onNotificationPosted(NotificationInfo info) {
        // The code is postTime modulo 65535, so it lies in 0..65534 and never equals the handler's
        // 100000 queue tick. For example, postTime 1000000 gives 16975. The post and the removal
        // of one notification share the same code.
        final int timestamp = (int) (info.postTime % 65535);
        Handler handler = NotificationPresenter.handler;
        handler.removeMessages(timestamp);
        Message message = handler.obtainMessage(timestamp, info);

        message.arg1 = 1002;
        handler.sendMessageDelayed(message, 100);
    }

    @Override
    public void onNotificationRemoved(NotificationInfo notification) {
        // Priority 7 reaches the handler only for the two contacts packages. Otherwise nothing is
        // sent and no pending post is cancelled.
        if (notification.priority == 7) {
            String pkgName = notification.packageName;
            if ("com.android.contacts".equals(pkgName) || "com.huawei.contacts".equals(pkgName)) {
                final int timestamp = (int) (notification.postTime % 65535);
                Handler handler = NotificationPresenter.handler;
                handler.removeMessages(timestamp);
                Message message = handler.obtainMessage(timestamp, notification);

                message.arg1 = 1000;
                handler.sendMessageDelayed(message, 100);
                return;
            }

            // Text matching either marker in either field is only written to the log file.
            if (notification.content != null && notification.content.contains("未接") || notification.title != null && notification.title.contains("未接")
                    || notification.content != null && notification.content.contains("misscall") || notification.title != null && notification.title.contains("misscall")) {
                LogFormatter.logToFile("NotificationPresenter", "发送前，" +
                        "=   " + notification.toString(), "notify/notify.txt");
            }
        } else {
            final int timestamp = (int) (notification.postTime % 65535);
            Handler handler = NotificationPresenter.handler;
            handler.removeMessages(timestamp);
            Message message = handler.obtainMessage(timestamp, notification);

            // Every other priority goes as arg1 1001, which the handler drops: it only cancels a
            // post with the same code still inside its 100 ms delay.
            message.arg1 = 1001;
            handler.sendMessageDelayed(message, 100);
        }
    }
}
