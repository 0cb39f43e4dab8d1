package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.CollectMusicRequest;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.ui.fragment.MusicListFragment;
import com.zensatix.smart.ui.view.DownloadProgressView;
import com.zensatix.smart.utils.FirmwareDownloader;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.ToastUtils;
import app.log.StorageManager;
import upgrade.DispatchTask;
import upgrade.UpgradeManager;

/**
 * Type 0 expects PlayMusicActivity, 1 SearchArticleActivity, 2 MusicListFragment, 3
 * DownloadProgressView.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickType = this.type;
        Object targetObject = this.target;
        switch (clickType) {
            case 0:
                PlayMusicActivity playMusicActivity = (PlayMusicActivity) targetObject;
                int playMusicDefault = PlayMusicActivity.DEFAULT_INDEX;
                // Without a connected network, the collect toggle is refused with a toast before
                // any request is built.
                if (!NetworkUtils.hasConnectedNetwork(playMusicActivity.activity)) {
                    ToastUtils.showToastById(R.string.no_net);
                    return;
                }
                MusicBean musicBean = playMusicActivity.musicBean;
                if (musicBean != null) {
                    String id = musicBean.getId();
                    // The request flag and the boolean express the new state, the inverse of the
                    // current one: a collected track sends "0" with false, and an uncollected one
                    // sends "1" with true. With no musicBean loaded, the tap does nothing.
                    if (playMusicActivity.isCollected) {
                        playMusicActivity.presenter.collectMusic3(new CollectMusicRequest(id, "0"), id, false);
                        return;
                    } else {
                        playMusicActivity.presenter.collectMusic3(new CollectMusicRequest(id, "1"), id, true);
                        return;
                    }
                }
                return;
            case 1:
                SearchArticleActivity searchArticleActivity = (SearchArticleActivity) targetObject;
                searchArticleActivity.submitSearch();
                return;
            case 2:
                MusicListFragment musicListFragment = (MusicListFragment) targetObject;
                int musicListDefault = MusicListFragment.ZERO;
                musicListFragment.getClass();
                Intent intent = new Intent(musicListFragment.activity, WebviewActivity.class);
                // The extra holds the resource id of the URL string rather than the URL text
                // itself.
                intent.putExtra("url_res_id", R.string.copyright_declare_url);
                musicListFragment.startActivity(intent);
                return;
            case 3:
                DownloadProgressView downloadProgressView = (DownloadProgressView) targetObject;
                downloadProgressView.getClass();
                // A too-quick tap is dropped before canOperate changes.
                if (StorageManager.isRapidCallDefault()) {
                    return;
                }
                // canOperate is set on every accepted tap, including the paused case that then
                // returns with no other effect.
                downloadProgressView.canOperate = true;
                // While the download is unfinished, the tap cancels the shared OSS download task
                // if one exists and offers a re-upgrade button.
                if (!downloadProgressView.finished) {
                    OSSAsyncTask ossAsyncTask = FirmwareDownloader.getInstance().downloadTask;
                    if (ossAsyncTask != null) {
                        ossAsyncTask.cancel();
                    }
                    downloadProgressView.showOperateButton(downloadProgressView.getContext().getString(R.string.re_upgrade));
                    return;
                }
                // When the download is finished and paused, nothing more happens.
                if (downloadProgressView.paused) {
                    return;
                }
                UpgradeManager upgradeManager = downloadProgressView.downloadTask.manager;
                AppApplication app = AppApplication.instance;
                // When the download is finished and not paused, a DispatchTask with code 0 is
                // posted on the upgrade manager's handler, so it runs later on that handler's
                // looper rather than inside the click.
                upgradeManager.handler.post(new DispatchTask(0, upgradeManager, app));
                // The tip text changes and the countdown stops right away, without waiting for the
                // posted task.
                downloadProgressView.tipText.setText(R.string.terminate_the_upgrade);
                downloadProgressView.stopCountDown();
                return;
        }
    }
}
