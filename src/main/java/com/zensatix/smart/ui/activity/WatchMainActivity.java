/*
 * Drives the home screen for a connected watch. On creation it registers a locale-change receiver,
 * checks for a firmware upgrade and sends a bind request built from AccountSession.deviceType. It
 * then fills the header (battery, name, picture) and a list of chart cards. Presenter callbacks
 * push step totals into the ring and chart lists into the cards. Pull-to-refresh starts a sync
 * through the shared BleManager singleton, and connection callbacks switch the header between a
 * reconnect button, a spinner and the device info panel. onDestroy undoes the receiver, the RxBus
 * registration and the BleManager sync state that refresh sets.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.z_2;
import androidx.constraintlayout.widget.i_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import gorden.rxbus2.Subscribe;

import app.base.BasePresenterFragment;
import app.device.BleManager;
import app.logging.LogFormatter;
import app.logging.DebounceUtil;
import app.contract.MainView;
import app.ime.MultiCallback;
import app.watch.adapter.MainDataAdapter;
import app.misc.WeatherLocator;
import app.event.BleEventDispatcher;
import app.event.EventType;
import bus.RxBus;
import androidx.core.content.ContextCompat;
import receivers.LocaleChangeReceiver;
import loading.LoadingHolder;

import com.zensatix.refreshlayout.BGARefreshLayout;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.MainDataInfo;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.model.MainModel;
import com.zensatix.smart.mvp.presenter.MainPresenter;
import com.zensatix.smart.mvp.watch.interfaces.IMainPresenter;
import com.zensatix.smart.mvp.watch.presenter.WatchMainPresenter;
import com.zensatix.smart.ui.activity.watch.StepDetailActivity;
import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.watch.WatchBatteryView;
import com.zensatix.smart.ui.watch.StepProgessView;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.LocationHelper;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.WatchOrOe10ResumeTask;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.utils.open.SPUtil;

import gorden.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Home screen for a connected watch: step summary, battery, connection state and a list of chart
 * cards. It receives MainView/IMainPresenter callbacks from presenter and presenter2.
 */
public class WatchMainActivity extends BasePresenterFragment<MainPresenter, MainModel> implements IMainPresenter,
        MainView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    public static final int INITIAL_VALUE = 0;
    /**
     * Registered in onPreCreate and unregistered in onDestroy, so it exists only between those two
     * calls.
     */
    public LocaleChangeReceiver receiver;
    @BindView(R.id.swipeRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.main_rcv)
    RecyclerView main_rcv;
    @BindView(R.id.main_stepProgress)
    StepProgessView main_stepProgress;
    @BindView(R.id.main_distance)
    CustomTextView main_distance;
    @BindView(R.id.main_step_tv)
    CustomTextView main_step_tv;
    @BindView(R.id.main_kcal)
    CustomTextView main_kcal;
    @BindView(R.id.main_distance_unit)
    TextView main_distance_unit;
    @BindView(R.id.bv_battery)
    WatchBatteryView bv_battery;
    /**
     * Created in init; setupViews reads presenter2.context, so init has to run before setupViews
     * or that read hits null.
     */
    public WatchMainPresenter presenter2;
    /**
     * Built in setupViews; onPostCreate sets adapter.listener, so setupViews has to run before
     * onPostCreate.
     */
    public MainDataAdapter adapter;
    /**
     * Raw list of MainDataInfo cards, one per chart type the device supports; updateChartData
     * casts each element back to MainDataInfo.
     */
    public ArrayList dataList;
    @BindView(R.id.rl_device_info)
    RelativeLayout rl_device_info;
    @BindView(R.id.tv_reconect)
    TextView tv_reconnect;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_battery)
    TextView tv_battery;
    @BindView(R.id.main_target)
    TextView main_target;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;

    /**
     * Refresh header holder; onBGARefreshLayoutBeginRefreshing and showDate write its text and
     * start its animation.
     */
    public LoadingHolder loadingHolder;
    /**
     * Stays null until startLoading first runs, which is why showStepChart and onDeviceConnected
     * null-check it before stopping it.
     */
    public AnimationDrawable loadingAnimation;

    /**
     * Runs the one-off startup work: the receiver, the firmware check, the bind request, clearing
     * the refresh state and, if the watch is offline, the disconnected header.
     */
    @Override
    public final void onPreCreate() {
        receiver = new LocaleChangeReceiver();
        IntentFilter filter = new IntentFilter();
        //监听语言切换广播
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // From API 33 a runtime receiver needs an explicit export flag; older levels use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // 是否发现最新版本固件
        FirmwareUpgradeManager.checkModelUpgrade(SPUtil.getInstance().getDeviceFirmwareVersion(), this);

        // The same stored address is sent as both the left and the right MAC.
        String deviceMac = AppApplication.appInstance.pendingText;
        String deviceVersion = SPUtil.getInstance().getDeviceFirmwareVersion();
        String deviceName = "";
        String productTypeId = "";
        // Types 9, 10 and 12 each pick a name string and product type id. Any other type leaves
        // both as empty strings, and the request is still sent with them.
        int deviceType = AccountSession.deviceType;
        if (deviceType == 9) {
            deviceName = getString(R.string.cw01);
            productTypeId = "1607671374937751552";
        } else if (deviceType == 10) {
            deviceName = getString(R.string.sw01);
            productTypeId = "1607671401722576896";
        } else if (deviceType == 12) {
            deviceName = getString(R.string.sw02);
            productTypeId = "1607671401722576897";
        }
        BindDeviceRequest request = new BindDeviceRequest();
        request.setDeviceVersion(deviceVersion);
        request.setDeviceName(deviceName);
        request.setProductCatalogId("1607671247359606784");
        request.setProductTypeId(productTypeId);
        request.setLeftMac(deviceMac);
        request.setRightMac(deviceMac);
        presenter.bindDevice2(request);

        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();

        // When offline, showStepChart dims the picture and shows the reconnect button instead of
        // the device info.
        if (!BleManager.getInstance().isConnected()) {
            showStepChart();
        }

    }


    @Override
    public final void onRetry() {
    }

    /**
     * Writes a battery percentage into the gauge and the label; for 75 the string "75" is the
     * format argument of watch_battery_percent.
     */
    @Override
    public final void showTab(int battery) {
        bv_battery.setLevelHeight(battery);
        tv_battery.setText(getString(R.string.watch_battery_percent, "" + battery));
    }

    /**
     * Wires the three clickable views to onClick and gives the adapter a MultiCallback that wraps
     * this activity.
     */
    @Override
    public final void onPostCreate() {
        main_stepProgress.setOnClickListener(this);
        tv_reconnect.setOnClickListener(this);
        iv_setting.setOnClickListener(this);

        adapter.listener = new MultiCallback(10, this);
    }

    /**
     * Sets up the refresh header, builds the card list from the device's feature flags, attaches
     * the adapter and fills the header from stored values.
     */
    @Override
    public final void setupViews() {
        mRefreshLayout.setDelegate(this);
        loadingHolder = new LoadingHolder(this);
        mRefreshLayout.setRefreshViewHolder(loadingHolder);

        //初始化列表
        dataList = new ArrayList<>();
        dataList.clear();
        ArrayList list = new ArrayList<>();
        String[] titles = new String[3];
        Context context = presenter2.context;
        titles[0] = context.getResources().getString(R.string.hr_detail_title);
        titles[1] = context.getResources().getString(R.string.bracelet_interface_sleep_record);
        titles[2] = context.getResources().getString(R.string.bracelet_interface_blood_oxygen_record);
        // Walks the characters '0', '1', '2' and parses each into a view type, which also indexes
        // titles. Type 1 (sleep) is always added. Type 0 (heart rate) is added only when
        // DeviceMode.isHasFunction_1(524288) is true, and type 2 (oxygen) only when
        // isHasFunction_5(64) is true. A device with neither flag therefore gets the sleep card
        // alone.
        for (int i = 0; i < "012".toCharArray().length; i++) {
            MainDataInfo info = new MainDataInfo();
            int viewType = Integer.parseInt("" + "012".toCharArray()[i]);
            info.setTitle(titles[viewType]);
            info.setViewType(viewType);
            if (viewType != 0) {
                if (viewType != 1) {
                    if (viewType == 2 && DeviceMode.isHasFunction_5(64)) {
                        list.add(info);
                    }
                } else {
                    list.add(info);
                }
            } else if (DeviceMode.isHasFunction_1(524288)) {
                list.add(info);
            }
        }
        dataList.addAll(list);

        // The adapter gets the same dataList that updateChartData later edits in place.
        adapter = new MainDataAdapter(activity, dataList);
        main_rcv.setNestedScrollingEnabled(false);
        main_rcv.setLayoutManager(new LinearLayoutManager(activity));
        main_rcv.setAdapter(adapter);

        // Reads the last stored battery level under "ble_power" in the "tempUserId" preferences;
        // with no stored value the gauge shows 0.
        int battery = i_2.A.getSharedPreferences("tempUserId", Context.MODE_PRIVATE).getInt("ble_power", 0);
        bv_battery.setLevelHeight(battery);
        tv_battery.setText(getString(R.string.watch_battery_percent, "" + battery));

        tv_device_name.setText(AccountSession.getDeviceName());
        int deviceType = AccountSession.deviceType;
        // Types other than 9, 10 and 12 keep whatever image the layout declares.
        if (deviceType == 9) {
            iv_pic.setImageResource(R.mipmap.pic_main_watch_e02);
        } else if (deviceType == 10) {
            iv_pic.setImageResource(R.mipmap.pic_main_watch_e03);
        } else if (deviceType == 12) {
            iv_pic.setImageResource(R.mipmap.pic_main_watch_sw02);
        }
        // Registration lets checkVersioon receive code 1004 events; onDestroy unregisters it.
        gorden.rxbus2.RxBus.get().register(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_watch_main;
    }

    @Override
    public final void initView() {
        // Hands the view and model to presenter before it is used in onPreCreate.
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void init() {
        // Gives the watch presenter the hosting activity and this view; its callbacks land in the
        // IMainPresenter methods below.
        presenter2 = new WatchMainPresenter(activity, this);
    }

    @Override
    public final void showSleepChart(List<ChartInfo> chartInfoList) {
        // Heart-rate, sleep and oxygen data go to view types 0, 1 and 2 (MainDataAdapter's cards).
        updateChartData(1, chartInfoList);
    }

    @Override
    public final void showHeartRateChart(List<ChartInfo> chartInfoList) {
        updateChartData(0, chartInfoList);
    }

    @Override
    public final void showOxChart(List<ChartInfo> chartInfoList) {
        updateChartData(2, chartInfoList);
    }

    /**
     * Despite the name, it puts the header into the disconnected state: ends refreshing, dims the
     * picture to 40 %, hides the info panel and spinner, and shows the reconnect button.
     */
    @Override
    public final void showStepChart() {
        mRefreshLayout.endRefreshing();
        iv_pic.setAlpha(0.4f);
        rl_device_info.setVisibility(View.GONE);
        tv_reconnect.setVisibility(View.VISIBLE);
        iv_loading.setVisibility(View.GONE);
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    /**
     * Stops the refresh header and asks presenter2 to reload today's totals, which come back
     * through showSummary.
     */
    @Override
    public final void hideProgress() {
        mRefreshLayout.endRefreshing();
        presenter2.loadDailySummary();
    }

    /**
     * 更新图表数据
     */
    public final void updateChartData(int viewType, List chartInfoList) {
        for (int i = 0; i < dataList.size(); i++) {
            MainDataInfo info = (MainDataInfo) dataList.get(i);
            if (info.getViewType() == viewType) {
                ((MainDataInfo) dataList.get(i)).setChartInfoList(chartInfoList);
                break;
            }
        }
        // Reassigns the same list instance and forces a full rebind, since individual positions
        // are not tracked.
        adapter.items = dataList;
        adapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh handler. When connected and no sync is marked as running, it sets
     * BleManager.synchronizing, shows the syncing text in the header, then triggers a location or
     * weather update, the delay-callback setting and the watch language. When a sync is already
     * marked as running, it leaves the refresh state untouched.
     */
    @Override
    public final void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance();
            if (!BleManager.instance.synchronizing) {
                BleManager.getInstance().synchronizing = true;
                // The header text is set on the holder field and the text view separately, and the
                // loading view is shown before its animation starts.
                loadingHolder.loadingText = getString(R.string.data_is_syncing);
                loadingHolder.loadingTextView.setText(loadingHolder.loadingText);
                loadingHolder.loadingView.setVisibility(View.VISIBLE);
                loadingHolder.animation.start();

                BleManager bleManager = BleManager.getInstance();
                if (bleManager.synchronizing) {
                    Log.e("BleManager", "\u84dd\u7259 == \u5f00\u59cb\u540c\u6b65\u6b65\u6570");
                    // 有定位权限时取最近位置，没有则请求定位更新
                    LocationHelper locationHelper = LocationHelper.getInstance(bleManager.context);
                    Context context = locationHelper.context;
                    if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        LocationManager locationManager = locationHelper.locationManager;
                        List<String> providers = locationManager.getProviders(true);
                        // The location step is skipped when neither provider is enabled. When both
                        // are enabled, "network" wins over "gps".
                        if (providers.contains("gps") || providers.contains("network")) {
                            if (providers.contains("network")) {
                                locationHelper.provider = "network";
                            } else if (providers.contains("gps")) {
                                locationHelper.provider = "gps";
                            }
                            Location lastKnownLocation = locationManager.getLastKnownLocation(locationHelper.provider);
                            // No cached fix: ask for updates every 3000 ms with a 0 m minimum
                            // distance. Cached fix: hand it to the WeatherLocator singleton,
                            // creating it on first use.
                            if (lastKnownLocation == null) {
                                locationHelper.locationManager.requestLocationUpdates(locationHelper.provider, 3000L, 0.0F,
                                        locationHelper.locationListener);
                            } else {
                                if (WeatherLocator.instance == null) {
                                    WeatherLocator.instance = new WeatherLocator();
                                }
                                WeatherLocator runner = WeatherLocator.instance;
                                runner.location = lastKnownLocation;
                                // WeatherFetchTask is an inner class, so it is built on the
                                // singleton instance, which now carries the cached location.
                                runner.new WeatherFetchTask().execute(new Void[0]);
                            }
                        }
                    }
                    // Same connection call, with the same arguments, that onDestroy makes.
                    bleManager.mUteBleConnection.setDelayCallBack(false, 800);
                    // 同步手表语言，未设置时使用系统语言
                    String language = (String) PreferenceHelper.getValue(AppApplication.instance, "watch_locale_language", "");
                    // An empty stored value falls back to the system language code, for example
                    // "en" under an English locale.
                    bleManager.setDeviceLanguage("".equals(language) ? Locale.getDefault().getLanguage() : language);
                } else {
                    // Branch taken when the flag is false at this point: it logs to
                    // ble/syncData.txt and posts SYNC_ALL_DATA_FINISH with the MAC and the flag
                    // value.
                    Log.e("BleManager", "\u84dd\u7259 == \u5df2\u5b58\u5728\u6570\u636e == \u53d6\u6d88\u540c\u6b65");
                    LogFormatter.logToFile("BleManager", "\u6709\u6570\u636e\u5728\u540c\u6b65  \u53d6\u6d88\u4e0b\u62c9:" + bleManager.synchronizing,
                            "ble/syncData.txt");
                    BleEventDispatcher.getInstance().post(EventType.SYNC_ALL_DATA_FINISH, bleManager.getBtMac(),
                            bleManager.synchronizing);
                }
            }
        } else {
            // When offline, the spinner is stopped at once and a toast explains why no sync
            // happens.
            mRefreshLayout.endRefreshing();
            ToastUtils.showToastById(R.string.device_not_connect);
        }
    }

    /**
     * Clears both the refresh and the load-more indicators.
     */
    @Override
    public final void showEmpty() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * Shows the red settings icon while FirmwareUpgradeManager reports a watch upgrade, otherwise
     * the plain one.
     */
    public final void updateSettingIcon() {
        if (FirmwareUpgradeManager.hasWatchUpgrade()) {
            iv_setting.setImageResource(R.mipmap.main_watch_setting_red);
        } else {
            iv_setting.setImageResource(R.mipmap.main_watch_setting);
        }
    }

    /**
     * Reconnect tap: with Bluetooth on, it shows the spinner and connects to the stored MAC,
     * skipping the connect when the MAC is empty. With Bluetooth off, it asks the system to enable
     * it under request code 3100, which onActivityResult matches. On API 31+ without
     * BLUETOOTH_CONNECT it returns silently. The other two ids open the step detail and settings
     * screens.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reconect) {
            if (BleManager.getInstance().isBluetoothEnabled()) {
                startLoading();

                String btMac = BleManager.getInstance().getBtMac();
                if (!DebounceUtil.isEmptyOrNull(btMac)) {
                    BleManager.getInstance().connect(btMac);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(btIntent, 3100);
            }
        } else if (id == R.id.main_stepProgress) {
            startActivity(new Intent(activity, StepDetailActivity.class));
        } else if (id == R.id.iv_setting) {
            startActivity(new Intent(activity, WatchSettingActivity.class));
        }
    }

    /**
     * Swaps the reconnect button for the spinner. iv_loading's background must be an
     * AnimationDrawable, or the cast throws ClassCastException. The drawable is kept so later
     * callbacks can stop it, and start is skipped if it is already running.
     */
    public final void startLoading() {
        tv_reconnect.setVisibility(View.GONE);
        iv_loading.setVisibility(View.VISIBLE);
        loadingAnimation = (AnimationDrawable) iv_loading.getBackground();

        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    /**
     * Handles only request 3100 with RESULT_OK. It repeats the API 31+ BLUETOOTH_CONNECT check
     * before calling enable on the default adapter.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3100 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            adapter.enable();
        }
    }

    /**
     * Detaches presenter2 from this view, unregisters it from BleEventDispatcher and cancels its
     * pending delayConnectTask before touching BleManager. super.onDestroy runs last.
     */
    @Override
    public final void onDestroy() {
        WatchMainPresenter watchPresenter = presenter2;
        watchPresenter.mainView = null;
        BleEventDispatcher.getInstance().unregister(watchPresenter);
        AppApplication.appInstance.cancelRunnable(watchPresenter.delayConnectTask);
        BleManager bleManager = BleManager.getInstance();
        // Resets the shared BleManager sync state (SYNC_TYPE -1, synchronizing false) and cancels
        // syncRunnable so a later screen can start a fresh sync.
        BleManager.SYNC_TYPE = -1;
        bleManager.mUteBleConnection.setDelayCallBack(false, 800);
        bleManager.synchronizing = false;
        bleManager.handler.removeCallbacks(bleManager.syncRunnable);
        unregisterReceiver(receiver);
        gorden.rxbus2.RxBus.get().unregister(this);

        super.onDestroy();
    }

    /**
     * RxBus event 1004, delivered on the main thread, reruns the firmware-upgrade check with the
     * version string it carries.
     */
    @Subscribe(code = 1004, threadMode = ThreadMode.MAIN)
    public void checkVersioon(String hardwareVersion) {
        FirmwareUpgradeManager.checkModelUpgrade(hardwareVersion, this);
    }

    /**
     * Reverse of showStepChart: full-opacity picture, info panel shown, button and spinner hidden.
     * It also marks the application initialized and posts an empty string to MyDeviceFragment
     * through RxBus.
     */
    @Override
    public final void onDeviceConnected() {
        iv_pic.setAlpha(1f);
        rl_device_info.setVisibility(View.VISIBLE);
        tv_reconnect.setVisibility(View.GONE);
        iv_loading.setVisibility(View.GONE);
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        AppApplication.appInstance.initialized = true;
        RxBus.getInstance().post(MyDeviceFragment.class, "");
    }

    /**
     * Refreshes the step goal text on every resume. It uses the stored user's goal step, or the
     * default_goal_step integer resource when no UserInfo exists for the account, passed through
     * z_2.g into the goal_step_arc format.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String goalOrigin = getResources().getString(R.string.goal_step_arc);
        WatchMainPresenter watchPresenter = presenter2;
        int defaultGoal = watchPresenter.context.getResources().getInteger(R.integer.default_goal_step);
        UserInfo info = watchPresenter.userPresenter.getUserInfo(AccountSession.getAccountId());
        String goal = String.format(goalOrigin, z_2.g("", info != null ? info.getGoalStep() : defaultGoal));
        main_target.setText(goal);

        presenter2.loadDailySummary();

        // A speaker version check runs only while DeviceUpgradeActivity.speakerProductCode is set.
        if (DeviceUpgradeActivity.speakerProductCode != null) {
            DeviceUpgradeActivity.checkSpeakerVersion(new WatchOrOe10ResumeTask(this, 0), null, this);
        }
    }

    /**
     * Shows the spinner in place of the reconnect button while the connection is retried.
     */
    @Override
    public final void onReconnecting() {
        startLoading();
    }

    /**
     * Result of the bind request. A device is inserted and announced only when its id is not yet
     * in AppDatabase, so a repeat bind adds no duplicate row. The first-bind flag is cleared in
     * both session and preferences even when getData() is null.
     */
    @Override
    public final void onDeviceListLoaded(BaseResponse<MyDeviceBean> resp) {
        MyDeviceBean deviceBean = resp.getData();
        if (deviceBean != null) {
            if (!AppDatabase.getInstance(activity).hasDevice(deviceBean.getId())) {
                AppDatabase.getInstance(activity).insertDevice(deviceBean);
                AppApplication.appInstance.myDevice = deviceBean;
                RxBus.getInstance().post(MyDeviceFragment.class, "");
            }
        }
        AccountSession.isFirstBindWatch = false;
        PreferenceHelper.putValue(AppApplication.instance, "is_first_bind_watch", Boolean.FALSE);
    }

    /**
     * Despite the name, it shows the given message in the refresh header's loading view and starts
     * that view's animation.
     */
    @Override
    public final void showDate(String oeChipMessage) {
        loadingHolder.loadingText = oeChipMessage;
        loadingHolder.loadingTextView.setText(oeChipMessage);
        loadingHolder.loadingView.setVisibility(View.VISIBLE);
        loadingHolder.animation.start();

    }

    /**
     * The cast truncates toward zero, so 123.9 becomes 123; the text fields take the presenter's
     * strings as given.
     */
    @Override
    public final void showSummary(String distance, String step, String kcal, float process, String unit) {
        // The sweep is in degrees; setSweepAngle redraws the ring.
        main_stepProgress.setSweepAngle((int) process);
        main_distance.setText(distance);
        main_step_tv.setText(step);
        main_kcal.setText(kcal);
        main_distance_unit.setText(unit);
    }
}
