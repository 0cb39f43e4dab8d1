/*
 * Routes a second set of callbacks, in the same way as InteractionDispatcher: an int type and an
 * owner object set at construction decide what each callback acts on. accept, onItemSelected,
 * onIntent and onItemClick switch on type and send unmatched values to their default branch. The
 * other callbacks ignore type and cast target to a single class. The work covers list states,
 * confirm dialogs, storing server-sent custom watch face data in preferences and in an app file,
 * routing raw GAIA data, selecting sound effects and building tabs.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.a0_2;
import androidx.activity.b0_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.CommonHelper;
import app.callbacks.DialogActionClickListener;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import bus.RxBus;
import app.layer.RawDataParser;
import app.gaia.GaiaGattManager;
import packet.DataPacket;
import app.transport2.GaiaPlugin;
import app.log.StorageManager;
import app.ui.dialsetting.DialMarketNewFragment;
import upgrade.Result;
import upgrade.UpgradeHelper;
import app.unit.AppUtils;
import app.popup.DialSyncProgressDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.HeadsetConnectStatus;
import com.zensatix.smart.bean.MainSetItem;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.SoundBean;
import com.zensatix.smart.ui.activity.AccountManagerActivity;
import com.zensatix.smart.ui.activity.ConfirmDialogClickListener;
import com.zensatix.smart.ui.activity.CustomKeyAcitivity;
import com.zensatix.smart.ui.activity.DialogActionClickListener2;
import com.zensatix.smart.ui.activity.DialogDismissHandler;
import com.zensatix.smart.ui.activity.DispatchClickListener;
import com.zensatix.smart.ui.activity.HeadsetSetActivity;
import com.zensatix.smart.ui.activity.HeadsetSoundEffectSetActivity;
import com.zensatix.smart.ui.activity.MultiActionListener;
import com.zensatix.smart.ui.activity.PlayMusicActivity;
import com.zensatix.smart.ui.activity.SoundSetActivity;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailActivity;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailPictureActivity;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackRecordActivity;
import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;
import com.zensatix.smart.ui.activity.watch.dial_setting.CustomDialActivity;
import com.zensatix.smart.ui.activity.watch.dial_setting.DialSettingActivity;
import com.zensatix.smart.ui.adapter.MusicListAdapter;
import com.zensatix.smart.ui.fragment.DismissClickListener;
import com.zensatix.smart.ui.fragment.FindNewsListFragment;
import com.zensatix.smart.ui.fragment.MusicListFragment;
import com.zensatix.smart.ui.fragment.MyFragment;
import com.zensatix.smart.ui.fragment.WatchTypeCallback;
import com.zensatix.smart.ui.fragment.WatchTypeFragment;
import com.zensatix.smart.ui.fragment.watch.dial_setting.view_model.CustomDialViewModel;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ui.callback.ViewCallback;
import app.listener.IntentListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

// Shared callback implementation; the type value selects which behaviour an instance runs.
public final class ResultDispatcher implements Consumer, BottomSelectDialog.OnItemSelectListener,
        OnItemClickListener, ViewCallback, IntentListener,
        TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener,
        MusicListAdapter.MusicListClickListener, Observer, RawDataParser {
    /**
     * Checked only by the switch-based methods. Any value without a case falls to that method's
     * default branch.
     */
    public final int type;
    /**
     * Cast without a check in every method, so its class must match the branch that type selects.
     */
    public final Object target;

    /**
     * Performs no validation; the caller must pair type with a matching target.
     */
    public ResultDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The cache file name is built from the song id followed by its file type. If that file is
     * cached, PlayMusicActivity starts with the bean under music_info and jump_type 0. Otherwise
     * the presenter is asked for a download URL for the same song.
     */
    @Override
    public final void onMusicClick(MusicBean bean) {
        MusicListFragment fragment = (MusicListFragment) target;
        if (AppUtils.fileExistsInCache(b0_2.e(bean.getId()).append(bean.getFileType()).toString())) {
            Intent intent = new Intent(fragment.activity, PlayMusicActivity.class);
            intent.putExtra("music_info", bean);
            intent.putExtra("jump_type", 0);
            fragment.startActivity(intent);
        } else {
            fragment.presenter.loadDownloadUrl(bean.getId(), bean);
        }
    }

    /**
     * The result type depends on the branch: case 2 expects a HeadsetConnectStatus, case 6 a
     * Boolean, case 15 an Integer and the default branch a List. Cases 0 and 7 ignore it.
     */
    @Override
    public final void accept(Object result) {
        int index = type;
        Object owner = target;
        switch (index) {
            case 0:
                {
                    // Error path: the empty state is updated first, and then state becomes
                    // RefreshFinishErr.
                    ListViewModel viewModel = (ListViewModel) owner;
                    viewModel.updateEmptyState();
                    viewModel.state.setValue(ListViewModel.RefreshState.RefreshFinishErr);
                    return;
                }
            case 2:
                {
                    CustomKeyAcitivity acitivity = (CustomKeyAcitivity) owner;
                    // The status is stored before the views refresh, so updateConnectionViews
                    // reads the new value.
                    acitivity.connectStatus = (HeadsetConnectStatus) result;
                    acitivity.updateConnectionViews();
                    return;
                }
            case 6:
                {
                    Context context = (FeedbackDetailPictureActivity) owner;
                    Boolean saved = (Boolean) result;
                    // Auto-unboxing requires a non-null result. true shows the saved toast, and
                    // false shows the retry message.
                    if (saved) {
                        ToastUtils.showToast(context.getString(R.string.save_successfully));
                    } else {
                        ToastUtils.showToast(context.getString(R.string.failed_to_save_please_try_again));
                    }
                    return;
                }
            case 7:
                {
                    // In this case the target is the dialog itself, and any emitted value closes
                    // it.
                    AppDialog dialog = (AppDialog) owner;
                    dialog.dismiss();
                    return;
                }
            case 15:
                {
                    DialMarketNewFragment fragment = (DialMarketNewFragment) owner;
                    Integer progress = (Integer) result;
                    Dialog dialog = fragment.progressDialog;
                    // Progress is applied only while the progress dialog exists and is showing.
                    // Values that arrive after it is dismissed are logged nowhere and dropped.
                    if (dialog != null && dialog.isShowing()) {
                        LogUtils.d("progress = " + progress);
                        DialSyncProgressDialog progressDialog = fragment.progressDialog;
                        int intValue = progress;
                        progressDialog.binding.downloadView.setProgress(intValue);
                    }
                    return;
                }
            default:
                {
                    // Every type not listed above lands here, with target treated as
                    // CustomDialViewModel and result as a list of WatchFaceCustomInfo.
                    CustomDialViewModel viewModel = (CustomDialViewModel) owner;
                    List list = (List) result;
                    LogUtils.d("watchFaceCustomInfoList.size() = " + list.size());
                    // Pending handler messages are cleared first, whether or not the list is
                    // empty.
                    viewModel.handler.removeCallbacksAndMessages(null);
                    if (list.size() > 0) {
                        // The key ends with AccountSession.deviceType, so each value of that
                        // field keeps its own saved list.
                        PreferenceHelper.putValue(AppApplication.instance,
                                "watch_face_custom_info_json" + AccountSession.deviceType,
                                new Gson().toJson(list));
                        // Only the first entry's bitmap is written to disk, even though the whole
                        // list was saved to preferences.
                        Bitmap bitmap = ((WatchFaceCustomInfo) list.get(0)).getBitmap();
                        Context appContext = AppApplication.instance;
                        // The PNG lives in the app's files directory. Its name is built by a0_2.c
                        // from a fixed prefix, AccountSession.deviceType and .png, so each device
                        // type has its own file.
                        File file = new File(appContext.getFilesDir(),
                                a0_2.c(new StringBuilder("watch_face_custom_info_bitmap_json"),
                                AccountSession.deviceType, ".png"));
                        // Any earlier file for this device type is removed before the new one is
                        // written.
                        if (file.exists()) {
                            file.delete();
                        }
                        // try-with-resources closes the stream on both paths. An IOException
                        // leaves the labelled block early, but showCustomDials below still runs.
                        // Android's PNG encoding is lossless and ignores the quality value of 100.
                        save: {
                            try (FileOutputStream stream = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                stream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                                break save;
                            }
                            if (file.exists() && file.length() > 0L) {
                                file.getAbsolutePath();
                            }
                        }
                        // The dials are shown from the in-memory list, not from the saved copy.
                        viewModel.showCustomDials(list, false);
                    } else {
                        // An empty list from the server only updates the empty state and logs.
                        viewModel.updateEmptyState();
                        LogUtils.d("服务器没有该设备的自定义表盘");
                    }
                    return;
                }
        }
    }

    /**
     * Fills confirm dialogs. Each branch sets the title and description, then attaches confirm and
     * cancel listeners that carry the dialog.
     */
    @Override
    public final void onItemSelected(DialogViewHolder holder, AppDialog dialog) {
        int index = type;
        Object owner = target;
        switch (index) {
            case 1:
                {
                    AccountManagerActivity activity = (AccountManagerActivity) owner;
                    holder.setText2(R.id.tv_title, activity.getString(R.string.account_logout));
                    holder.setText2(R.id.tv_desc, activity.getString(R.string.account_logout_desc));
                    // Confirm runs action 0 on the activity for account logout, and cancel
                    // dismisses the dialog.
                    holder.setClickListener(R.id.bt_comfirm, new DialogActionClickListener2(activity, dialog, 0));
                    holder.setClickListener(R.id.bt_cancel, new DialogDismissHandler(dialog, 0));
                    return;
                }
            case 8:
                {
                    WatchSettingActivity activity = (WatchSettingActivity) owner;
                    String[] permissions = WatchSettingActivity.PERMISSIONS_PHONE_CALL;
                    // The confirm button's label is replaced with the set text.
                    holder.setText2(R.id.bt_comfirm, activity.getString(R.string.set));
                    holder.setText2(R.id.tv_title, activity.getString(R.string.notify_pemission_title));
                    // The description is formatted with the app name taken from the SDK's
                    // resources.
                    holder.setText2(R.id.tv_desc,
                            activity.getString(R.string.notification_note,
                            activity.getString(com.yc.utesdk.R.string.app_name)));
                    // Confirm and cancel each get a listener bound to the activity and the dialog.
                    holder.setClickListener(R.id.bt_comfirm, new DialogActionClickListener(0, activity, dialog));
                    holder.setClickListener(R.id.bt_cancel, new ConfirmDialogClickListener(activity, dialog, 2));
                    return;
                }
            default:
                {
                    // Every type other than 1 and 8 comes here, with target cast to MyFragment, to
                    // confirm clearing the cache. Confirm runs action 3 on the fragment.
                    Fragment fragment = (MyFragment) owner;
                    holder.setText2(R.id.tv_title, fragment.getString(R.string.clear_cache));
                    holder.setText2(R.id.tv_desc, fragment.getString(R.string.clear_cache_desc));
                    holder.setClickListener(R.id.bt_comfirm, new DispatchClickListener(3, fragment, dialog));
                    holder.setClickListener(R.id.bt_cancel, new DismissClickListener(dialog, 0));
                    return;
                }
        }
    }

    /**
     * Case 5 expects result to be an image URL. The default branch expects a pick-mode string.
     */
    @Override
    public final void onIntent(Object result) {
        int index = type;
        Object owner = target;
        switch (index) {
            case 5:
                {
                    FeedbackDetailActivity detailActivity = (FeedbackDetailActivity) owner;
                    int requestCode = FeedbackDetailActivity.REQUEST_CODE;
                    String imgUrl = (String) result;
                    // Opens the picture viewer with the URL passed under img_url.
                    detailActivity.startActivity(new Intent(detailActivity.activity, FeedbackDetailPictureActivity.class)
                            .putExtra("img_url", imgUrl));
                    return;
                }
            default:
                {
                    CustomDialActivity activity = (CustomDialActivity) owner;
                    int requestCode = CustomDialActivity.permissionRequestCode;
                    // The pick mode is stored first, then acted on after a 300 ms delay on the
                    // main thread by MultiActionListener 9. The subscription is registered through
                    // addDisposable.
                    activity.pickMode = (String) result;
                    activity.addDisposable(Observable.just(Integer.valueOf(1)).delay(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MultiActionListener(9, activity)));
                    return;
                }
        }
    }

    @Override
    public final void onViewClicked(View view) {
        // Ignores type and passes the clicked view to adjustStatusBarHeight.
        SoundSetActivity activity = (SoundSetActivity) target;
        int defaultValue = SoundSetActivity.DEFAULT_VALUE;
        activity.adjustStatusBarHeight(view);
    }

    /**
     * Ignores type; each pull-to-refresh reloads the news list.
     */
    @Override
    public final void onRefresh() {
        FindNewsListFragment.refreshList((FindNewsListFragment) target);
    }

    /**
     * Every packet is logged as hex. When retryCount is zero, the bytes are wrapped in a
     * DataPacket for the GAIA plugin. Otherwise they go raw to the manager's callbacks.
     */
    @Override
    public final void parse(byte[] data) {
        GaiaGattManager manager = (GaiaGattManager) target;
        Log.i("tag", "data:" + CommonHelper.toHex(data));
        if (manager.retryCount == 0) {
            GaiaPlugin requester = manager.requester;
            requester.onReceivePacket(new DataPacket(data));
        } else {
            manager.callbacks.onData(data);
        }
    }

    /**
     * Ignores type; the observed value is cast to Result and handed to the upgrade helper.
     */
    @Override
    public final void onChanged(Object result) {
        UpgradeHelper.handleResult((UpgradeHelper) target, (Result) result);
    }

    /**
     * Each tab gets its own inflated text view as its custom view, and the activity handles clicks
     * on both the tab and the text. Only position 0 starts selected.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        DialSettingActivity settingActivity = (DialSettingActivity) target;
        int defaultIndex = DialSettingActivity.defaultIndex;
        tab.view.setOnClickListener(settingActivity);
        AppCompatTextView tabText = (AppCompatTextView) LayoutInflater.from(settingActivity.activity)
                .inflate(R.layout.item_dial_custom_tab, null).findViewById(R.id.tab_text);
        tabText.setSelected(position == 0);
        tabText.setText(settingActivity.tabTitles.get(position));
        // The tag stores the tab position as an Integer on the text view.
        tabText.setTag(Integer.valueOf(position));
        tabText.setOnClickListener(settingActivity);
        tab.setCustomView(tabText);
    }

    /**
     * Case 3 selects a sound effect. Every other type selects a watch type.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int index = type;
        Object owner = target;
        switch (index) {
            case 3:
                {
                    HeadsetSoundEffectSetActivity activity = (HeadsetSoundEffectSetActivity) owner;
                    // All entries are cleared before the clicked one is set, so exactly one stays
                    // selected. setList then redraws from the same list.
                    for (SoundBean bean : (ArrayList<SoundBean>) activity.sounds) {
                        bean.setSelect(false);
                    }
                    SoundBean bean = (SoundBean) activity.sounds.get(position);
                    bean.setSelect(true);
                    // setList receives the same list object that was just modified.
                    activity.adapter.setList(activity.sounds);
                    // Positions 0 to 3 send command 6 with payload {1, position + 1}; for example,
                    // position 2 sends {1, 3}. Any higher position sends nothing, although the
                    // selection still changes.
                    if (position != 0) {
                        if (position != 1) {
                            if (position != 2) {
                                if (position == 3) {
                                    activity.soundHelper.sendCommand(6, new byte[]{1, 4});
                                }
                            } else {
                                activity.soundHelper.sendCommand(6, new byte[]{1, 3});
                            }
                        } else {
                            activity.soundHelper.sendCommand(6, new byte[]{1, 2});
                        }
                    } else {
                        activity.soundHelper.sendCommand(6, new byte[]{1, 1});
                    }
                    // Only when deviceType is 2, the chosen sound type is also posted over RxBus
                    // to HeadsetSetActivity.
                    if (activity.deviceType == 2) {
                        RxBus.getInstance()
                                .post(HeadsetSetActivity.class, new MainSetItem(R.id.tv_sound_s10, bean.getSoundType()));
                    }
                    return;
                }
            default:
                {
                    // Treats target as WatchTypeFragment.
                    WatchTypeFragment fragment = (WatchTypeFragment) owner;
                    int defaultIndex = WatchTypeFragment.DEFAULT_INDEX;
                    // When StorageManager.isRapidCallDefault() is true, the click is ignored.
                    if (!StorageManager.isRapidCallDefault()) {
                        // The clicked index is stored before the permission check, so it is set on
                        // both paths.
                        fragment.deviceTypeIndex = position;
                        // 0 is PackageManager.PERMISSION_GRANTED. With fine location already
                        // granted, the fragment goes straight to connection. Otherwise a dialog
                        // requests both coarse and fine location, and WatchTypeCallback handles
                        // the outcome.
                        if (ContextCompat.checkSelfPermission(fragment.activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                            fragment.jumpToConnection();
                        } else {
                            PermissionUtils.showPermissionDialogDefault(fragment.getActivity(), fragment.getString(R.string.fine_location_tip),
                                    fragment.getString(R.string.fine_location_permissions),
                                    new WatchTypeCallback(fragment),
                                    "android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION");
                        }
                    }
                    return;
                }
        }
    }
}
