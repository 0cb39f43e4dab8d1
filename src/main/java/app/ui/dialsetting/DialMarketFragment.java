/*
 * Lists the online watch-face market in a three-column grid and installs a chosen face on the
 * connected watch. A tap stores the face in selectedInfo and opens the confirm dialog. Confirming
 * checks the connection, builds a per-user, per-device cache file name, and then either downloads
 * the file through PagedDialViewModel or, if it is already cached, asks the watch to prepare the
 * sync. Watch status codes arrive on the onWatchFaceOnlineStatus bus key through
 * UiEventDispatcher, and a success writes the face to WatchFaceDao and notifies
 * DialSettingFragment. The fragment also registers in BleManager's connect-state map and with
 * DownloadManager, and onDestroy removes both.
 */
package app.ui.dialsetting;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.BaseInfo;
import com.zensatix.smart.bean.watch.WatchFaceInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.db.watch.WatchFaceDao;
import com.zensatix.smart.ui.activity.UiEventDispatcher;
import com.zensatix.smart.ui.activity.watch.dial_setting.DialSettingNewActivity;
import com.zensatix.smart.ui.adapter.watch.dial_setting.DialMarketAdapter;
import com.zensatix.smart.ui.fragment.watch.dial_setting.view_model.PagedDialViewModel;
import com.zensatix.smart.ui.view.DialCircleSyncView;
import com.zensatix.smart.utils.DownloadManager;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import app.base.BaseBindingFragment;
import app.device.BleManager;
import app.popup.DialSyncDialog;
import app.popup.DialSyncProgressDialog;
import app.databinding.SmartRefreshListBinding;
import app.unit.AppUtils;

import app.listener.ConfirmListener;
import app.observer.ConnectStateObserver;
import app.listener.ConnectionListener;

import bus.RxBus;

import java.io.File;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DialMarketFragment extends BaseBindingFragment<SmartRefreshListBinding> implements OnItemClickListener, ConnectionListener, ConfirmListener, DownloadManager.DownloadListener, ConnectStateObserver {

    /**
     * Set in initListeners. onSyncResult records each installed face through it.
     */
    public WatchFaceDao watchFaceDao;
    /**
     * Keeps the tapped face across the confirm dialog, the download and the watch's asynchronous
     * result. A new tap during a sync therefore changes which face onSyncResult records.
     */
    public WatchFaceOnlineOneInfo selectedInfo;

    //默认使用第一个Fragment
    public static final int DEFAULT_INDEX = 0;
    //当前打开的Fragment下标
    public int expectedIndex = 0;
    //当前Fragment下标
    public int fragmentIndex = 0;

    public PagedDialViewModel viewModel;
    public DialMarketAdapter adapter;
    public DialSyncDialog confirmDialog;
    public DialSyncProgressDialog progressDialog;

    public String fileName = "";
    public String saveDir = "";
    public String lastPath = "";

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_dial_market;
    }

    @Override
    public final void readDeviceWatchFaceConfiguration() {
        // Passed straight to the BLE connection. initViews hands this fragment to the view model
        // as configReader, which is how the view model can request the read.
        BleManager.getInstance().mUteBleConnection.readDeviceWatchFaceConfiguration();
    }

    @Override
    public final void onWatchFaceDataPrepared(String transferId) {
        // Acts only while the progress dialog is visible. A prepared-data callback after the
        // dialog has closed, or before any confirm, starts no transfer.
        if (progressDialog != null && progressDialog.isShowing()) {
            LogUtils.d("prepareSyncWatchFaceData");
            progressDialog.showSyncing();
            BleManager.getInstance()
                .mUteBleConnection.prepareSyncWatchFaceData();
        }
    }

    /**
     * Left empty. Per-step progress is only logged by the onWatchFaceOnlineProgress subscription.
     */
    @Override
    public final void onSyncProgress(int progress, String tips) {

    }

    @Override
    public final void onSyncCancelled() {

    }

    /**
     * The confirm dialog's sync indicator changes only while that dialog is visible. A closed
     * dialog keeps its last state until the next call.
     */
    public final void updateSyncState(DialCircleSyncView.Status status) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.setSyncStatus(status);
        }
    }

    /**
     * 同步结果
     */
    public final void onSyncResult(boolean success) {
        // A result that arrives with no visible progress dialog is dropped entirely, including the
        // database write and the DialSettingFragment event.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (success) {
                progressDialog.showSuccess();
                updateSyncState(DialCircleSyncView.Status.Finish);

                // selectedInfo was set by onItemClick before the confirm dialog could start a
                // sync. DialSettingFragment (my dials) is notified only after the record is written.
                watchFaceDao.addWatchFace(selectedInfo.getShape(), selectedInfo.getResource(),selectedInfo.getPreview());
                RxBus.getInstance()
                    .post(DialSettingFragment.class, "");
            } else {
                // showError marks a failed install on the watch, while onDownloadError uses
                // showFailure for a failed download.
                progressDialog.showError();
                updateSyncState(DialCircleSyncView.Status.Error);
            }
        }
    }

    @Override
    public final void onConfirm() {
        // Both guards run before any dialog or file work, so a refused confirm leaves the progress
        // dialog untouched.
        if (!BleManager.getInstance().isConnected()) {
            ToastUtils.showToastById(R.string.device_not_connect);
            return;
        }

        if (BleManager.getInstance().synchronizing) {
            ToastUtils.showToast(getString(R.string.synchronizing));
            return;
        }
        // Created once and reused. The isShowing checks later in this method, in
        // onWatchFaceDataPrepared and in onSyncResult all depend on this one dialog.
        if (progressDialog == null) {
            progressDialog = new DialSyncProgressDialog(context);
        }
        progressDialog.showDownloading();

        saveDir = AppUtils.getOnlineCacheDir(AppApplication.instance);


        String url = selectedInfo.getResource();


        // 缓存文件名由用户ID（如有）、去掉冒号的设备MAC、账号标识和资源文件名拼成
        StringBuilder stringBuilder = new StringBuilder();
        BaseInfo userInfo = ((UserDao) BaseDaoFactory.INSTANCE.getUserDao()).getUserById(AccountSession.getAccountId());
        String mac = BleManager.getInstance().getBtMac();
        // Example: MAC "AA:BB:CC:DD:EE:FF" joins to "AABBCCDDEEFF". With userId 42 and resource
        // ".../face1.bin", the name becomes "42_AABBCCDDEEFF_" + deviceType + "_face1.bin".
        // Without a user, the "42_" prefix is left off.
        String[] macs = mac.split(":");
        StringBuilder pendingHandel = new StringBuilder();
        for (int i = 0; i < macs.length; i++) {
            pendingHandel.append(macs[i]);
        }
        if (userInfo != null) {
            stringBuilder.append(userInfo.userId).append("_").append(pendingHandel).append("_").append(AccountSession.deviceType);
        } else {
            stringBuilder.append(pendingHandel).append("_").append(AccountSession.deviceType);
        }

        // If the resource has no "/", lastIndexOf returns -1 and the whole resource string becomes
        // the last part of the name.
        StringBuilder stringBuilder1 = stringBuilder.append("_").append(url.substring(url.lastIndexOf("/") + 1));
        this.fileName = stringBuilder1.toString();


        // Because the name carries user, device and account type, a cached file is reused only for
        // the same combination. A different watch downloads its own copy.
        File file = new File(saveDir + File.separator + fileName);
        if (file.exists()) {
            //配置下发
            updateSyncState(DialCircleSyncView.Status.Loading);

            // Same step as onWatchFaceDataPrepared, taken directly because nothing needs
            // downloading.
            if (progressDialog != null && progressDialog.isShowing()) {
                LogUtils.d("prepareSyncWatchFaceData");
                progressDialog.showSyncing();
                BleManager.getInstance().mUteBleConnection.prepareSyncWatchFaceData();
            }
        } else {
            //下载表盘
            updateSyncState(DialCircleSyncView.Status.Loading);
            // A download failure comes back through onDownloadError, because initListeners
            // registers this fragment with DownloadManager.
            viewModel.downLoadDial(url, fileName);
        }
    }

    @Override
    public final void onDownloadError() {
        // A download failure changes the dialogs only while the progress dialog is visible.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.showFailure();
            updateSyncState(DialCircleSyncView.Status.Error);
        }
    }

    @Override
    public final void initListeners() {
        BleManager manager = BleManager.getInstance();
        // The map is keyed by simple class name, so only one instance of this class is registered.
        // An instance already present stays until onDestroy removes the key.
        if (!manager.connectStateObserver.containsKey(DialMarketFragment.class.getSimpleName())) {
            manager.connectStateObserver.put(DialMarketFragment.class.getSimpleName(), this);
        }


        fragmentIndex = getArguments().getInt("fragment_index", DEFAULT_INDEX);

        watchFaceDao = BaseDaoFactory.INSTANCE.getDao(WatchFaceDao.class, WatchFaceInfo.class);

        DownloadManager.getInstance().addListener(this);


        // 当前打开的页面下标
        addDisposable(RxBus.getInstance().toObservable(DialSettingNewActivity.class).observeOn(AndroidSchedulers.mainThread())
            .subscribe(index -> expectedIndex = (Integer) index));

        // 在线表盘同步结果回调
        // (app.device.WatchFaceHandler's codes: 0 configuration read, which loads the list; 2 ready,
        // which sends the downloaded face; 5 installed; 3 refused, 6 check failed, 7 too large)
        addDisposable(RxBus.getInstance().toObservable("onWatchFaceOnlineStatus")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new UiEventDispatcher(11, this)));

        // 在线表盘同步进度回调
        addDisposable(RxBus.getInstance().toObservable("onWatchFaceOnlineProgress")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(progress -> LogUtils.d("onWatchFaceOnlineProgress " + progress)));

        // Posts index 0 on the DialSettingNewActivity key. Both the subscription above and
        // CustomDialFragment's listen on that key, and CustomDialFragment reacts to any such event
        // by loading when its list is empty.
        RxBus.getInstance().post(DialSettingNewActivity.class, 0);
    }

    @Override
    public final void initViews() {
        binding.setLifecycleOwner(this);
        adapter = new DialMarketAdapter();
        //设置适配器
        adapter.setOnItemClickListener(this);
        binding.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.setLayoutManager(layoutManager);
        viewModel = new ViewModelProvider(this).get(PagedDialViewModel.class);
        // Gives the view model a path back to readDeviceWatchFaceConfiguration, which the
        // onLazyLoad note relies on when the configuration is still unread.
        viewModel.configReader = this;
        // Pull-to-refresh and load-more both go to the view model.
        binding.setOnRefreshLoadMoreListener(viewModel);
        binding.setViewModel(viewModel);
    }

    @Override
    public final void onConnecteStateChange(int state) {
        // Only the fragment whose index matches the last posted page index switches the watch to
        // face mode 0 and registers for online faces after a state-2 change.
        if (state == 2 && fragmentIndex == expectedIndex) {
            LogUtils.d("onConnecteStateChange " + DialMarketFragment.class
                    .getSimpleName());
            BleManager.getInstance().setWatchFaceMode(0);
            BleManager.getInstance().registerWatchFaceOnlineListener();
        }
    }

    @Override
    public final void onDestroy() {
        // Clears each bus key and listener this fragment registered, so the BleManager and
        // DownloadManager singletons no longer call into a destroyed fragment.
        RxBus.getInstance().unregister(DialSettingNewActivity.class);
        RxBus.getInstance().unregister("onWatchFaceOnlineProgress");
        RxBus.getInstance().unregister("onWatchFaceOnlineStatus");
        DownloadManager.getInstance().removeListener(this);
        BleManager manager = BleManager.getInstance();
        String className = DialMarketFragment.class
            .getSimpleName();
        if (manager.connectStateObserver.containsKey(className)) {
            manager.connectStateObserver.remove(className);
        }
        super.onDestroy();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The selection is kept for onConfirm and onSyncResult, which both read it without a null
        // check.
        selectedInfo = (WatchFaceOnlineOneInfo) this.adapter.getItem(position);
        // 显示表盘预览和同步按钮
        if (confirmDialog == null) {
            confirmDialog = new DialSyncDialog(getActivity());
            confirmDialog.setOnConfirmListener(this);
        }
        // startSync runs on every tap, before setPreview swaps in the newly tapped face's shape
        // and preview.
        confirmDialog.startSync();
        confirmDialog.setPreview(selectedInfo.getShape(), selectedInfo.getPreview());

    }

    /**
     * The market opens on the watch's online faces, as a connect sets them, and asks for the list:
     * the watch's face configuration is read first when it has not been (status 0 then loads it).
     */
    @Override
    public final void onLazyLoad() {
        BleManager.getInstance().setWatchFaceMode(0);
        BleManager.getInstance().registerWatchFaceOnlineListener();
        viewModel.loadData(false);
    }
}
