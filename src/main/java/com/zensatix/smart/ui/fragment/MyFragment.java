/*
 * Drives the profile and settings page. It shows the session's avatar, nickname and masked account
 * name, the app cache size and an optional developer entry, and it sends taps to the matching
 * activities. A new-feedback dot follows the presenter's loading flag. New-message checks come
 * from loadData, from the page becoming visible and from a "load_new_message" broadcast, and all
 * three share the skipLoad flag that a screen-off broadcast clears. Clearing the cache cancels
 * downloads, deletes the cached files and empties ten health tables. The receiver registered in
 * onViewInit and the download listener added in onViewReady are both released in onDestroy.
 */
package com.zensatix.smart.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.mvp.model.FeedbackNewMessageModel;
import com.zensatix.smart.mvp.presenter.FeedbackNewMessagePresenter;
import com.zensatix.smart.ui.activity.AccountManagerActivity;
import com.zensatix.smart.ui.activity.AppSettingActivity;
import com.zensatix.smart.ui.activity.DeveloperOptionActivity;
import com.zensatix.smart.ui.activity.FeedbackTypeActivity;
import com.zensatix.smart.ui.activity.WebviewActivity;
import com.zensatix.smart.ui.view.SettingItemView;
import com.zensatix.smart.utils.DownloadManager;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.MusicPlayController;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import app.base.AppDialog;
import app.base.BaseMvpLoadingFragment;
import app.base.BasePresenter;
import app.base.ResultDispatcher;
import app.compat.ReceiverHelper;
import app.contract.LoadingView;
import app.database.BaseDao;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import gorden.rxbus2.RxBus;
import app.log.StorageManager;
import app.unit.AppUtils;

import java.io.File;

/**
 * The presenter and model type arguments are the pair that initViews2 links together. This
 * fragment is also the click target for both the plain views and the SettingItemView rows.
 */
public class MyFragment extends BaseMvpLoadingFragment<FeedbackNewMessagePresenter, FeedbackNewMessageModel> implements View.OnClickListener,
        SettingItemView.OnItemClickListener, LoadingView {
    @BindView(R.id.siv_privacy)
    SettingItemView sivPrivacy;
    @BindView(R.id.siv_agreement)
    SettingItemView sivAgreement;
    @BindView(R.id.siv_app_setting)
    SettingItemView sivAppSetting;
    @BindView(R.id.iv_user_head)
    ImageView avatarView;
    @BindView(R.id.tv_username)
    TextView nickNameView;
    @BindView(R.id.tv_accout)
    TextView accountNameView;
    @BindView(R.id.rl_account_info)
    RelativeLayout rlAccountInfo;
    @BindView(R.id.siv_feedback)
    ConstraintLayout sivFeedback;
    @BindView(R.id.siv_developer)
    SettingItemView sivDeveloper;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.cl_clear_cache)
    ConstraintLayout clClearCache;
    @BindView(R.id.v_feedback_new)
    View vFeedbackNew;

    /**
     * Kept in a field so that onDestroy can remove this same instance from the DownloadManager
     * singleton.
     */
    public DownloadManager.DownloadListener cacheListener;

    /**
     * Created and registered in onViewInit. It is unregistered from the same activity in
     * onDestroy.
     */
    public MessageReceiver messageReceiver;

    // false after the screen turned off: the next load request is skipped once
    public boolean skipLoad = true;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public final void initViews2() {
        // Links the presenter to this fragment as its view and to this fragment's model before the
        // presenter is used for checkNewMessage.
        BasePresenter presenter = this.presenter;
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void onDataChanged() {

    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        // The loading flag becomes the new-feedback dot: true shows vFeedbackNew and false hides
        // it. onClick later reads that visibility back as the "isRead" extra.
        if (loading) {
            vFeedbackNew.setVisibility(View.VISIBLE);
        } else {
            vFeedbackNew.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final void onLoadSuccess() {

    }

    @Override
    public final void onViewInit() {
        messageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Custom action. A sender must use exactly this string for the receiver to see it.
        intentFilter.addAction("load_new_message");
        // On API 33 and above, registration goes through ReceiverHelper. Older versions register
        // directly on the host activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverHelper.registerFragmentReceiver(activity, messageReceiver, intentFilter);
        } else {
            activity.registerReceiver(messageReceiver, intentFilter);
        }
    }

    /**
     * An inner, non-static class, so it reads and writes the enclosing fragment's skipLoad and
     * presenter.
     */
    public final class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen-off does no loading. It only arms the one-shot skip and returns.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                skipLoad = false;
                return;
            }
            if (TextUtils.equals("load_new_message", intent.getAction())) {
                // Worked case: screen off sets skipLoad to false. The next "load_new_message" only
                // resets it to true and skips the check. A second broadcast then calls
                // checkNewMessage.
                if (!skipLoad) {
                    skipLoad = true;
                } else {
                    presenter.checkNewMessage();
                }
            }
        }
    }

    @Override
    public final void loadData() {
        // Same one-shot rule as the receiver and setUserVisibleHint. Whichever of the three runs
        // first after a screen-off uses up the skip.
        if (!skipLoad) {
            skipLoad = true;
        } else {
            presenter.checkNewMessage();
        }
    }

    @Override
    public final void onViewReady() {
        sivPrivacy.setOnSettingItemClickListener(this);
        sivAgreement.setOnSettingItemClickListener(this);
        sivAppSetting.setOnSettingItemClickListener(this);
        rlAccountInfo.setOnClickListener(this);
        sivFeedback.setOnClickListener(this);
        sivDeveloper.setOnSettingItemClickListener(this);
        clClearCache.setOnClickListener(this);
        // Only onFileChanged does anything. Each file change re-measures the cache and updates the
        // size label.
        cacheListener = new DownloadManager.DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onFileChanged(String filePath) {
                refreshCacheSize();
            }

            @Override
            public void onClear() {

            }
        };
        // Registered on the process-wide singleton, so it must be removed in onDestroy to stop
        // callbacks into this fragment.
        DownloadManager.getInstance().addListener(cacheListener);
    }

    /**
     * Measures the cache root directory through AppUtils in megabytes and formats the value into
     * the cache_size string. Called from onResume and on every download file change.
     */
    public final void refreshCacheSize() {
        String saveDir = AppUtils.getCacheRootDir(activity);
        long cacheSize = AppUtils.getCacheSizeMb(new File(saveDir));
        tvSize.setText(getString(R.string.cache_size, cacheSize));
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Guards calls that arrive before the presenter exists. When the page becomes visible, the
        // shared skipLoad rule applies.
        if (presenter != null) {
            if (isVisibleToUser) {
                if (!skipLoad) {
                    skipLoad = true;
                } else {
                    presenter.checkNewMessage();
                }
            }
        }
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void onItemClick(SettingItemView itemView) {
        // Both click handlers do nothing while StorageManager.isRapidCallDefault() returns true.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        int id = itemView.getId();
        // Privacy and agreement both open WebviewActivity with a string resource id for the URL.
        // Only the agreement also passes is_from_login as false.
        if (id == R.id.siv_privacy) {
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("url_res_id", R.string.private_policy_url);
            startActivity(intent);
        } else if (id == R.id.siv_agreement) {
            Intent protocolIntent = new Intent(activity, WebviewActivity.class);
            protocolIntent.putExtra("url_res_id", R.string.user_agreement_url);
            protocolIntent.putExtra("is_from_login", false);
            startActivity(protocolIntent);
        } else if (id == R.id.siv_app_setting) {
            Intent settingIntent = new Intent(activity, AppSettingActivity.class);
            startActivity(settingIntent);
        } else if (id == R.id.siv_developer) {
            Intent intent = new Intent(activity, DeveloperOptionActivity.class);
            intent.putExtra("jump_tag", "MyFragment");
            startActivity(intent);
        }
    }

    @Override
    public final void onClick(View v) {
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_account_info) {
            Intent intent = new Intent(activity, AccountManagerActivity.class);
            startActivity(intent);
        } else if (id == R.id.cl_clear_cache) {
            showCacheClearDialog();
        } else if (id == R.id.siv_feedback) {
            Intent intent = new Intent(activity, FeedbackTypeActivity.class);
            // isRead is true exactly when the new-feedback dot is showing.
            boolean isRead = vFeedbackNew.getVisibility() == View.VISIBLE;
            intent.putExtra("isRead", isRead);
            startActivity(intent);
        }
    }

    /**
     * Builds a bottom dialog from dialog_cancel_comfrim with a margin of 50. It is not cancelable,
     * so it closes only through its own buttons. Its selection goes to a ResultDispatcher created
     * with 13 and this fragment.
     */
    private void showCacheClearDialog() {
        BottomSelectDialog dialog = new BottomSelectDialog();
        dialog.layoutId = R.layout.dialog_cancel_comfrim;
        dialog.selectListener = new ResultDispatcher(13, this);
        dialog.margin = 50;
        dialog.cancelable = false;
        dialog.show(getActivity().getSupportFragmentManager());
    }

    // Runs when the clear-cache dialog is confirmed: removes cached files and stored health data
    public static void onClearCacheConfirm(MyFragment obj, AppDialog dialog) {
        // obj.getClass() throws NullPointerException for a null fragment, so a null argument fails
        // before anything is deleted.
        obj.getClass();

        DownloadManager.getInstance().getClass();
        // Downloads are cancelled and playing music is paused before the cache directory is
        // deleted.
        DownloadManager.cancelAll();
        if (MusicPlayController.getInstance().isPlaying()) {
            MusicPlayController.getInstance().pause(true);
        }
        String saveDir = AppUtils.getCacheRootDir(obj.activity);
        AppUtils.deleteCacheFiles(new File(saveDir));
        // The label is set straight to 0 instead of re-measuring the directory that was just
        // emptied.
        obj.tvSize.setText(obj.getString(R.string.cache_size, 0));

        // Event 1002 is sent with no content before the health tables are emptied.
        RxBus.get().send(1002);
        // Each DAO field's getClass() throws if that DAO is null. The delete statements have no
        // WHERE clause, so every row of the ten tables is removed.
        BleManager bleManager = BleManager.getInstance();
        bleManager.sleepDetailDao.getClass();
        BaseDao.rawQuery("delete from sleep_detail").getCount();
        bleManager.sleepTotalDao.getClass();
        BaseDao.rawQuery("delete from sleep_total").getCount();
        bleManager.oxDetailDao.getClass();
        BaseDao.rawQuery("delete from ox_detail").getCount();
        bleManager.hrDetailDao.getClass();
        BaseDao.rawQuery("delete from hr_detail").getCount();
        bleManager.hrBestlDao.getClass();
        BaseDao.rawQuery("delete from hr_best").getCount();
        bleManager.stepRunWalkDao.getClass();
        BaseDao.rawQuery("delete from step_run_walk").getCount();
        bleManager.stepHourDao.getClass();
        BaseDao.rawQuery("delete from step_hour").getCount();
        bleManager.stepPreviewDao.getClass();
        BaseDao.rawQuery("delete from step_preview").getCount();
        bleManager.stepPreviewAllDao.getClass();
        BaseDao.rawQuery("delete from step_preview_all").getCount();
        bleManager.sportDetailDao.getClass();
        BaseDao.rawQuery("delete from sport_detail").getCount();

        // Also drops the stored article-search cache entry from preferences.
        PreferenceHelper.remove(obj.activity, "SEARCH_ARTICLE_CACHE_KEY");
        ToastUtils.showToastById(R.string.clear_cache_success);
        // Dismissed only after every step succeeds. An exception earlier leaves the dialog open.
        dialog.dismiss();
    }

    @Override
    public final void onDestroy() {
        // Undoes both registrations. unregisterReceiver throws IllegalArgumentException if
        // onViewInit never registered messageReceiver.
        DownloadManager.getInstance().removeListener(cacheListener);
        activity.unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Rebinds the account views, cache size and developer entry each time the page comes to
        // the front, so changes made in other activities show up on return.
        super.onResume();
        ImageLoadUtils.loadAvatar(AccountSession.getAvatarUrl(), avatarView);
        nickNameView.setText(AccountSession.getUserNickname());
        refreshCacheSize();
        // Social-only accounts have no account-name line. Other accounts show the masked name.
        if (AccountSession.isSocialOnlyAccount()) {
            accountNameView.setVisibility(View.GONE);
        } else {
            accountNameView.setVisibility(View.VISIBLE);
            accountNameView.setText(AccountSession.getMaskedAccountName());
        }
        // The developer entry is shown only when the "is_developer_model" preference is true. A
        // missing preference counts as false.
        boolean isDeveloperMode = (boolean) PreferenceHelper.get(activity, "is_developer_model", false);
        sivDeveloper.setVisibility(isDeveloperMode ? View.VISIBLE : View.GONE);
    }
}
