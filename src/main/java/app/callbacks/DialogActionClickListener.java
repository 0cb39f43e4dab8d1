/*
 * Routes one click to one of three actions chosen by kind, with target and payload holding the
 * objects that action casts and uses. Kind 0 opens the notification listener settings page when
 * the watch settings screen lacks that access, and closes the dialog either way. Kind 1 passes an
 * article to the adapter's click listener when one is set. Any other kind closes a dialog and
 * reports a denied permission, which is the path the two-argument constructor selects by fixing
 * kind to 2.
 */
package app.callbacks;

import android.view.View;

import app.base.AppDialog;

import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;
import com.zensatix.smart.ui.adapter.FindNewsListAdapter;
import com.zensatix.smart.utils.PermissionUtils;

import notification.NotificationPermissionUtil;

public final class DialogActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        // Each case casts target and payload to different types, so a kind paired with the wrong
        // objects fails with a ClassCastException at click time, not at construction.
        switch (kind) {
            case 0: {
                WatchSettingActivity activity = (WatchSettingActivity) target;
                AppDialog dialog = (AppDialog) payload;
                boolean hasPermission = NotificationPermissionUtil.isNotificationListenerEnabled(activity);
                if (!hasPermission) {
                    java.lang.String action = android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;
                    int requestCode = 5000;
                    // The activity's result callback receives request code 5000 for this launch,
                    // which is how it can tell this return apart from others.
                    activity.startActivityForResult(new android.content.Intent(action), requestCode);
                }
                dialog.dismiss();
                break;
            }
            case 1: {
                FindNewsListAdapter adapter = (FindNewsListAdapter) target;
                ArticleInfo article = (ArticleInfo) payload;
                FindNewsListAdapter.ArticleClickListener listener = adapter.itemClickListener;
                if (listener != null) {
                    listener.onArticleClick(article);
                }
                break;
            }
            default: {
                // Dialog cancelled: close it and report denial
                AppDialog dialog = (AppDialog) payload;
                PermissionUtils.PermissionCallback callback = (PermissionUtils.PermissionCallback) target;
                dialog.dismiss();
                callback.onDenied();
                break;
            }
        }
    }

    public DialogActionClickListener(AppDialog dialog, PermissionUtils.PermissionCallback callback) {
        kind = 2;
        payload = dialog;
        target = callback;
    }
}
