/*
 * A market screen marked @Deprecated: a three-column grid of online faces backed by
 * LegacyDialViewModel, where a tapped face is downloaded if needed and then installed on the
 * connected watch. Confirm, download and result follow the same path as in DialMarketFragment. The
 * differences are that this class wires the RecyclerView, pull-to-refresh and load-more in code,
 * maps the watch status codes to onSyncResult itself, and loads the first page in initListeners
 * instead of onLazyLoad. initViews must run before initListeners, which uses the adapter and view
 * model it creates.
 */
package app.ui.dialsetting;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.zensatix.smart.ui.activity.watch.dial_setting.DialSettingNewActivity;
import com.zensatix.smart.ui.adapter.watch.dial_setting.DialMarketAdapter;
import com.zensatix.smart.ui.fragment.watch.dial_setting.view_model.LegacyDialViewModel;
import com.zensatix.smart.ui.view.DialCircleSyncView;
import com.zensatix.smart.utils.DownloadManager;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import app.base.BaseBindingFragment;
import app.device.BleManager;
import app.popup.DialSyncDialog;
import app.popup.DialSyncProgressDialog;
import app.databinding.RefreshListBinding;
import app.ui.widget.MyLoadMoreView;
import app.unit.AppUtils;

import app.listener.ConfirmListener;
import app.observer.ConnectStateObserver;
import app.listener.ConnectionListener;

import bus.RxBus;

import java.io.File;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Deprecated
public class DialMarketNewFragment extends BaseBindingFragment<RefreshListBinding> implements OnItemClickListener, ConnectionListener, ConfirmListener, DownloadManager.DownloadListener, ConnectStateObserver {
    public WatchFaceDao watchFaceDao;
    /**
     * Shared between the tap, the confirm and the later asynchronous result. A tap during a
     * running sync changes which face onSyncResult stores.
     */
    public WatchFaceOnlineOneInfo selectedInfo;

    //默认使用第一个Fragment
    public static final int DEFAULT_INDEX = 0;
    //当前打开的Fragment下标
    public int expectedIndex = 0;
    //当前Fragment下标
    public int fragmentIndex = 0;

    public LegacyDialViewModel viewModel;
    public DialMarketAdapter adapter;
    public DialSyncDialog confirmDialog;
    public DialSyncProgressDialog progressDialog;

    public String fileName = "";
    public String saveDir = "";
    public String lastPath = "";

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_dial_market_new;
    }

    @Override
    public final void readDeviceWatchFaceConfiguration() {
        BleManager.getInstance().mUteBleConnection.readDeviceWatchFaceConfiguration();
    }

    @Override
    public final void onWatchFaceDataPrepared(String tranferId) {
        // Without a visible progress dialog, a prepared-data callback is ignored and no transfer
        // starts.
        if (progressDialog != null && progressDialog.isShowing()) {
            LogUtils.d("prepareSyncWatchFaceData");
            progressDialog.showSyncing();
            BleManager.getInstance()
                .mUteBleConnection.prepareSyncWatchFaceData();
        }
    }

    /**
     * Left empty. Progress is only logged by the onWatchFaceOnlineProgress subscription.
     */
    @Override
    public final void onSyncProgress(int progress, String tips) {

    }

    @Override
    public final void onSyncCancelled() {

    }

    /**
     * Updates the sync indicator only while the confirm dialog is visible.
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
        // A result that arrives after the progress dialog has closed neither records the face nor
        // notifies DialSettingFragment.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (success) {
                progressDialog.showSuccess();
                updateSyncState(DialCircleSyncView.Status.Finish);

                // selectedInfo comes from the last item tap. The DialSettingFragment event follows the
                // database write.
                watchFaceDao.addWatchFace(selectedInfo.getShape(), selectedInfo.getResource(), selectedInfo.getPreview());

                RxBus.getInstance()
                    .post(DialSettingFragment.class, "");
            } else {
                // showError is for a failed install. A failed download instead reaches showFailure
                // through onDownloadError.
                progressDialog.showError();
                updateSyncState(DialCircleSyncView.Status.Error);
            }
        }
    }

    @Override
    public final void onConfirm() {
        // Both checks return before any dialog is created or any file is touched.
        if (!BleManager.getInstance().isConnected()) {
            ToastUtils.showToastById(R.string.device_not_connect);
            return;
        }

        if (BleManager.getInstance().synchronizing) {
            ToastUtils.showToast(getString(R.string.synchronizing));
            return;
        }
        // One progress dialog is reused, and every later isShowing check in this class reads it.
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
        // Example: MAC "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". With userId 42 and
        // ".../face1.bin", the name is "42_AABBCCDDEEFF_" + deviceType + "_face1.bin".
        String[] macs = mac.split(":");
        StringBuilder pendingHandel = new StringBuilder();
        for (int i = 0; i < macs.length; i++) {
            pendingHandel.append(macs[i]);
        }
        // Without a user record, the user-ID part and its underscore are left out, for example
        // "AABBCCDDEEFF_" + deviceType + "_face1.bin".
        if (userInfo != null) {
            stringBuilder.append(userInfo.userId).append("_").append(pendingHandel).append("_").append(AccountSession.deviceType);
        } else {
            stringBuilder.append(pendingHandel).append("_").append(AccountSession.deviceType);
        }

        // With no "/" in the resource, lastIndexOf gives -1 and the whole resource string is
        // appended.
        StringBuilder stringBuilder1 = stringBuilder.append("_").append(url.substring(url.lastIndexOf("/") + 1));
        this.fileName = stringBuilder1.toString();


        File file = new File(saveDir + File.separator + fileName);
        // A file already cached for this user, device and account type skips the download and goes
        // straight to the watch transfer.
        if (file.exists()) {
            //配置下发
            updateSyncState(DialCircleSyncView.Status.Loading);

            if (progressDialog != null && progressDialog.isShowing()) {
                LogUtils.d("prepareSyncWatchFaceData");
                progressDialog.showSyncing();
                BleManager.getInstance().mUteBleConnection.prepareSyncWatchFaceData();
            }
        } else {
            //下载表盘
            updateSyncState(DialCircleSyncView.Status.Loading);
            // A failed download returns through onDownloadError, since this fragment is registered
            // with DownloadManager in initListeners.
            viewModel.downLoadDial(url, fileName);
        }
    }

    @Override
    public final void onDownloadError() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.showFailure();
            updateSyncState(DialCircleSyncView.Status.Error);
        }
    }

    @Override
    public final void initListeners() {
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Sets the adapter created by initViews directly on the RecyclerView, in addition to the
        // binding's adapter variable.
        binding.recyclerView.setAdapter(adapter);
        BleManager manager = BleManager.getInstance();
        String tag = DialMarketNewFragment.class
            .getSimpleName();
        // Keyed by simple class name. An instance already registered under that key is kept.
        if (!manager.connectStateObserver.containsKey(tag)) {
            manager.connectStateObserver.put(tag, this);
        }
        //收到下拉刷新的事件
        binding.swipeRefreshLayout.setOnRefreshListener(viewModel);

        adapter.getLoadMoreModule().setOnLoadMoreListener(viewModel);
        fragmentIndex = getArguments().getInt("fragment_index", DEFAULT_INDEX);

        watchFaceDao = BaseDaoFactory.INSTANCE
                .getDao(WatchFaceDao.class, WatchFaceInfo.class);

        DownloadManager.getInstance().addListener(this);


        // 当前打开的页面下标
        addDisposable(RxBus.getInstance().toObservable(DialSettingNewActivity.class).observeOn(AndroidSchedulers.mainThread())
            .subscribe(index -> expectedIndex = (Integer) index));

        // 在线表盘同步结果回调
        addDisposable(RxBus.getInstance().toObservable("onWatchFaceOnlineStatus")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(status -> {
                // The status is the watch's code (app.device.WatchFaceHandler): 5 installed;
                // 3 refused, 6 check failed, 7 too large; 0 and 2 are steps, not a result.
                int code = (Integer) status;
                // Codes 0, 2 and any other value fall through with no call, leaving both dialogs
                // as they are.
                if (code == 5) {
                    onSyncResult(true);
                } else if (code == 3 || code == 6 || code == 7) {
                    onSyncResult(false);
                }
            }));

        // 在线表盘同步进度回调
        addDisposable(RxBus.getInstance().toObservable("onWatchFaceOnlineProgress")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(progress -> LogUtils.d("onWatchFaceOnlineProgress " + progress)));


        //数据初始化
        viewModel.loadData(false);
    }

    @Override
    public final void initViews() {
        binding.setLifecycleOwner(this);
        adapter = new DialMarketAdapter();
        adapter.setHasStableIds(false);
        // 设置加载动画
        adapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        //设置适配器
        adapter.setOnItemClickListener(this);
        binding.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(LegacyDialViewModel.class);
        // Lets the view model reach readDeviceWatchFaceConfiguration through this fragment.
        viewModel.configReader = this;
        binding.setViewModel(viewModel);
    }

    @Override
    public final void onConnecteStateChange(int state) {
        // Only when the connect state is 2 and this page's index matches the last posted one does
        // it set face mode 0 and register for online faces.
        if (state == 2 && fragmentIndex == expectedIndex) {
            LogUtils.d("onConnecteStateChange " + DialMarketNewFragment.class
                    .getSimpleName());
            BleManager.getInstance().setWatchFaceMode(0);
            BleManager.getInstance().registerWatchFaceOnlineListener();
        }
    }

    @Override
    public final void onDestroy() {
        RxBus.getInstance().unregister(DialSettingNewActivity.class);
        // Drops the download listener and the connect-state entry keyed by this class's simple
        // name, so the singletons stop calling a destroyed fragment.
        DownloadManager.getInstance().removeListener(this);
        BleManager manager = BleManager.getInstance();
        String className = DialMarketNewFragment.class
            .getSimpleName();
        if (manager.connectStateObserver.containsKey(className)) {
            manager.connectStateObserver.remove(className);
        }
        super.onDestroy();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The selection is read later by onConfirm and onSyncResult without a null check.
        selectedInfo = (WatchFaceOnlineOneInfo) this.adapter.getItem(position);
        // 显示表盘预览和同步按钮
        if (confirmDialog == null) {
            confirmDialog = new DialSyncDialog(getActivity());
            confirmDialog.setOnConfirmListener(this);
        }
        // Unlike DialMarketFragment, which calls startSync, this class opens the dialog with
        // showDialog before the preview is set.
        confirmDialog.showDialog();
        confirmDialog.setPreview(selectedInfo.getShape(), selectedInfo.getPreview());

    }

    /**
     * Empty because the first page is already loaded in initListeners.
     */
    @Override
    public final void onLazyLoad() {

    }
}
