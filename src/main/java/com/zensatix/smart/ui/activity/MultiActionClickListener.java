/*
 * Handles clicks for several unrelated targets, picked by an action code set at construction. The
 * codes cover closing the bind screen, posting an OTA dispatch task, going back on the guide
 * screen, collecting music, sharing an article from the web view, forwarding feedback item clicks,
 * and saving a sleep timer. Any code above 6 treats the target as a SlidingTabLayout tab click.
 * Each branch casts target to its own type, so the code and the target have to be paired
 * correctly.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.CollectMusicRequest;
import com.zensatix.smart.ui.view.custom_tab_layout.SlidingTabLayout;
import com.zensatix.smart.utils.MusicPlayController;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.OtaUpgradeManager;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import app.watch.listener.FeedbackDetailAdapter;
import app.log.StorageManager;
import app.dialog.MusicPlayTimeDialog;
import app.dialog.ShareArticleDialog;
import app.listener.IntentListener;
import upgrade.DispatchTask;
import upgrade.UpgradeHelper;
import upgrade.UpgradeManager;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                AccountChangeBindNextActivity bindNextActivity = (AccountChangeBindNextActivity)this.target;
                // The flag is set before finish(), so it is already true when the activity's
                // closing lifecycle callbacks run.
                bindNextActivity.submitted = true;
                bindNextActivity.finish();
                break;
            case 1:
                DeviceOtaAcitivity otaActivity = (DeviceOtaAcitivity)this.target;
                // The task is posted only when an upgrade helper exists, and the screen closes
                // either way.
                UpgradeHelper upgradeHelper = OtaUpgradeManager.getInstance().upgradeManager;
                if (upgradeHelper != null) {
                    UpgradeManager manager = upgradeHelper.manager;
                    manager.handler.post(new DispatchTask(0, manager, AppApplication.instance));
                }

                otaActivity.finish();
                break;
            case 2:
                ((GuideActivity)this.target).onBackButtonPressed(view);
                break;
            case 3:
                MediaPlayMusicActivity musicActivity = (MediaPlayMusicActivity)this.target;
                // Without a connected network a toast is shown and no request is made.
                if (!NetworkUtils.hasConnectedNetwork(musicActivity.activity)) {
                    ToastUtils.showToastById(R.string.no_net);
                } else if (musicActivity.music != null) {
                    String musicId = musicActivity.music.getId();
                    // A track already collected is sent as "0" with false to remove it, and one
                    // not collected as "1" with true to add it.
                    if (musicActivity.collected) {
                        musicActivity.presenter.collectMusic3(new CollectMusicRequest(musicId, "0"), musicId, false);
                    } else {
                        musicActivity.presenter.collectMusic3(new CollectMusicRequest(musicId, "1"), musicId, true);
                    }
                }
                break;
            case 4:
                WebviewActivity.ProgressChromeClient chromeClient = (WebviewActivity.ProgressChromeClient)this.target;
                // Shares the web screen's article info, and does so only when
                // StorageManager.isRapidCallDefault() returns false.
                if (!StorageManager.isRapidCallDefault()) {
                    (new ShareArticleDialog(chromeClient.activity.articleInfo)).show(chromeClient.activity.getSupportFragmentManager(), "ShareArticleDialog");
                }
                break;
            case 5:
                // Passes the clicked view's tag to the adapter's intent listener; without a
                // listener the click does nothing.
                IntentListener itemListener = ((FeedbackDetailAdapter)this.target).intentListener;
                if (itemListener != null) {
                    itemListener.onIntent(view.getTag());
                }
                break;
            case 6:
                MusicPlayTimeDialog timeDialog = (MusicPlayTimeDialog)this.target;
                // Positions 0 to 9 map to 300, 600, 900, 1200, 1500, 1800, 2700, 3600, 5400 and
                // 7200, so position 3 sets 1200. Any other position leaves the duration unchanged.
                switch(timeDialog.selectedPosition) {
                    case 0:
                        MusicPlayController.getInstance().setDuration(300L);
                        break;
                    case 1:
                        MusicPlayController.getInstance().setDuration(600L);
                        break;
                    case 2:
                        MusicPlayController.getInstance().setDuration(900L);
                        break;
                    case 3:
                        MusicPlayController.getInstance().setDuration(1200L);
                        break;
                    case 4:
                        MusicPlayController.getInstance().setDuration(1500L);
                        break;
                    case 5:
                        MusicPlayController.getInstance().setDuration(1800L);
                        break;
                    case 6:
                        MusicPlayController.getInstance().setDuration(2700L);
                        break;
                    case 7:
                        MusicPlayController.getInstance().setDuration(3600L);
                        break;
                    case 8:
                        MusicPlayController.getInstance().setDuration(5400L);
                        break;
                    case 9:
                        MusicPlayController.getInstance().setDuration(7200L);
                }

                // Stores the selected position rather than the duration, so the same 0 to 9
                // mapping is needed to read it back.
                PreferenceHelper.putValue(AppApplication.instance, "music_play_time", timeDialog.selectedPosition);
                timeDialog.dismiss();
                break;
            default:
                SlidingTabLayout tabLayout = (SlidingTabLayout)this.target;
                // indexOfChild returns -1 when the clicked view is not one of the tabs.
                int tabIndex = tabLayout.tabStrip.indexOfChild(view);
                // A click on the tab already showing does not call setCurrentItem again.
                if (tabIndex != -1 && tabLayout.viewPager.getCurrentItem() != tabIndex) {
                    tabLayout.viewPager.setCurrentItem(tabIndex);
                }
        }

    }
}
