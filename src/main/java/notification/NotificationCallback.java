/*
 * Declares two callbacks, each given a NotificationInfo: one for posting, one for removal.
 */
package notification;

public interface NotificationCallback {

    void onNotificationPosted(NotificationInfo info);

    void onNotificationRemoved(NotificationInfo info);

}
