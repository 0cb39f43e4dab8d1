/*
 * Shows the user's saved watch faces in a three-column grid and sends a chosen face to the
 * connected watch. Tapping an item opens a preview dialog, and confirming that dialog calls
 * onConfirm. onConfirm either reuses a cached file or asks the view model to download it, and
 * moves the progress dialog through downloading, syncing and a final success, error or failure
 * state. The edit button switches to a multi-select mode in which taps mark items for deletion
 * instead of previewing them. initListeners registers this fragment with the download manager, the
 * BLE connect-state map and several RxBus streams, and onDestroy removes those registrations.
 */
package app.ui.dialsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.f1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.BaseInfo;
import com.zensatix.smart.bean.watch.WatchFaceInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.db.watch.WatchFaceDao;
import com.zensatix.smart.ui.activity.MultiActionCallback;
import com.zensatix.smart.ui.activity.watch.dial_setting.DialSettingNewActivity;
import com.zensatix.smart.ui.adapter.watch.dial_setting.MyDialAdapter;
import com.zensatix.smart.ui.fragment.watch.dial_setting.view_model.DialSettingViewModel;
import com.zensatix.smart.ui.view.DialCircleSyncView;
import com.zensatix.smart.utils.DownloadManager;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.log.LogUtils;

import app.base.BaseBindingFragment;
import app.base.InteractionDispatcher;
import app.databinding.RecyclerListBaseBinding;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import bus.RxBus;
import app.ime.MultiCallback;
import app.listener.ConfirmListener;
import app.observer.ConnectStateObserver;
import app.listener.ConnectionListener;
import app.log.StorageManager;
import app.popup.DialSyncDialog;
import app.popup.DialSyncProgressDialog;
import app.unit.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DialSettingFragment extends BaseBindingFragment<RecyclerListBaseBinding> implements OnItemClickListener, ConfirmListener, DownloadManager.DownloadListener, View.OnClickListener, ConnectionListener, ConnectStateObserver {

    public MyDialAdapter dialAdapter;
    public DialSettingViewModel dialViewModel;

    public String cacheFileName = "";
    public String cacheDir = "";
    /**
     * Set by onItemClick outside selection mode and read by onConfirm, so a preview tap must
     * happen before a confirm.
     */
    public WatchFaceInfo selectedWatchFace;
    public String pendingText = "";
    public WatchFaceDao watchFaceDao;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Read from the fragment arguments; only when it equals activeIndex does a state-2 connection
     * change reset the watch-face mode.
     */
    public int fragmentIndex = DEFAULT_INDEX;
    public int activeIndex = DEFAULT_INDEX;

    /**
     * Both dialogs are created lazily on first use and then reused for later syncs.
     */
    public DialSyncProgressDialog syncDialog;
    public DialSyncDialog previewDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_dial;
    }

    @Override
    public void initViews() {
        binding.setLifecycleOwner(this);
        binding.setClick(this);
        dialAdapter = new MyDialAdapter();
        // Stable ids let the grid keep item views across the full refreshes done by
        // updateEditButton.
        dialAdapter.setHasStableIds(true);
        dialAdapter.setOnItemClickListener(this);
        binding.setAdapter(dialAdapter);
        binding.setLayoutManager(new GridLayoutManager(context, 3));
        dialViewModel = new ViewModelProvider(this).get(DialSettingViewModel.class);
        binding.setListViewModel(dialViewModel);
    }

    @Override
    public void onConfirm() {
        // Connection and busy checks run before any dialog or download, so a refused confirm
        // leaves the cache fields unchanged.
        if (!BleManager.getInstance().isConnected()) {
            ToastUtils.showToastById(R.string.device_not_connect);
            return;
        }
        if (BleManager.getInstance().synchronizing) {
            ToastUtils.showToast(getString(R.string.synchronizing));
            return;
        }
        if (syncDialog == null) {
            syncDialog = new DialSyncProgressDialog(context);
        }

        syncDialog.showDownloading();

        cacheDir = AppUtils.getOnlineCacheDir(AppApplication.instance);
        String resource = selectedWatchFace.getResource();
        // The part after the last "/" is kept, so resource ".../face01.bin" with prefix
        // "42_103015_3" gives "42_103015_3_face01.bin". A resource without "/" is used whole,
        // because lastIndexOf gives -1 and the substring starts at 0.
        cacheFileName = buildCacheFileName() + "_" + resource.substring(resource.lastIndexOf("/") + 1);
        boolean exists = new File(cacheDir + File.separator + cacheFileName).exists();
        // A cached file skips the download and goes straight to preparing the device sync.
        // Otherwise the next step is left to the view model's download.
        if (exists) {
            updateSyncDialogState(DialCircleSyncView.Status.Loading);

            onWatchFaceDataPrepared(cacheFileName);
        } else {
            updateSyncDialogState(DialCircleSyncView.Status.Loading);

            dialViewModel.startDownload(resource, cacheFileName);
        }
    }

    /**
     * With pendingText "10:30:15" and userId 42, this gives "42_103015_" plus deviceType.
     * With no stored user, the userId part and its "_" are left out.
     */
    public String buildCacheFileName() {
        // The time parts come from the application-wide pendingText, not from this fragment's own
        // field.
        BaseInfo userInfo = ((UserDao) BaseDaoFactory.INSTANCE.getUserDao()).getUserById(AccountSession.getAccountId());
        // join the parts without their ':' separators
        String[] dateTime = AppApplication.appInstance.pendingText.split(":");
        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < dateTime.length; i++) {
            prefix.append(dateTime[i]);
        }
        String deviceName = String.valueOf(AccountSession.deviceType);
        String fileName = userInfo != null
                ? userInfo.userId + "_" + prefix + "_" + deviceName
                : prefix + "_" + deviceName;
        return fileName;
    }

    @Override
    public void initListeners() {
        Bundle bundle = getArguments();
        // getArguments must return a bundle here; a missing key falls back to index 0.
        fragmentIndex = bundle.getInt("fragment_index", DEFAULT_INDEX);
        watchFaceDao = BaseDaoFactory.INSTANCE.getDao(WatchFaceDao.class, WatchFaceInfo.class);

        DownloadManager.getInstance().addListener(this);
        dialViewModel.configReader = this;
        BleManager bleManager = BleManager.getInstance();
        String simpleName = DialSettingFragment.class.getSimpleName();
        HashMap<String, ConnectStateObserver> observers = bleManager.connectStateObserver;
        // Keyed by the class simple name, so only one instance of this fragment is held in the map
        // at a time, and a later instance does not replace an earlier one.
        if (!observers.containsKey(simpleName)) {
            observers.put(simpleName, this);
        }
        binding.editText.setOnClickListener(this);
        addDisposable(RxBus.getInstance().toObservable(DialSettingNewActivity.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new f1_2(12, this)));

        // Any event posted under this class reloads the list through the view model.
        addDisposable(RxBus.getInstance().toObservable(DialSettingFragment.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> dialViewModel.loadData(false)));

        addDisposable(RxBus.getInstance().toObservable("onWatchFaceOnlineStatus").observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiCallback(20, this)));
        addDisposable(RxBus.getInstance().toObservable("onWatchFaceOnlineProgress").observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiActionCallback(11, this)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_edit) {
            // When this setting holds, the edit button does nothing.
            if (StorageManager.isRapidCallDefault()) return;
            // The button label doubles as the mode flag: "edit" means normal mode, any other text
            // means selection mode.
            if (TextUtils.equals(binding.editText.getText().toString(), getString(R.string.text_edit))) {
                updateEditButton(R.string.text_delete, true);
            } else {
                List<WatchFaceInfo> data = dialAdapter.getData();
                boolean hasSelected = false;
                // Scans every item. Any selected one opens the delete confirmation, and none at
                // all just returns to normal mode.
                for (int i = 0; i < data.size(); i++) {
                    boolean selected = ((WatchFaceInfo) dialAdapter.getItem(i)).isSelected();
                    if (selected) {
                        hasSelected = true;
                    }
                }
                if (hasSelected) {
                    BottomSelectDialog dialog = new BottomSelectDialog();
                    dialog.layoutId = R.layout.dialog_delete_dial_cancel_comfrim;
                    dialog.selectListener = new InteractionDispatcher(16, DialSettingFragment.this);
                    // The confirmation cannot be dismissed by tapping outside, so the user must
                    // pick one of its buttons.
                    dialog.margin = 50;
                    dialog.cancelable = false;
                    dialog.show(getChildFragmentManager());
                } else {
                    updateEditButton(R.string.text_edit, false);
                }
            }
        }
    }

    public void updateEditButton(int resId, boolean selected) {
        binding.editText.setSelected(selected);
        binding.editText.setText(getString(resId));
        // The adapter reads showSelected to draw check marks, and onItemClick reads it to choose
        // between selecting and previewing.
        dialAdapter.showSelected = selected;
        dialAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dialAdapter.showSelected) {
            AppCompatImageView checkButton = view.findViewById(R.id.img_selected);
            // The check image's new state is copied into the item, so the scan in onClick sees it
            // even after views are recycled.
            checkButton.setSelected(!checkButton.isSelected());
            WatchFaceInfo item = (WatchFaceInfo) dialAdapter.getItem(position);
            item.setSelected(checkButton.isSelected());
        } else {
            selectedWatchFace = (WatchFaceInfo) dialAdapter.getItem(position);
            if (previewDialog == null) {
                previewDialog = new DialSyncDialog(getActivity());
                // The preview's confirm button leads to onConfirm.
                previewDialog.setOnConfirmListener((ConfirmListener) DialSettingFragment.this);
            }
            previewDialog.startSync();
            previewDialog.setPreview(selectedWatchFace.getShape(), selectedWatchFace.getPreview());
        }
    }

    @Override
    public void readDeviceWatchFaceConfiguration() {
        BleManager.getInstance().mUteBleConnection.readDeviceWatchFaceConfiguration();
    }

    @Override
    public void onSyncCancelled() {
    }

    public void updateSyncDialogState(DialCircleSyncView.Status state) {
        // Status changes are dropped while the preview dialog is not visible.
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.setSyncStatus(state);
        }
    }

    @Override
    public void onWatchFaceDataPrepared(String fileName) {
        // If the user closed the progress dialog, nothing is sent to the device.
        if (syncDialog != null && syncDialog.isShowing()) {
            LogUtils.d("prepareSyncWatchFaceData");
            syncDialog.showSyncing();
            BleManager.getInstance().mUteBleConnection.prepareSyncWatchFaceData();
        }
    }

    public void onSyncResult(boolean success) {
        if (syncDialog != null && syncDialog.isShowing()) {
            // Success marks the preview finished. Failure shows the error state in both dialogs.
            if (success) {
                syncDialog.showSuccess();
                updateSyncDialogState(DialCircleSyncView.Status.Finish);
            } else {
                syncDialog.showError();
                updateSyncDialogState(DialCircleSyncView.Status.Error);
            }
        }
    }

    @Override
    public void onSyncFailed() {
        if (syncDialog != null && syncDialog.isShowing()) {
            syncDialog.showFailure();
            updateSyncDialogState(DialCircleSyncView.Status.Error);
        }
    }

    @Override
    public void onConnecteStateChange(int state) {
        // Only the fragment whose index matches activeIndex re-registers the watch-face listener,
        // and only when the reported state equals 2.
        if (state == 2 && fragmentIndex == activeIndex) {
            LogUtils.d("onConnecteStateChange " + DialSettingFragment.class.getSimpleName());
            BleManager.getInstance().setWatchFaceMode(0);
            BleManager.getInstance().registerWatchFaceOnlineListener();
        }
    }

    @Override
    public void onResumeSync() {
    }

    @Override
    public void onWatchFaceEvent(int event, String data) {
    }

    @Override
    public void onDestroy() {
        // These keys match the subscriptions made in initListeners.
        RxBus.getInstance().unregister("onWatchFaceOnlineProgress");
        RxBus.getInstance().unregister("onWatchFaceOnlineStatus");
        RxBus.getInstance().unregister(DialSettingNewActivity.class);
        // Removes the entry added in initListeners under the same class-name key.
        BleManager bleManager = BleManager.getInstance();
        String simpleName = DialSettingFragment.class.getSimpleName();
        HashMap<String, ConnectStateObserver> observers = bleManager.connectStateObserver;
        if (observers.containsKey(simpleName)) {
            observers.remove(simpleName);
        }
        DownloadManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Sets the text shown when the saved list is empty.
        TextView tipsTextView = rootView.findViewById(R.id.txt_no_data_tips);
        String tips = getString(R.string.empty_data_my_dial_tips);
        tipsTextView.setText(tips);
    }
}
