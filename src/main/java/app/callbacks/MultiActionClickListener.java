/*
 * Handles clicks for several screens in one class, choosing the behavior by an action code given
 * with an untyped target and payload. Action 0 may open notification listener settings, 1 forwards
 * a banner article, and 2 deletes the selected watch faces from the database, cache and list. Any
 * other code closes a firmware upgrade dialog. Each branch casts target and payload to its own
 * types, so a mismatched pair throws ClassCastException on click.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.bean.watch.BaseInfo;
import com.zensatix.smart.bean.watch.WatchFaceInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.db.watch.WatchFaceDao;
import com.zensatix.smart.ui.activity.watch.AppRemindActivity;
import com.zensatix.smart.ui.adapter.FindNewsListAdapter;
import com.zensatix.smart.ui.fragment.FindTabFragment;
import com.zensatix.smart.utils.FirmwareUpgradeManager;

import app.base.AppDialog;
import app.ui.dialsetting.DialSettingFragment;
import app.unit.AppUtils;
import notification.NotificationPermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

public final class MultiActionClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;
  public final Object payload;

  public MultiActionClickListener(int action, Object target, Object payload) {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    int i = action;
    Object obj = payload;
    Object obj2 = target;
    // Codes above 2, including the 3 set by the two-argument constructor, fall to the default
    // branch.
    switch (i) {
      case 0:
        AppRemindActivity appRemindActivity = (AppRemindActivity) obj2;
        AppDialog appDialog = (AppDialog) obj;
        int i2 = AppRemindActivity.REQUEST_CODE;
        appRemindActivity.getClass();
        // Settings open only while listener access is off, under request code 5000 for the
        // activity's result handling; the dialog is dismissed either way.
        if (!NotificationPermissionUtil.isNotificationListenerEnabled(appRemindActivity)) {
          appRemindActivity.startActivityForResult(
              new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 5000);
        }
        appDialog.dismiss();
        return;
      case 1:
        FindTabFragment.FindBannerAdapter bannerImageAdapter = (FindTabFragment.FindBannerAdapter) obj2;
        ArticleInfo articleInfo = (ArticleInfo) obj;
        FindNewsListAdapter.ArticleClickListener articleClickListener =
            bannerImageAdapter.itemClickListener;
        // With no listener set, the click is ignored.
        if (articleClickListener != null) {
          articleClickListener.onArticleClick(articleInfo);
          return;
        }
        return;
      case 2:
        DialSettingFragment dialSettingFragment = (DialSettingFragment) obj2;
        AppDialog appDialog2 = (AppDialog) obj;
        int i3 = DialSettingFragment.DEFAULT_INDEX;
        dialSettingFragment.updateEditButton(R.string.text_edit, false);
        List<WatchFaceInfo> data = dialSettingFragment.dialAdapter.getData();
        // Walking from the last index down means removing the entry at size never shifts the
        // positions still to visit.
        for (int size = data.size() - 1; size >= 0; size--) {
          WatchFaceInfo watchFaceInfo = data.get(size);
          if (watchFaceInfo.isSelected()) {
            WatchFaceDao watchFaceDao = dialSettingFragment.watchFaceDao;
            String resource = watchFaceInfo.getResource();
            watchFaceDao.getClass();
            // The bt_mac column is matched against the application's pendingText; String.valueOf
            // turns a null there into the text null.
            String str =
                AppApplication.appInstance.pendingText;
            BaseInfo userById = ((UserDao) BaseDaoFactory.INSTANCE.getUserDao())
                .getUserById(AccountSession.getAccountId());
            // With no user record for the current account, no rows are deleted, but the cache file
            // and list entry below are still removed.
            if (userById != null) {
              // quotes are doubled so the values stay inside their SQL string literals
              ArrayList<WatchFaceInfo> queryWatchFaces = (ArrayList) watchFaceDao.queryWatchFaces(
                  " userId = " + userById.userId + " and bt_mac = '" + String.valueOf(str).replace("'", "''")
                      + "' and resource = '" + String.valueOf(resource).replace("'", "''") + "'");
              if (queryWatchFaces.size() > 0) {
                for (int i4 = 0; i4 < queryWatchFaces.size(); i4++) {
                  watchFaceDao.delete((WatchFaceInfo) queryWatchFaces.get(i4));
                }
              }
            }
            String resource2 = watchFaceInfo.getResource();
            String cacheDir = AppUtils.getOnlineCacheDir(AppApplication.instance);
            // The cache name joins buildCacheFileName, an underscore and the resource's last path
            // segment, so resource a/b/face.bin ends in _face.bin. With no slash, lastIndexOf
            // gives -1 and the whole resource is used.
            String fileName = dialSettingFragment.buildCacheFileName() + "_" + resource2.substring(resource2.lastIndexOf("/") + 1);
            File file = new File(cacheDir + File.separator + fileName);
            if (file.exists()) {
              file.delete();
            }
            dialSettingFragment.dialAdapter.notifyItemRemoved(size);
            dialSettingFragment.dialAdapter.getData().remove(size);
          }
        }
        // Once the last face is gone, the view model shows its empty view.
        if (dialSettingFragment.dialAdapter.getData().isEmpty()) {
          dialSettingFragment.dialViewModel.showEmptyView();
        }
        appDialog2.dismiss();
        return;
      default:
        AppDialog appDialog3 = (AppDialog) obj;
        AppCompatActivity activity = (AppCompatActivity) obj2;
        // Clearing dialogBusy and dismissing both happen before the pendingShow check, so any
        // queued phone upgrade dialog is shown only after this one is closed.
        FirmwareUpgradeManager.dialogBusy = false;
        appDialog3.dismiss();
        if (FirmwareUpgradeManager.pendingShow) {
          FirmwareUpgradeManager.showPhoneUpgradeDialog(activity);
          return;
        }
        return;
    }
  }

/**
 * Uses action 3 for the firmware dialog case; payload takes the dialog and target the activity,
 * matching the casts in the default branch.
 */
public MultiActionClickListener(AppDialog appDialog, AppCompatActivity activity) {
        this.action = 3;
        this.payload = appDialog;
        this.target = activity;
    }
}
