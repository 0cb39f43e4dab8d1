/*
 * Adapts many UI and Rx callbacks onto their screens. Each instance holds a target and a kind, and
 * each callback casts target to the class it expects and works on that object's fields directly.
 * accept routes setting picks, watch-face sync codes and load errors by kind. onItemClick routes
 * list taps by kind to a sound-effect list, a headset type list or the device list. onIntent,
 * onItemSelected and onLoadMore each serve one screen type, so the caller must pair each callback
 * with a target of the matching class or the cast throws.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.MainSetItem;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.RW40SoundEffectBean;
import com.zensatix.smart.bean.RefreshBean;
import com.zensatix.smart.bean.RemindCycleBean;
import com.zensatix.smart.mvp.presenter.FeedbackRecordPresenter;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackRecordActivity;
import com.zensatix.smart.ui.activity.rw40.RW40SetActivity;
import com.zensatix.smart.ui.activity.rw40.RW40SoundEffectActivity;
import com.zensatix.smart.ui.activity.t88x.T88XSetActivity;
import com.zensatix.smart.ui.activity.watch.dial_setting.CustomDialActivity;
import com.zensatix.smart.ui.adapter.RemindCycleDialogAdapter;
import com.zensatix.smart.ui.fragment.CollectMusicFragment;
import com.zensatix.smart.ui.fragment.HeadsetTypeCallback;
import com.zensatix.smart.ui.fragment.HeadsetTypeFragment;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.fragment.watch.dial_setting.view_model.PagedDialViewModel;
import com.zensatix.smart.ui.view.CirclePlayProgressView;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.log.LogUtils;

import java.io.File;

import app.base.AppDialog;
import app.ble.task.BleDevice;
import app.databinding.RecyclerRefreshBinding;
import bus.RxBus;
import app.device.BleManager;
import app.ui.dialsetting.DialMarketFragment;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import app.listener.IntentListener;
import androidx.core.content.ContextCompat;
import io.reactivex.functions.Consumer;
import app.log.StorageManager;

/**
 * 来自多个 UI 的回调统一转发器
 */
public final class UiEventDispatcher implements Consumer,
        BottomSelectDialog.OnItemSelectListener,
        IntentListener,
        OnItemClickListener,
        OnLoadMoreListener,
        CirclePlayProgressView.PlayStateListener {

    /**
     * Cast by every callback to the class it expects, then read and written directly.
     */
    public final Object target;

    /**
     * kind picks the target class only in accept and onItemClick; onEvent, onItemSelected and
     * onLoadMore cast target without checking kind.
     */
    public final int kind;

    public UiEventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * 设置项选择、表盘同步状态及异常的回调
     */
    @Override
    public final void accept(Object event) {
        // kind 1 expects a MainSetItem, kinds 6 and 11 an Integer code, and any other kind a
        // Throwable; any other event type fails its cast.
        switch (kind) {
            case 1:
                HeadsetSetActivity activity1 = (HeadsetSetActivity) target;
                MainSetItem item = (MainSetItem) event;
                int resouceId = item.getResouceId();
                // The item's resource id says which text view picked it. Ids other than the three
                // below change nothing.
                if (resouceId == R.id.tv_anc_mode) {
                    activity1.tvAncMode.setText(item.getName());
                    activity1.ancMode = item.getAncMode();
                } else if (resouceId == R.id.tv_dormant) {
                    // The chained assignment stores the name on the activity and reuses it for the
                    // text view.
                    String name = activity1.dormantName = item.getName();
                    activity1.tvDormant.setText(name);
                } else if (resouceId == R.id.tv_sound_s10) {
                    String name = activity1.soundEffectName = item.getName();
                    activity1.tvSoundS10.setText(name);
                }
                break;
            case 6:
                CustomDialActivity mActivity6 = (CustomDialActivity) target;
                //表盘接收数据失败
                if (((int) event) == 3) {
                    mActivity6.handler.sendEmptyMessage(3);
                }
                //发送表盘数据
                else if (((int) event) == 2) {
                    mActivity6.handler.sendEmptyMessage(2);
                }
                //数据同步成功
                else if (((int) event) == 5) {
                    mActivity6.handler.sendEmptyMessage(5);
                }
                //校验表盘失败
                else if (((int) event) == 6) {
                    mActivity6.handler.sendEmptyMessage(6);
                }
                //表盘数据太大
                else if (((int) event) == 7) {
                    mActivity6.handler.sendEmptyMessage(7);
                }
                break;
            case 11:
                DialMarketFragment fragment11 = (DialMarketFragment) target;
                // Code 0 calls loadData(false) and 1 requests the dial list. Code 2 may start the
                // file transfer, 5 reports success, and 3, 6 and 7 report failure through
                // onSyncResult. Any other code does nothing.
                switch ((int) event) {
                    case 0:
                        LogUtils.i("获取手环的表盘配置ok");
                        fragment11.viewModel.loadData(false);
                        break;
                    case 3:
                        LogUtils.i("通知表盘接受数据失败");
                        fragment11.onSyncResult(false);
                        break;
                    case 1:
                        fragment11.viewModel.requestDials();
                        break;
                    case 2:    //同步中
                        // The transfer starts only when fragmentIndex equals expectedIndex and a
                        // dial is selected; otherwise code 2 is ignored without reporting any
                        // result.
                        if (fragment11.fragmentIndex == fragment11.expectedIndex) {
                            LogUtils.i("发送表盘数据");
                            if (null != fragment11.selectedInfo) {
                                //表盘文件路径
                                fragment11.lastPath = fragment11.saveDir + File.separator + fragment11.fileName;
                                LogUtils.i("binFileFolder =" + fragment11.saveDir + ",binFileName =" + fragment11.fileName + ",binFilePath =" + fragment11.lastPath);
                                // The returned flag says whether the transfer started; it is
                                // logged and then checked.
                                boolean isStarted = BleManager.getInstance().mUteBleConnection.syncWatchFaceOnlineData(fragment11.lastPath);
                                LogUtils.i("isStarted =" + isStarted);

                                // A false return is reported at once as a failed sync. A true
                                // return reports nothing here, leaving the result to codes 5, 6
                                // and 7.
                                if (!isStarted) {
                                    fragment11.onSyncResult(false);
                                }
                            }
                        }
                        break;
                    case 5:    //同步成功
                        LogUtils.i("发送完成，成功");
                        fragment11.onSyncResult(true);
                        break;
                    case 6:  //校验失败
                        LogUtils.i("发送完成，校验失败");
                        fragment11.onSyncResult(false);
                        break;
                    case 7://表盘数据太大
                        LogUtils.i("发送完成，表盘数据太大");
                        fragment11.onSyncResult(false);
                        break;
                }
                break;
            default:
                // On an error, every pending handler message and callback is removed (a null token
                // matches all) before the load-more state ends. event must be a non-null
                // Throwable, since getMessage is called on it.
                PagedDialViewModel viewModel = (PagedDialViewModel) target;
                Throwable e = (Throwable) event;
                viewModel.handler.removeCallbacksAndMessages(null);
                LogUtils.d("Throwable = " + e.getMessage());
                viewModel.finishLoadMore();
                break;
        }
    }

    /**
     * 反馈记录页面的刷新事件
     */
    @Override
    public final void onIntent(Object event) {
        FeedbackRecordActivity activity = (FeedbackRecordActivity) target;
        RefreshBean bean = (RefreshBean) event;
        // The action string chooses the work. GET_PAGE_DATA reloads records through the presenter.
        // showStatusUi shows the status container only when the data list is non-empty and neither
        // the empty group nor the container is visible yet. Any other action does nothing.
        if (TextUtils.equals(bean.getAction(), "GET_PAGE_DATA")) {
            ((FeedbackRecordPresenter) activity.presenter).loadFeedbackRecords();
        } else if (TextUtils.equals(bean.getAction(), "showStatusUi") && activity.viewModel.dataList.getValue() != null
                && !activity.viewModel.dataList.getValue().isEmpty()
                && ((RecyclerRefreshBinding) activity.binding).groupEmpty.getVisibility() != View.VISIBLE
                && ((app.databinding.FeedbackListBinding) activity.binding).statusContainer.getVisibility() != View.VISIBLE) {
            ((app.databinding.FeedbackListBinding) activity.binding).statusContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提醒周期弹窗的视图绑定
     */
    @Override
    public final void onItemSelected(DialogViewHolder viewHolder, AppDialog appDialog) {
        SleepReminderActivity sleepReminderActivity = (SleepReminderActivity) target;
        RecyclerView rv = (RecyclerView) viewHolder.findView(R.id.rv_week);
        // In HORIZONTAL orientation the span count 7 sets the number of rows, so items fill a
        // column of seven before the next column starts.
        rv.setLayoutManager(new GridLayoutManager(sleepReminderActivity, 7, RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter<RemindCycleBean, BaseViewHolder> adapter = new RemindCycleDialogAdapter(sleepReminderActivity.cycleList);
        rv.setAdapter(adapter);
        // Child taps go to a MultiCallbackHandler built with the activity and this dialog's view
        // holder; the confirm and cancel listeners both also receive appDialog.
        adapter.setOnItemChildClickListener(new MultiCallbackHandler(sleepReminderActivity, viewHolder));
        viewHolder.setClickListener(R.id.tv_sure, new ActionClickListener3(0, sleepReminderActivity, appDialog));
        viewHolder.setClickListener(R.id.tv_cancel, new DispatchClickListener(0, sleepReminderActivity, appDialog));
    }

    /**
     * 行条目点击回调
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // kind 4 serves the sound-effect list, 8 the headset type list, and any other kind the
        // device list.
        switch (kind) {
            case 4:
                RW40SoundEffectActivity rw40SoundEffectActivity = (RW40SoundEffectActivity) target;
                // A tap that comes too soon after the previous one is dropped before any check or
                // command.
                if (StorageManager.isRapidCallDefault()) {
                    return;
                }
                // The guards run in order: device connection first, then microphone access. Each
                // one shows its own toast and returns, leaving the selection unchanged.
                if (!BleDevice.getInstance(AppApplication.instance).isConnected()) {
                    ToastUtils.showToast(rw40SoundEffectActivity.getString(R.string.device_not_connect));
                    return;
                }
                if (!rw40SoundEffectActivity.micAccess) {
                    ToastUtils.showToast(rw40SoundEffectActivity.getString(R.string.rw40_the_microphone_is_disconnected_tip));
                    return;
                }
                RW40SoundEffectBean set = rw40SoundEffectActivity.beans.get(position);
                // Tapping the item already selected does nothing. A new pick clears every flag,
                // selects this item, refreshes the list, posts the position on RxBus and sends
                // command 0x05 with the position as its only data byte, so position 3 sends
                // {0x03}.
                if (!set.isSelected()) {
                    for (RW40SoundEffectBean bean : rw40SoundEffectActivity.beans) {
                        bean.setSelected(false);
                    }
                    set.setSelected(true);
                    rw40SoundEffectActivity.adapter.notifyDataSetChanged();
                    RxBus.getInstance().post(RW40SoundEffectActivity.class, position);
                    byte[] parameter = new byte[1];
                    parameter[0] = (byte) position;
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(0x05, parameter);
                }
                break;
            case 8:
                HeadsetTypeFragment fragment8 = ((HeadsetTypeFragment) target);
                // type is set before the permission branch, so it holds the tapped position on
                // both paths.
                fragment8.type = position;
                // Only fine location is checked. If it is not granted, a dialog requests both
                // coarse and fine location with a HeadsetTypeCallback for the fragment, and
                // jumpToConnection is not called here.
                if (ContextCompat.checkSelfPermission(fragment8.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    fragment8.jumpToConnection();
                } else {
                    PermissionUtils.showPermissionDialogDefault(fragment8.getActivity(), fragment8.getString(R.string.fine_location_tip), fragment8.getString(R.string.fine_location_permissions), new HeadsetTypeCallback(fragment8), android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;
            default:
                // 快速重复点击时不处理事件
                MyDeviceFragment myDeviceFragment = (MyDeviceFragment) target;
                if (StorageManager.isRapidCallDefault()) {
                    return;
                }
                // selectedDevice and pendingDeviceType are updated even when the category matches
                // no branch below.
                myDeviceFragment.selectedDevice = (MyDeviceBean) myDeviceFragment.devices.get(position);

                // The bean is looked up in devices by adapter position, so position must be a
                // valid index there.
                String deviceCategory = myDeviceFragment.selectedDevice.getProductCategoryId();
                myDeviceFragment.pendingDeviceType = deviceCategory;
                // Three category ids are handled, and each sets currentDeviceType from the product
                // type id. A connected device opens the screen mapped to its type. An unconnected
                // one starts its category's connection flow when fine location is granted, and
                // otherwise asks for location permission.
                if ("1324167042596237313".equals(deviceCategory)) {    //耳机
                    myDeviceFragment.currentDeviceType = myDeviceFragment.selectedDevice.getProductTypeId();
                    if (myDeviceFragment.selectedDevice.getIsConnected()) {//已连接
                        // The session name is set for any connected device, even one whose type id
                        // matches no screen and so opens nothing.
                        AccountSession.setDeviceName(myDeviceFragment.selectedDevice.getDeviceName());
                        if ("1390141292353269760".equals(myDeviceFragment.currentDeviceType) || "1390472666352275456".equals(myDeviceFragment.currentDeviceType)
                                || "1390472718630080512".equals(myDeviceFragment.currentDeviceType)) {
                            // The static upgrade fields are cleared only for these three type ids
                            // before the screen starts; the other headset types leave them as they
                            // are.
                            DeviceUpgradeActivity.currentVersion = null;
                            DeviceUpgradeActivity.earbudProductCode = null;
                            DeviceUpgradeActivity.fallbackProductCode = null;
                            DeviceUpgradeActivity.fallbackDeviceTag = null;
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, HeadsetSetActivity.class));
                        } else if ("1526010940087103488".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, PL10SetActivity.class));
                        } else if ("1560525723196747776".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, OE10SetActivity.class));
                        }
                    } else {    //未连接
                        // Each category starts a different connection method, but all of them
                        // share the same permission fallback.
                        if (ContextCompat.checkSelfPermission(myDeviceFragment.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            myDeviceFragment.openPrimaryConnection();
                        } else {
                            myDeviceFragment.requestLocationPermission();
                        }
                    }
                } else if ("1458011059116863488".equals(deviceCategory)) {
                    myDeviceFragment.currentDeviceType = myDeviceFragment.selectedDevice.getProductTypeId();
                    if (myDeviceFragment.selectedDevice.getIsConnected()) {//已连接
                        AccountSession.setDeviceName(myDeviceFragment.selectedDevice.getDeviceName());
                        // The first two ids are the product type ids that SoundSetVersionHandler
                        // puts in its bind requests, and they open the same screens that built
                        // those requests.
                        if ("1458011186070056960".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, SoundSetActivity.class));
                        } else if ("1508984569319202816".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, Halo20SoundSetActivity.class));
                        } else if ("1517332204043141120".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, Aqua10SetActivity.class));
                        } else if ("1508984569319202820".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, SoundbarSetActivity.class));
                        } else if ("1508984569319202821".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, T88XSetActivity.class));
                        } else if ("1508984569319202822".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, T88XSetActivity.class));
                        } else if ("1508984569319202823".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, RW40SetActivity.class));
                        }
                    } else {    //未连接
                        if (ContextCompat.checkSelfPermission(myDeviceFragment.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            myDeviceFragment.openSoundConnection();
                        } else {
                            myDeviceFragment.requestLocationPermission();
                        }
                    }
                } else if ("1607671247359606784".equals(deviceCategory)) {//手表逻辑
                    myDeviceFragment.currentDeviceType = myDeviceFragment.selectedDevice.getProductTypeId();
                    if (myDeviceFragment.selectedDevice.getIsConnected()) {//已连接
                        AccountSession.setDeviceName(myDeviceFragment.selectedDevice.getDeviceName());

                        // All three watch type ids open WatchMainActivity; any other watch type id
                        // opens nothing.
                        if ("1607671374937751552".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, WatchMainActivity.class));
                        } else if ("1607671401722576896".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, WatchMainActivity.class));
                        } else if ("1607671401722576897".equals(myDeviceFragment.currentDeviceType)) {
                            myDeviceFragment.startActivity(new Intent(myDeviceFragment.activity, WatchMainActivity.class));
                        }
                    } else {    //未连接
                        if (ContextCompat.checkSelfPermission(myDeviceFragment.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            myDeviceFragment.openWatchConnection();
                        } else {
                            myDeviceFragment.requestLocationPermission();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 加载更多的回调
     */
    @Override
    public final void onLoadMore() {
        CollectMusicFragment fragment18 = (CollectMusicFragment) target;
        // With no network, a toast is shown and loadMoreTask is scheduled to run 400 ms later
        // instead of requesting a page.
        if (!NetworkUtils.hasConnectedNetwork(fragment18.activity)) {
            ToastUtils.showToastById(R.string.no_net);
            AppApplication.appInstance.runDelayed(fragment18.loadMoreTask, 400L);
        } else {
            int size = fragment18.musicList.size();
            // Paging ends when the list size equals total. For example, 30 loaded of 30 ends
            // loading, while 20 of 30 requests another page.
            if (size == fragment18.total) {
                fragment18.adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // pageNo and loadedPages both take pageNo + 1, so 2 becomes 3 for both.
                // requestSize is set to 10 before the request is sent.
                fragment18.pageNo = fragment18.loadedPages = fragment18.pageNo + 1;
                fragment18.requestSize = 10;
                fragment18.requestMusicPage();
            }
        }
    }

}
