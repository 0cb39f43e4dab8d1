/*
 * Drives the settings screen for a pair of earbuds reached through the BleDevice singleton: it
 * asks the device for its status, decodes the status bytes in applyStatus into fields, and redraws
 * battery, playback, volume, per-ear key functions and two switches from those fields. Connection
 * changes arrive from the ConnectionStateListener, the Bluetooth adapter broadcast receiver and
 * onNewIntent, and each one toggles the unconnected mask and sets the hint text that the click
 * handler later reads back to choose an action. Playback and volume actions go out through
 * sendCommandWithData(8, ...) with two-byte payloads. Editing a key function is a round trip: a
 * click stores keyOperateType and launches the picker with request code 1001, and onActivityResult
 * uses that stored slot to apply the returned function. Listeners and the receiver are registered
 * in onPostCreate and init and released in onDestroy.
 */
package com.zensatix.smart.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.model.MainModel;
import com.zensatix.smart.mvp.presenter.MainPresenter;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.view.BatteryView;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import app.ble.task.BleDevice;
import app.bluetooth.BluetoothManager2;
import app.contract.MainView;
import app.dialog.BottomSelectDialog;
import bus.RxBus;
import app.listener.ConnectionStateListener;
import app.log.StorageManager;
import app.bluetooth.ConnectionState;
import androidx.core.content.ContextCompat;

/**
 * OE10耳机设置页面
 */
public class OE10SetActivity extends BasePresenterFragment<MainPresenter, MainModel> implements MainView {

    /**
     * Hint shown over the page while disconnected. Its text is one of two string resources, and
     * onViewClicked compares the text against them to decide between the enable-Bluetooth request
     * and the connection page, so any new hint text must be handled there too.
     */
    @BindView(R.id.tv_unconnect)
    TextView tvConnectRemind;

    /**
     * Covers the settings while disconnected; setConnectedState shows it for false and hides it
     * for true, always together with the hint.
     */
    @BindView(R.id.unconnect_mask_view)
    View unconnectMaskView;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    /**
     * Battery gauges, filled from leftBattery and rightBattery in refreshSettingsView and made
     * invisible when that ear reports not connected.
     */
    @BindView(R.id.bv_left)
    BatteryView bvLeft;
    @BindView(R.id.bv_right)
    BatteryView bvRight;

    @BindView(R.id.iv_volume)
    ImageView ivVolume;


    /**
     * Play or pause icon. It is switched ahead of the device's reply whenever the user taps play,
     * previous or next.
     */
    @BindView(R.id.img_control_song)
    ImageView imgControlSong;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Volume slider. Its progress is sent to the device only when a drag ends, and it is set from
     * the reported volume in refreshSettingsView.
     */
    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    /**
     * Tappable key-function row. Disabled and covered by its mask view when the left ear is not
     * connected, so taps then reach the mask and show a toast instead of opening the picker.
     */
    @BindView(R.id.cl_left_single_touch)
    ConstraintLayout clLeftSingleTouch;

    @BindView(R.id.v_left_single_touch_mask)
    View vLeftSingleTouchMask;

    @BindView(R.id.cl_left_three_touch)
    ConstraintLayout clLeftThreeTouch;

    @BindView(R.id.v_left_three_touch_mask)
    View vLeftThreeTouchMask;

    @BindView(R.id.cl_right_single_touch)
    ConstraintLayout clRightSingleTouch;

    @BindView(R.id.v_right_single_touch_mask)
    View vRightSingleTouchMask;

    @BindView(R.id.cl_right_three_touch)
    ConstraintLayout clRightThreeTouch;

    @BindView(R.id.v_right_three_touch_mask)
    View vRightThreeTouchMask;

    /**
     * Labels for the four key slots. Each is set from a function code from 1 to 6; any other code
     * leaves the previous text in place.
     */
    @BindView(R.id.tv_left_single_touch_desc)
    TextView tvLeftSingleTouchDesc;
    @BindView(R.id.tv_left_three_touch_desc)
    TextView tvLeftThreeTouchDesc;
    @BindView(R.id.tv_right_single_touch_desc)
    TextView tvRightSingleTouchDesc;
    @BindView(R.id.tv_right_three_touch_desc)
    TextView tvRightThreeTouchDesc;

    @BindView(R.id.iv_reset)
    ImageView ivReset;

    @BindView(R.id.cl_play_control)
    ConstraintLayout clPlayControl;

    /**
     * Switches driven by powerOffChecked and resetChecked. Their change listeners are attached in
     * onPostCreate, before refreshSettingsView first sets their checked state.
     */
    @BindView(R.id.cb_power_off)
    CheckBox cbPowerOff;
    @BindView(R.id.cb_reset)
    CheckBox cbReset;
    /**
     * Earbud pictures, drawn at full opacity when the ear is connected and at 0.4 opacity when it
     * is not.
     */
    @BindView(R.id.v_left_ear_battery)
    ImageView ivPicLeft;
    @BindView(R.id.v_right_ear_battery)
    ImageView ivPicRight;
    @BindView(R.id.iv_left_disconnected)
    ImageView ivLeftDisconnected;
    @BindView(R.id.iv_right_disconnected)
    ImageView ivRightDisconnected;
    /**
     * Upgrade marker, shown only while FirmwareUpgradeManager reports an upgrade for this model.
     */
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;

    // cbPowerOff 与 cbReset 的选中状态
    public boolean powerOffChecked, resetChecked;

    // 当前操作的按键关联设置 0: 默认无操作 1: 左耳单击  2: 左耳三击 3: 右耳单击 4: 右耳三击
    public int keyOperateType;

    // 歌曲是否正在播放
    public boolean songPlaying;

    // 音量值
    public int volume;

    //左耳按键功能
    public int leftSingleTouchFunction;
    public int leftThreeTouchFunction;

    //右耳按键功能
    public int rightSingleTouchFunction;
    public int rightThreeTouchFunction;

    /**
     * 左右耳电量
     */
    public int leftBattery, rightBattery;

    public String deviceInfo;

    /**
     * Created and registered in init and unregistered in onDestroy, so init must run before
     * onDestroy.
     */
    public BluetoothStateReceiver stateReceiver;

    /**
     * Static, so these flags belong to the class rather than one screen instance; applyStatus
     * writes them and the click handler passes them to the key picker as "is_connect".
     */
    public static boolean leftConnected;
    public static boolean rightConnected;

    /**
     * Both listeners hold this page and are kept in fields so onDestroy can unregister the same
     * instances from BleDevice.
     */
    public OE10DataListener responseListener;
    public PacketListener notifyListener;

    @Override
    public void onRetry() {

    }

    /**
     * Always true for this page.
     */
    @Override
    public boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_oe10_set;
    }

    /**
     * Hands the presenter this page as its view and the injected model before any presenter call
     * is made.
     */
    @Override
    public void initView() {
        BasePresenter mainPresenter = presenter;
        mainPresenter.view = this;
        mainPresenter.model = model;
    }

    /**
     * Registers the device listeners and attaches the control listeners; the seek bar and switches
     * must be bound before this runs.
     */
    @Override
    public void onPostCreate() {
        //注册耳机连接监听
        responseListener = new OE10DataListener(this);

        // Responses from the device reach this page through OE10DataListener until onDestroy
        // unregisters it.
        BleDevice.getInstance(AppApplication.instance).registerResponseListener(responseListener);
        //注册通道监听
        notifyListener = new PacketListener(0, this);

        BleDevice.getInstance(AppApplication.instance).registerNotifyListener(notifyListener);

        // 音量滑动条监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Read only when the drag ends, so one command is sent per gesture instead of one
                // per progress step.
                int currentVolume = seekBar.getProgress();
                if (currentVolume == 0) {
                    ivVolume.setImageResource(R.mipmap.icon_mute);
                } else {
                    ivVolume.setImageResource(R.mipmap.icon_volume);
                }
                // Payload is a selector byte followed by the level; a release at 15 sends {0x02,
                // 0x0F}. The cast keeps only the low 8 bits of the progress.
                byte[] data = new byte[2];
                data[0] = 0x02;
                data[1] = (byte) currentVolume;
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, data);
            }
        });

        // cb_power_off 的点击事件监听
        cbPowerOff.setOnCheckedChangeListener(new MicHintSwitchListener());

        // cb_reset 的点击事件监听
        cbReset.setOnCheckedChangeListener(new OE10SetCheckedListener());
    }

    /**
     * Shows the stored device name and then either marks the page connected and asks the device
     * for status, or marks it disconnected and picks the hint from the adapter state.
     */
    @Override
    public void setupViews() {
        tvDeviceName.setText(AccountSession.getDeviceName());

        if (BleDevice.getInstance(AppApplication.instance).isConnected()) {
            setConnectedState(true);

            // 向设备发送控制位, 让设备发送状态位
            BleDevice.getInstance(AppApplication.instance).sendCommand(1);

        } else {// 未连接
            setConnectedState(false);
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) { // 蓝牙未开启
                tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            } else {
                tvConnectRemind.setText(getString(R.string.earbud_disconnect_hint));
            }
        }
    }

    /**
     * Subscribes to connection changes and adapter on/off broadcasts; both are removed again in
     * onDestroy.
     */
    @Override
    public void init() {
        // 注册监听
        BluetoothManager2.getInstance().addListener(connectionListener);

        // 注册广播接收者,监听蓝牙开关状态变化
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateReceiver = new BluetoothStateReceiver();
        // From API 33 the overload that takes an export flag is used, so the receiver's export
        // choice is stated explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stateReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(stateReceiver, filter);
        }
    }

    /**
     * Handles two results. With a data intent it applies a key function from the picker; without
     * one it handles the enable-Bluetooth request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 1001 is the request code used by all four key clicks, and 1002 is the result code
            // this page expects from the picker; any other pair is ignored.
            if (requestCode == 1001
                    && resultCode == 1002) {
                // 从 SetOE10KeyActivity 界面返回
                int functionType = data.getIntExtra("key_function_type", 0);
                // The returned intent does not say which slot it is for, so the slot recorded in
                // keyOperateType before the picker was launched decides which field and label
                // change. A return with type 3 and function 2, for example, sets
                // rightSingleTouchFunction to 2 and shows next_song.
                switch (keyOperateType) {
                    case 1://左耳单击
                        leftSingleTouchFunction = functionType;
                        switch (functionType) {
                            case 1:// 上一首
                                tvLeftSingleTouchDesc.setText(getString(R.string.pre_song));
                                break;
                            case 2:// 下一首
                                tvLeftSingleTouchDesc.setText(getString(R.string.next_song));
                                break;
                            case 3:// 增大音量
                                tvLeftSingleTouchDesc.setText(getString(R.string.volume_plus));
                                break;
                            case 4:// 减小音量
                                tvLeftSingleTouchDesc.setText(getString(R.string.volume_minus));
                                break;
                            case 5:// 呼叫语音助手
                                tvLeftSingleTouchDesc.setText(getString(R.string.voice_assistant));
                                break;
                            case 6:
                                tvLeftSingleTouchDesc.setText(getString(R.string.quick_dialing));
                                break;
                        }
                        break;
                    case 2://左耳三击
                        leftThreeTouchFunction = functionType;
                        switch (functionType) {
                            case 1:// 上一首
                                tvLeftThreeTouchDesc.setText(getString(R.string.pre_song));
                                break;
                            case 2:// 下一首
                                tvLeftThreeTouchDesc.setText(getString(R.string.next_song));
                                break;
                            case 3:// 增大音量
                                tvLeftThreeTouchDesc.setText(getString(R.string.volume_plus));
                                break;
                            case 4:// 减小音量
                                tvLeftThreeTouchDesc.setText(getString(R.string.volume_minus));
                                break;
                            case 5:// 呼叫语音助手
                                tvLeftThreeTouchDesc.setText(getString(R.string.voice_assistant));
                                break;
                            case 6:
                                tvLeftThreeTouchDesc.setText(getString(R.string.quick_dialing));
                                break;
                        }
                        break;
                    case 3://右耳单击
                        rightSingleTouchFunction = functionType;
                        switch (functionType) {
                            case 1:// 上一首
                                tvRightSingleTouchDesc.setText(getString(R.string.pre_song));
                                break;
                            case 2:// 下一首
                                tvRightSingleTouchDesc.setText(getString(R.string.next_song));
                                break;
                            case 3:// 增大音量
                                tvRightSingleTouchDesc.setText(getString(R.string.volume_plus));
                                break;
                            case 4:// 减小音量
                                tvRightSingleTouchDesc.setText(getString(R.string.volume_minus));
                                break;
                            case 5:// 呼叫语音助手
                                tvRightSingleTouchDesc.setText(getString(R.string.voice_assistant));
                                break;
                            case 6:
                                tvRightSingleTouchDesc.setText(getString(R.string.quick_dialing));
                                break;
                        }
                        break;
                    case 4://右耳三击
                        rightThreeTouchFunction = functionType;
                        switch (functionType) {
                            case 1:// 上一首
                                tvRightThreeTouchDesc.setText(getString(R.string.pre_song));
                                break;
                            case 2:// 下一首
                                tvRightThreeTouchDesc.setText(getString(R.string.next_song));
                                break;
                            case 3:// 增大音量
                                tvRightThreeTouchDesc.setText(getString(R.string.volume_plus));
                                break;
                            case 4:// 减小音量
                                tvRightThreeTouchDesc.setText(getString(R.string.volume_minus));
                                break;
                            case 5:// 呼叫语音助手
                                tvRightThreeTouchDesc.setText(getString(R.string.voice_assistant));
                                break;
                            case 6:
                                tvRightThreeTouchDesc.setText(getString(R.string.quick_dialing));
                                break;
                        }
                        break;
                }
            }
        } else {
            // 3100 matches the request started from the hint text when Bluetooth is off.
            if (requestCode == 3100) {
                if (resultCode == RESULT_OK) {
                    // On API 31 and above the BLUETOOTH_CONNECT permission is checked first, and
                    // without it the method returns with the adapter left off.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    // Turns the adapter on directly once the user has accepted the request.
                    BluetoothAdapter.getDefaultAdapter().enable();// 打开蓝牙
                }
            }
        }
    }

    /**
     * Removes every listener and the receiver registered in onPostCreate and init before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        BluetoothManager2.getInstance().removeListener(connectionListener);
        // 取消监听设备连接状态
        BleDevice.getInstance(AppApplication.instance).unRegisterResponseListener(responseListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterNotifyListener(notifyListener);

        //取消注册广播
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    /**
     * Re-reads the link state when the page is brought back with a new intent. When connected it
     * asks the device to send its status again, so the page redraws through applyStatus.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!BleDevice.getInstance(AppApplication.instance).isConnected()) {// 耳机异常断开连接
            setConnectedState(false);
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) { // 蓝牙未开启
                tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            } else {
                tvConnectRemind.setText(getString(R.string.earbud_disconnect_hint));
            }
        } else {
            setConnectedState(true);
            // 向设备发送控制位, 让设备发送状态位
            BleDevice.getInstance(AppApplication.instance).sendCommand(1);

        }
    }

    /**
     * Checks the headset version only after a product code is known; without one nothing is
     * requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取最新版本
        if (DeviceUpgradeActivity.headsetProductCode != null) {
            DeviceUpgradeActivity.checkHeadsetVersion(new androidx.activity.n_2(9, this), null, this);
        }
    }

    /**
     * Saves a device returned by the server into the local database only when its id is not stored
     * yet, then makes it the current device and posts an event to MyDeviceFragment.
     */
    @Override
    public void onDeviceListLoaded(BaseResponse<MyDeviceBean> response) {
        MyDeviceBean device = response.getData();
        if (device != null) {
            AppDatabase appDatabase = AppDatabase.getInstance(activity);
            // A device already in the database returns early, so the current device is not
            // replaced and no event is posted.
            if (!appDatabase.hasDevice(device.getId())) {
                //非本地数据，继续
                appDatabase.insertDevice(device);
            } else {
                return;
            }
            AppApplication.appInstance.myDevice = device;
            RxBus eventBus = RxBus.getInstance();
            // Posted with an empty payload, so MyDeviceFragment is only told to refresh.
            eventBus.post(MyDeviceFragment.class, "");
        }
    }

    /**
     * 耳机连接状态监听器
     */
    public final ConnectionStateListener connectionListener = new ConnectionStateListener() {
        @Override
        public void onReset() {
        }

        @Override
        public void onStateChanged(ConnectionState connectionState) {
            // Guards against state changes that arrive when the bound views are not available,
            // because every branch below writes to them.
            if (unconnectMaskView == null) {
                return;
            }
            // Only DISCONNECTED and CONNECTED change the page; any other state is ignored.
            if (connectionState == ConnectionState.DISCONNECTED) {
                setConnectedState(false);
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) { // 蓝牙未开启
                    tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                } else {
                    tvConnectRemind.setText(getString(R.string.earbud_disconnect_hint));
                }
            } else if (connectionState == ConnectionState.CONNECTED) {
                setConnectedState(true);
                // 向设备发送控制位, 让设备发送状态位
                BleDevice.getInstance(AppApplication.instance).sendCommand(1);
            }
        }
    };

    /**
     * 蓝牙状态广播接收器
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // If the extra is missing, 1001 is used, which equals neither STATE_OFF nor
                    // STATE_ON, so the page stays as it is.
                    int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1001);
                    switch (adapterState) {
                        // Bluetooth turned off: the page shows the mask with the hint that leads
                        // to the enable request when tapped.
                        case BluetoothAdapter.STATE_OFF:// 蓝牙关闭
                            setConnectedState(false);
                            tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                            break;
                        // Bluetooth back on does not mean the earbuds are connected, so the page
                        // stays masked with the hint that leads to the connection page.
                        case BluetoothAdapter.STATE_ON:// 蓝牙开启成功
                            setConnectedState(false);
                            tvConnectRemind.setText(getString(R.string.earbud_disconnect_hint));
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Decodes a status packet by fixed positions and then redraws the page. Bytes 0 to 5 are
     * battery, link and playback state, bytes 7 to 10 are the key functions, and byte 6 is not
     * read. Indexes 0 to 10 are read without a length check, and bytes are signed, so a value
     * above 127 arrives negative.
     */
    public void applyStatus(byte[] data) {

        //设备左耳电量
        leftBattery = data[0];
        //设备右耳电量
        rightBattery = data[1];
        // The lower of the two levels is stored for use outside this page; left 80 and right 65
        // store 65.
        int min = Math.min(leftBattery, rightBattery);
        PreferenceHelper.putValue(activity, "oe10_min_earbud_battery", min);

        //左耳是否连接
        leftConnected = (data[2] == 0x01);
        //右耳是否连接
        rightConnected = (data[3] == 0x01);
        //歌曲播放状态
        songPlaying = data[4] == 0x02;
        //音量值
        volume = data[5];
        //左耳单击功能
        leftSingleTouchFunction = data[7];
        //左耳三击功能
        leftThreeTouchFunction = data[8];
        //右耳单击功能
        rightSingleTouchFunction = data[9];
        //右耳三击功能
        rightThreeTouchFunction = data[10];

        // The two switch bytes are read only from packets longer than 11 bytes; shorter packets
        // keep the earlier switch values. A byte of 0x00 means checked.
        if (data.length > 11) {
            //关机开关状态
            powerOffChecked = data[11] == 0x00;
            //重置开关状态
            resetChecked = data[12] == 0x00;
        }
        // All fields are set before the redraw, so the views never show a mix of old and new
        // values.
        refreshSettingsView();
    }

    /**
     * 更新界面
     */
    public void refreshSettingsView() {

        // 设置左耳电量
        this.bvLeft.setLevelHeight(leftBattery);

        // 设置右耳电量
        this.bvRight.setLevelHeight(rightBattery);

        if (songPlaying) {
            imgControlSong.setImageResource(R.mipmap.icon_pause);
        } else {
            imgControlSong.setImageResource(R.mipmap.icon_play);
        }

        //音量值
        if (volume == 0) {
            ivVolume.setImageResource(R.mipmap.icon_mute);
        } else {
            ivVolume.setImageResource(R.mipmap.icon_volume);
        }
        // Setting the progress here does not send a command, since the slider only sends from
        // onStopTrackingTouch.
        seekBar.setProgress(volume);

        // 设置耳机按键功能
        // 左耳单击功能
        switch (leftSingleTouchFunction) {
            case 1:// 上一首
                tvLeftSingleTouchDesc.setText(getString(R.string.pre_song));
                break;
            case 2:// 下一首
                tvLeftSingleTouchDesc.setText(getString(R.string.next_song));
                break;
            case 3:// 增大音量
                tvLeftSingleTouchDesc.setText(getString(R.string.volume_plus));
                break;
            case 4:// 减小音量
                tvLeftSingleTouchDesc.setText(getString(R.string.volume_minus));
                break;
            case 5:// 呼叫语音助手
                tvLeftSingleTouchDesc.setText(getString(R.string.voice_assistant));
                break;
            case 6:
                tvLeftSingleTouchDesc.setText(getString(R.string.quick_dialing));
                break;
        }

        // 左耳三击功能
        switch (leftThreeTouchFunction) {
            case 1:// 上一首
                tvLeftThreeTouchDesc.setText(getString(R.string.pre_song));
                break;
            case 2:// 下一首
                tvLeftThreeTouchDesc.setText(getString(R.string.next_song));
                break;
            case 3:// 增大音量
                tvLeftThreeTouchDesc.setText(getString(R.string.volume_plus));
                break;
            case 4:// 减小音量
                tvLeftThreeTouchDesc.setText(getString(R.string.volume_minus));
                break;
            case 5:// 呼叫语音助手
                tvLeftThreeTouchDesc.setText(getString(R.string.voice_assistant));
                break;
            case 6:
                tvLeftThreeTouchDesc.setText(getString(R.string.quick_dialing));
                break;
        }

        // 右耳按键功能
        switch (rightSingleTouchFunction) {
            case 1:// 上一首
                tvRightSingleTouchDesc.setText(getString(R.string.pre_song));
                break;
            case 2:// 下一首
                tvRightSingleTouchDesc.setText(getString(R.string.next_song));
                break;
            case 3:// 增大音量
                tvRightSingleTouchDesc.setText(getString(R.string.volume_plus));
                break;
            case 4:// 减小音量
                tvRightSingleTouchDesc.setText(getString(R.string.volume_minus));
                break;
            case 5:// 呼叫语音助手
                tvRightSingleTouchDesc.setText(getString(R.string.voice_assistant));
                break;
            case 6:
                tvRightSingleTouchDesc.setText(getString(R.string.quick_dialing));
                break;
        }
        // 右耳三击功能
        switch (rightThreeTouchFunction) {
            case 1:// 上一首
                tvRightThreeTouchDesc.setText(getString(R.string.pre_song));
                break;
            case 2:// 下一首
                tvRightThreeTouchDesc.setText(getString(R.string.next_song));
                break;
            case 3:// 增大音量
                tvRightThreeTouchDesc.setText(getString(R.string.volume_plus));
                break;
            case 4:// 减小音量
                tvRightThreeTouchDesc.setText(getString(R.string.volume_minus));
                break;
            case 5:// 呼叫语音助手
                tvRightThreeTouchDesc.setText(getString(R.string.voice_assistant));
                break;
            case 6:
                tvRightThreeTouchDesc.setText(getString(R.string.quick_dialing));
                break;
        }

        // A disconnected ear hides its gauge, shows the disconnected icon and dims its picture.
        if (leftConnected) {
            bvLeft.setVisibility(View.VISIBLE);
            ivLeftDisconnected.setVisibility(View.GONE);
            ivPicLeft.setAlpha(1f);
        } else {
            bvLeft.setVisibility(View.INVISIBLE);
            ivLeftDisconnected.setVisibility(View.VISIBLE);
            ivPicLeft.setAlpha(0.4f);
        }
        if (rightConnected) {
            bvRight.setVisibility(View.VISIBLE);
            ivRightDisconnected.setVisibility(View.GONE);
            ivPicRight.setAlpha(1f);
        } else {
            bvRight.setVisibility(View.INVISIBLE);
            ivRightDisconnected.setVisibility(View.VISIBLE);
            ivPicRight.setAlpha(0.4f);
        }

        // A disconnected ear disables both of its key rows and shows their masks, whose taps show
        // the not-connected toast.
        if (leftConnected) {
            clLeftSingleTouch.setEnabled(true);
            clLeftThreeTouch.setEnabled(true);
            vLeftSingleTouchMask.setVisibility(View.GONE);
            vLeftThreeTouchMask.setVisibility(View.GONE);
        } else {
            clLeftSingleTouch.setEnabled(false);
            clLeftThreeTouch.setEnabled(false);
            vLeftSingleTouchMask.setVisibility(View.VISIBLE);
            vLeftThreeTouchMask.setVisibility(View.VISIBLE);
        }
        if (rightConnected) {
            clRightSingleTouch.setEnabled(true);
            clRightThreeTouch.setEnabled(true);
            vRightSingleTouchMask.setVisibility(View.GONE);
            vRightThreeTouchMask.setVisibility(View.GONE);
        } else {
            clRightSingleTouch.setEnabled(false);
            clRightThreeTouch.setEnabled(false);
            vRightSingleTouchMask.setVisibility(View.VISIBLE);
            vRightThreeTouchMask.setVisibility(View.VISIBLE);
        }

        // The reset icon looks enabled only with both ears connected, matching the check in the
        // reset click.
        if (leftConnected && rightConnected) {
            ivReset.setImageResource(R.mipmap.icon_reset_key_enable);
        } else {
            ivReset.setImageResource(R.mipmap.icon_reset_key_disabled);
        }

        //关机开关
        cbPowerOff.setChecked(powerOffChecked);
        //重置开关
        cbReset.setChecked(resetChecked);
    }

    /**
     * 根据耳机连接状态显示或隐藏未连接蒙层与提示
     */
    public void setConnectedState(boolean state) {
        // The mask and the hint are always shown or hidden together; the hint text is set by each
        // caller.
        unconnectMaskView.setVisibility(state ? View.INVISIBLE : View.VISIBLE);
        tvConnectRemind.setVisibility(!state ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the upgrade marker only while an upgrade is available for this model.
     */
    public void updateRedDot() {
        if (FirmwareUpgradeManager.hasOe10Upgrade()) {
            ivRedDot.setVisibility(View.VISIBLE);
        } else {
            ivRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for every clickable view, dispatched by view id.
     */
    @OnClick({R.id.tv_unconnect, R.id.cl_left_single_touch, R.id.cl_left_three_touch,
            R.id.cl_right_single_touch, R.id.cl_right_three_touch, R.id.iv_reset, R.id.iv_more,
            R.id.v_left_single_touch_mask, R.id.v_left_three_touch_mask, R.id.v_right_single_touch_mask,
            R.id.v_right_three_touch_mask, R.id.img_control_song, R.id.img_previous_song, R.id.img_next_song})
    public void onViewClicked(View view) {
        // While this flag is set, every click on the page is ignored.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }

        Intent intent;
        // Each key-row case stores its slot in keyOperateType first, because onActivityResult
        // reads it back when the picker returns.
        switch (view.getId()) {
            case R.id.iv_more:
                intent = new Intent(activity, OE10MoreActivity.class);
                startActivity(intent);

                break;

            case R.id.cl_left_single_touch:// 左耳单击
                // 1: 左耳单击  2: 左耳三击 3: 右耳单击 4: 右耳三击
                keyOperateType = 1;
                // The picker receives the ear's link state, the slot and its current function so
                // it can show the present choice.
                intent = new Intent(activity, SetOE10KeyActivity.class);
                intent.putExtra("is_connect", leftConnected);
                intent.putExtra("key_operate_type", keyOperateType);
                intent.putExtra("key_function_type", leftSingleTouchFunction);
                // Request code 1001 routes the picker's result to the key-function branch of
                // onActivityResult.
                startActivityForResult(intent, 1001);
                break;

            case R.id.cl_left_three_touch:// 左耳三击
                // 1: 左耳单击  2: 左耳三击 3: 右耳单击 4: 右耳三击
                keyOperateType = 2;
                intent = new Intent(activity, SetOE10KeyActivity.class);
                intent.putExtra("is_connect", leftConnected);
                intent.putExtra("key_operate_type", keyOperateType);
                intent.putExtra("key_function_type", leftThreeTouchFunction);
                startActivityForResult(intent, 1001);
                break;

            case R.id.cl_right_single_touch:// 右耳单击
                // 1: 左耳单击  2: 左耳三击 3: 右耳单击 4: 右耳三击
                keyOperateType = 3;
                intent = new Intent(activity, SetOE10KeyActivity.class);
                intent.putExtra("is_connect", rightConnected);
                intent.putExtra("key_operate_type", keyOperateType);
                intent.putExtra("key_function_type", rightSingleTouchFunction);
                startActivityForResult(intent, 1001);
                break;

            case R.id.cl_right_three_touch:// 右耳三击
                // 1: 左耳单击  2: 左耳三击 3: 右耳单击 4: 右耳三击
                keyOperateType = 4;
                intent = new Intent(activity, SetOE10KeyActivity.class);
                intent.putExtra("is_connect", rightConnected);
                intent.putExtra("key_operate_type", keyOperateType);
                intent.putExtra("key_function_type", rightThreeTouchFunction);
                startActivityForResult(intent, 1001);
                break;

            // Masks only show while an ear is disconnected, so a tap explains why the row cannot
            // be edited.
            case R.id.v_left_single_touch_mask:// 左耳未连接单击,蒙层
            case R.id.v_left_three_touch_mask:// 左耳未连接三击,蒙层
                ToastUtils.showToastById(R.string.left_ear_not_connect);
                break;

            case R.id.v_right_single_touch_mask:// 右耳未连接单击,蒙层
            case R.id.v_right_three_touch_mask:// 右耳未连接三击,蒙层
                ToastUtils.showToastById(R.string.right_eare_not_connect);
                break;

            case R.id.img_control_song:// 歌曲播放控制
                // The icon and songPlaying flip right away without waiting for the device; payload
                // {0x00, 0x02} is sent when playing and {0x00, 0x01} otherwise.
                if (songPlaying) {
                    imgControlSong.setImageResource(R.mipmap.icon_play);
                    // 控制歌曲暂停
                    byte[] data = new byte[2];
                    data[0] = 0x00;
                    data[1] = 0x02;
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, data);
                } else {
                    imgControlSong.setImageResource(R.mipmap.icon_pause);
                    // 控制歌曲播放
                    byte[] data = new byte[2];
                    data[0] = 0x00;
                    data[1] = 0x01;
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, data);
                }
                songPlaying = !songPlaying;
                break;

            case R.id.img_previous_song:// 上一首
                // Skipping a track assumes playback continues, so the icon is set to pause and
                // songPlaying to true; previous sends {0x01, 0x01}.
                imgControlSong.setImageResource(R.mipmap.icon_pause);
                songPlaying = true;
                // 切换到上一首歌
                byte[] prevData = new byte[2];
                prevData[0] = 0x01;
                prevData[1] = 0x01;
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, prevData);
                break;

            case R.id.img_next_song:// 下一首
                imgControlSong.setImageResource(R.mipmap.icon_pause);
                songPlaying = true;
                // 切换到下一首歌
                byte[] nextData = new byte[2];
                // Next sends {0x01, 0x02}, sharing the first byte with previous.
                nextData[0] = 0x01;
                nextData[1] = 0x02;
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, nextData);
                break;

            case R.id.iv_reset:// 点击重置按键
                // Reset needs both ears; otherwise only a toast is shown.
                if (leftConnected && rightConnected) {// 左右耳都连接时才能操作重置
                    BottomSelectDialog dialog = new BottomSelectDialog();
                    dialog.layoutId = R.layout.dialog_reset;
                    // Confirm restores the default keys (MultiActionClickListener3 case 0); cancel
                    // only closes the dialog.
                    dialog.selectListener = (holder, appDialog) -> {
                        // Confirm is handled by MultiActionClickListener3 with action 0 and the
                        // open dialog; cancel only dismisses the dialog.
                        holder.setClickListener(R.id.bt_comfirm, new MultiActionClickListener3(0, this, appDialog));
                        holder.setClickListener(R.id.bt_cancel, v -> appDialog.dismiss());
                    };
                    int height = 50;
                    dialog.margin = height;
                    // Not cancelable, so the dialog can only be left through its two buttons.
                    dialog.cancelable = false;
                    dialog.show(getSupportFragmentManager());
                } else {
                    ToastUtils.showToastById(R.string.left_or_right_ear_not_connect);
                }
                break;

            case R.id.tv_unconnect:// 请检查蓝牙是否打开,请先连接耳机
                TextView textView = (TextView) view;
                // The hint text selects the action: with the Bluetooth-off hint it asks the system
                // to enable the adapter, whose result returns as request 3100.
                if (getString(R.string.bluetooth_close_hint).equals(textView.getText())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    // 打开蓝牙
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3100);

                } else if (getString(R.string.earbud_disconnect_hint).equals(textView.getText())) {// 请连接耳机
                    // 跳转连接页面
                    intent = new Intent(activity, SoundConnectionActivity.class);
                    // Opens the connection page with sound_type 8 and jump_type 2.
                    intent.putExtra("sound_type", 8);
                    intent.putExtra("jump_type", 2);
                    startActivity(intent);

                }

                break;
        }
    }
}
