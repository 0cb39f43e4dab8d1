/*
 * Mirrors and controls a Bluetooth LE soundbar: connection state, volume and tone levels,
 * microphone settings, signal source, play controls and FM frequency. init registers a
 * connection-state listener and an adapter broadcast receiver. setupViews builds the mic tabs and
 * the first connection view, sending command 1 when already connected. onPostCreate wires the
 * widget listeners and registers the response and notify callbacks with BleDevice.
 * parseDeviceStatus and parseFmFrequency fill the public state fields, refreshUi pushes those
 * fields to the widgets, user actions send command packets through sendCommandWithData, and
 * onDestroy undoes every registration made in init and onPostCreate.
 */
package com.zensatix.smart.ui.activity.t88x;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import app.base.InteractionDispatcher;
import app.ble.task.BleDevice;
import app.bluetooth.BluetoothManager2;
import app.listener.ConnectionStateListener;
import app.contract.MainView;
import bus.RxBus;
import app.listeners.CheckedListener;
import app.listeners.CommandOnCheckedListener;
import app.listeners.TabSelectListener;
import app.listeners.ToggleOnCheckedListener;
import app.log.StorageManager;
import androidx.core.content.ContextCompat;
import app.bluetooth.ConnectionState;
import devicesetup.SetActivityCallback;
import devicesetup.SettingsCallback;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.contract.MainContract$Model;
import com.zensatix.smart.mvp.model.MainModel;
import com.zensatix.smart.mvp.presenter.MainPresenter;
import com.zensatix.smart.ui.activity.SoundConnectionActivity;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.view.ZensatixRadioGridLayout;
import com.zensatix.smart.ui.view.ScrollChangeScrollView;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * Fragment-based screen that is both the click handler for its buttons and the MainView the
 * presenter reports back to; the public fields are read and written by the listener classes
 * created in onPostCreate.
 */
public class T88XSetActivity extends BasePresenterFragment<MainPresenter, MainModel> implements View.OnClickListener, MainView {

    @BindView(R.id.img_signal_source_fm)
    AppCompatImageView imgSignalSourceFm;

    @BindView(R.id.img_previous_song)
    ImageView img_previous_song;

    @BindView(R.id.img_next_song)
    ImageView img_next_song;

    @BindView(R.id.img_control_song)
    ImageView imgControlSong;

    /**
     * Starts at 87.5, the lower bound parseFmFrequency accepts, and is handed to the FM screen
     * when cl_fm_radio is clicked.
     */
    public float fmFrequency = 87.5f;

    @BindView(R.id.txt_mhz_value)
    AppCompatTextView txtMhzValue;

    /**
     * Tab order fixes the indices that refreshUi selects: index 0 is paired with volume mode 7
     * (echo, range 0..15) and index 1 with mode 8 (mic volume, range 0..30).
     */
    public final String[] tabTitles = new String[]{
            AppApplication.instance.getString(R.string.echo_level),
            AppApplication.instance.getString(R.string.mic_volume)
    };

    @BindView(R.id.cl_title)
    ConstraintLayout cl_title;

    @BindView(R.id.cl_device)
    ConstraintLayout cl_device;
    @BindView(R.id.cl_right)
    ConstraintLayout cl_right;
    @BindView(R.id.cl_volume)
    ConstraintLayout cl_volume;
    @BindView(R.id.cl_volume_music)
    ConstraintLayout cl_volume_music;
    @BindView(R.id.cl_fm_radio)
    ConstraintLayout cl_fm_radio;
    @BindView(R.id.cl_play_control)
    ConstraintLayout cl_play_control;

    @BindView(R.id.iv_device)
    ImageView ivDevice;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    @BindView(R.id.sv_layout)
    ScrollChangeScrollView sv_layout;
    @BindView(R.id.hsv_sound_source)
    HorizontalScrollView hsv_sound_source;

    /**
     * Shown whenever updateConnectionState(false) runs, covering the controls while no device is
     * linked.
     */
    @BindView(R.id.unconnect_mask)
    View unconnectMaskView;
    /**
     * Its text is also state: onClick compares it with the bluetooth-off and reconnect strings to
     * decide whether to request enabling the adapter or to open the connection screen.
     */
    @BindView(R.id.tv_unconnect)
    TextView tvConnectRemind;

    @BindView(R.id.tv_connected)
    TextView tv_connected;

    @BindView(R.id.mic_tab)
    TabLayout tl_mic_tab;

    @BindView(R.id.cb_movie_model)
    CheckBox cbMovieModel;
    @BindView(R.id.cb_mic)
    CheckBox cb_mic;

    @BindView(R.id.cb_mute)
    CheckBox cb_mute;
    @BindView(R.id.rb_mic)
    RadioButton rb_mic;

    @BindView(R.id.rg_volume)
    RadioGroup rg_volume;

    @BindView(R.id.rg_signal_source)
    ZensatixRadioGridLayout rg_signal_source;

    @BindView(R.id.iv_volume)
    ImageView iv_volume;

    @BindView(R.id.tv_volume)
    TextView tv_volume;

    @BindView(R.id.seekBar)
    SeekBar sb_volume;

    @BindView(R.id.iv_setting)
    ImageView iv_setting;

    @Override
    public final void onRetry() {

    }

    public static final int INITIAL_MODE;

    static {
        // volumeMode starts at this 0, which matches none of refreshUi's cases 4..8, so the volume
        // panel is left untouched until a status packet or a user choice sets a real mode.
        INITIAL_MODE = 0;
    }

    public int volumeMode = INITIAL_MODE;
    public int micTabIndex = 0;
    public boolean micEnabled = false;
    /**
     * Lower bound of the current slider range as passed to setVolumeRange; negative for the -5..5
     * tone ranges and 0 for the others.
     */
    public int volumeOffset = 0;

    public String pendingText;

    // 当前状态
    public int signalSource;
    /**
     * Cached play states for the Bluetooth and USB sources; they decide the play/pause icon shown
     * when that source is selected and which packet the play button sends.
     */
    public boolean btPlaying = false;
    public boolean usbPlaying = false;
    public boolean movieMode = false;
    public boolean micChecked = false;
    public boolean muted = false;
    public int bodyVolume = 0;
    public int bassLevel = 0;
    /**
     * Holds status byte 10, which refreshUi shows as the treble level in volume mode 6.
     */
    public int onBindListenerHook = 0;
    public int echoLevel = 0;
    public int micVolume = 0;

    /**
     * BLE 响应与通知监听
     */
    public SettingsCallback responseListener;
    public SetActivityCallback notifyListener;

    /**
     * Connection listener added in init and removed in onDestroy; it keeps the mask and reminder
     * text in step with link changes made outside this screen.
     */
    public final ConnectionStateListener connectionListener = new ConnectionStateListener() {
        @Override
        public void onStateChanged(ConnectionState state) {
            if (state == ConnectionState.DISCONNECTED) {
                updateConnectionState(false);
                // The reminder text is chosen by adapter state, and onClick later reads that same
                // text to pick its action.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled())
                    tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                else tvConnectRemind.setText(getString(R.string.click_reconnect));
            } else if (state == ConnectionState.CONNECTED) {
                updateConnectionState(true);
                // Sends command 1 on every new connection, the same command setupViews sends when
                // the link is already up on entry.
                BleDevice.getInstance(AppApplication.instance).sendCommand(1);
            }
        }

        @Override
        public void onReset() {
        }
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_t88x_set;
    }

    /**
     * Registers the listener and receiver that onDestroy unregisters; the two must stay paired or
     * onDestroy's unregisterReceiver would have nothing to remove.
     */
    @Override
    public final void init() {
        // 注册蓝牙状态监听
        BluetoothManager2.getInstance().addListener(connectionListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothReceiver = new BluetoothStateReceiver();
        // From API 33 a receiver registered at runtime must state whether it is exported, so the
        // flagged overload is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothReceiver, filter);
        }
    }

    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra yields 1001, which matches no case below, so the broadcast
                    // is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1001);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            // The adapter has just come on but no device is linked yet, so the
                            // view stays in its disconnected form with the reconnect prompt.
                            updateConnectionState(false);
                            tvConnectRemind.setText(getString(R.string.click_reconnect));
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            // 即蓝牙断开
                            updateConnectionState(false);
                            tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                            break;
                        // Transitional states are ignored; the view changes only once the adapter
                        // settles on or off.
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                    }
                    break;
            }
        }
    }

    public BluetoothStateReceiver bluetoothReceiver;


    @Override
    public final void setupViews() {
        // All tabs are added first and titled in a second pass by index, so tabTitles' order
        // decides which tab is echo and which is mic volume.
        for (String tabTitle : tabTitles) {
            TabLayout.Tab tab = tl_mic_tab.newTab();
            tl_mic_tab.addTab(tab);
        }
        for (int i = 0; i < tabTitles.length; i++) {
            tl_mic_tab.getTabAt(i).setText(tabTitles[i]);
        }

        //监听ScrollView的滑动更新标题
        sv_layout.setupTitleView(cl_title);

        sv_layout.setupByWhichView(cl_device);

        //设置设备名称
        tvDeviceName.setText(AccountSession.getDeviceName());

        // Picks the device picture from the session's device type; types other than 13 and 14 keep
        // the layout's default image.
        if (AccountSession.deviceType == 13) {
            ivDevice.setImageResource(R.mipmap.pic_t88x);
        } else if (AccountSession.deviceType == 14) {
            ivDevice.setImageResource(R.mipmap.pic_t70x);
        }

        // 设置连接状态
        if (BleDevice.getInstance(AppApplication.instance).isConnected()) {
            updateConnectionState(true);
            BleDevice.getInstance(AppApplication.instance).sendCommand(1);
        } else {
            updateConnectionState(false);
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled())
                tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            else tvConnectRemind.setText(getString(R.string.click_reconnect));
        }

        // FM indicators start hidden; refreshUi shows them only when the source is 6 and
        // hideFmInfo hides them for every other source.
        imgSignalSourceFm.setVisibility(View.INVISIBLE);
        txtMhzValue.setVisibility(View.INVISIBLE);


        // The animation is loaded into the still-hidden view so it is already running when the FM
        // source makes it visible.
        ImageLoadUtils.loadGifImage(this, R.mipmap.t_88x_fm_play_status, imgSignalSourceFm);
    }

    @Override
    public final void initView() {
        // Links the presenter to this view and to the model, so presenter results such as
        // onDeviceListLoaded come back here.
        BasePresenter presenter = this.presenter;
        MainContract$Model model = this.model;
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void onPostCreate() {
        // CheckBox and RadioGroup listeners stay attached for the life of the screen, except the
        // source group, which refreshUi detaches and reattaches.
        cb_mute.setOnCheckedChangeListener(new ToggleOnCheckedListener());
        cb_mic.setOnCheckedChangeListener(new CheckedListener(this, 0));
        cbMovieModel.setOnCheckedChangeListener(new CommandOnCheckedListener());
        imgControlSong.setOnClickListener(this);
        img_previous_song.setOnClickListener(this);
        img_next_song.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        tvConnectRemind.setOnClickListener(this);
        cl_fm_radio.setOnClickListener(this);
        tl_mic_tab.addOnTabSelectedListener(new TabSelectListener(this));
        rg_volume.setOnCheckedChangeListener(new VolumeModeChangeListener(this));
        // The same dispatcher is rebuilt in restoreSignalRadioGroupListener after refreshUi
        // changes the selection, so the two constructions must stay alike.
        rg_signal_source.setOnCheckedChangeListener(new InteractionDispatcher(10,this));
        sb_volume.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
        /**
         * 打开数据接收监听
         */
        responseListener = new SettingsCallback(this,1);
        // Response and notify callbacks are registered only here and removed in onDestroy; the
        // objects are kept in fields so the same instances can be unregistered.
        BleDevice.getInstance(AppApplication.instance).registerResponseListener(responseListener);

        /**
         * 打开通知监听
         */
        notifyListener = new SetActivityCallback(this,1);
        BleDevice.getInstance(AppApplication.instance).registerNotifyListener(notifyListener);
    }

    // 更新连接状态 UI
    public final void updateConnectionState(boolean isConnected) {
        // 切换 FM 播放状态图标
        if (isConnected) {
            // Connected shows the animated FM status image; disconnected swaps in a static icon.
            ImageLoadUtils.loadGifImage(this, R.mipmap.t_88x_fm_play_status, imgSignalSourceFm);
        } else {
            imgSignalSourceFm.setImageResource(R.mipmap.icon_fm_playing);
        }
        // 未连接蒙版
        unconnectMaskView.setVisibility(isConnected ? View.INVISIBLE : View.VISIBLE);
        // 连接提示
        tvConnectRemind.setVisibility(isConnected ? View.INVISIBLE : View.VISIBLE);
        // “已连接”文字
        tv_connected.setVisibility(isConnected ? View.VISIBLE : View.INVISIBLE);
    }

    //=== Ble命令发送 =======================================

    /**
     * 音效模式切换
     */
    public final void setSoundEffect(int targetMode, int defaultValue) {
        // Selects a tone mode with a -5..5 slider and sends command 8 with [mode, value]; for
        // example mode 5 with value -2 gives slider max 10, progress 3, label "-2", and the
        // payload {5, 0xFE}, since the cast keeps the two's-complement byte.
        enableVolumeControls();
        tl_mic_tab.setVisibility(View.GONE);
        iv_volume.setImageResource(R.mipmap.icon_sound_effects);
        this.volumeMode = targetMode;
        setVolumeRange(-5, 5, defaultValue);
        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) volumeMode, (byte) defaultValue});
    }

    /**
     * 机身音量
     */
    public final void showSoundbarVolume() {
        // Soundbar volume is mode 4 on a 0..30 slider, seeded from the last parsed bodyVolume and
        // sent as command 8 with [4, bodyVolume]; refreshUi also calls it as the fallback for mic
        // modes when the mic is off.
        enableVolumeControls();
        tl_mic_tab.setVisibility(View.GONE);
        volumeMode = 4;
        iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
        setVolumeRange(0, 30, bodyVolume);
        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) volumeMode, (byte) bodyVolume});
    }

    /**
     * 音源切换
     */
    public final void setSignalSource(int source) {
        // Used for sources without play controls, so the play bar is hidden, and the source code
        // is sent as the single byte of command 9.
        this.signalSource = source;
        cl_play_control.setVisibility(View.GONE);
        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, new byte[]{(byte) source});
    }

    /**
     * 音源单选回调，只处理用户按下的选项
     */
    public static void onSignalSourceChecked(T88XSetActivity activity, ZensatixRadioGridLayout layout, int checkedId) {
        // isPressed filters out selections made in code, so only a real touch sends a command;
        // refreshUi also detaches this listener while it selects a source.
        RadioButton button = layout.findViewById(checkedId);
        if (button != null && button.isPressed()) {
            switch (checkedId) {
                case R.id.rb_aux:
                    activity.setSignalSource(4);
                    break;
                case R.id.rb_bt:
                    // Bluetooth and USB set the field directly instead of calling setSignalSource,
                    // because they show the play bar with an icon restored from the cached play
                    // state.
                    activity.signalSource = 1;
                    activity.cl_play_control.setVisibility(View.VISIBLE);
                    activity.imgControlSong.setAlpha(1f);
                    activity.imgControlSong.setEnabled(true);
                    if (activity.btPlaying) {
                        activity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                    } else {
                        activity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                    }
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, new byte[]{1});
                    break;
                case R.id.rb_coaxial:
                    activity.setSignalSource(5);
                    break;
                case R.id.rb_hdmi:
                    activity.setSignalSource(0);
                    break;
                case R.id.rb_optical:
                    activity.setSignalSource(2);
                    break;
                case R.id.rb_usb:
                    activity.signalSource = 3;
                    activity.cl_play_control.setVisibility(View.VISIBLE);
                    activity.imgControlSong.setAlpha(1f);
                    activity.imgControlSong.setEnabled(true);
                    if (activity.usbPlaying) {
                        activity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                    } else {
                        activity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                    }
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, new byte[]{3});
                    break;
                default:
                    break;
            }
        }
    }

    //=== Ble数据解析 =======================================

    /**
     * 解析运行状态数据
     */
    public final void parseDeviceStatus(byte[] data) {
        // Packets shorter than 15 bytes are dropped and every field keeps its old value; bytes 0
        // and 1 are not read here.
        if (data.length < 15) return;

        btPlaying = data[2] == 0x01;
        usbPlaying = data[3] == 0x01;
        movieMode = data[4] == 0x01;
        micEnabled = data[5] == 0x01;
        micChecked = data[6] == 0x01;
        muted = data[7] == 0x01;
        // Bytes 8..13 are copied as signed Java bytes, so tone levels such as -3 arrive directly,
        // and any byte above 127 would read as negative.
        bodyVolume = data[8];
        bassLevel = data[9];
        onBindListenerHook = data[10];
        echoLevel = data[11];
        micVolume = data[12];
        signalSource = data[13];
        // The mode byte 0..4 maps to volume modes 4..8 (for example 2 gives 6, treble); any other
        // value keeps the current mode.
        volumeMode = switch (data[14] & 0xFF) {
            case 0 -> 4;
            case 1 -> 5;
            case 2 -> 6;
            case 3 -> 7;
            case 4 -> 8;
            default -> volumeMode;
        };
    }

    public final void selectSignalSource(int buttonId) {
        // Source selection for sources without play controls: hides the play bar and the FM
        // indicators.
        rg_signal_source.selectRadioButton(buttonId);
        cl_play_control.setVisibility(View.GONE);
        hideFmInfo();
    }

    /**
     * 解析 FM 频率数据
     */
    public final void parseFmFrequency(byte[] payload) {
        // Needs two bytes; fewer leaves fmFrequency and the label unchanged.
        if (payload.length < 2) return;

        // Big-endian unsigned 16-bit value: {0x12, 0x34} gives 0x1234 = 4660 before conversion.
        double raw = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);

        Float frequency = Float.parseFloat(c0_2.z(raw));
        // A converted value outside 87.5..108.0 is ignored and the previous frequency stays, but
        // the label is still rewritten with the stored value.
        if (frequency >= 87.5f && frequency <= 108.0f) {
            fmFrequency = Float.parseFloat(c0_2.z(raw));
        }

        txtMhzValue.setText(fmFrequency + "");
    }

    //=== UI状态刷新 =======================================

    public final void refreshUi() {

        // CheckBox.setChecked calls the attached change listener when the state actually changes,
        // so the mute, mic and movie listeners can run during this refresh; only the source group
        // is detached below.
        if (muted) {
            cb_mute.setChecked(true);
        } else {
            cb_mute.setChecked(false);
        }


        // With the mic off its controls are hidden and the slider is re-enabled, since
        // updateMicState dims the slider only while micEnabled is true.
        if (micEnabled) {
            cl_right.setVisibility(View.VISIBLE);
            cb_mic.setVisibility(View.VISIBLE);
            rb_mic.setVisibility(View.VISIBLE);
        } else {
            cl_right.setVisibility(View.GONE);
            cb_mic.setVisibility(View.GONE);
            rb_mic.setVisibility(View.GONE);
            enableVolumeControls();
        }
        if (movieMode) {
            cbMovieModel.setChecked(true);
        } else {
            cbMovieModel.setChecked(false);
        }

        // Runs after micEnabled has been applied because updateMicState's dimming depends on it.
        updateMicState(micChecked);
        // Rebuilds the volume panel for the parsed mode; modes 7 and 8 fall back to soundbar
        // volume when the mic is off, and that fallback sends a command 8 packet and sets
        // volumeMode to 4.
        switch (volumeMode) {
            case 4:
                enableVolumeControls();
                // Soundbar volume is the first option, so the strip scrolls back to the start; the
                // mic modes scroll to the far right, where the mic option sits.
                hsv_sound_source.scrollTo(0, 0);
                tl_mic_tab.setVisibility(View.GONE);
                iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                rg_volume.check(R.id.rb_vol);
                setVolumeRange(0, 30, bodyVolume);
                break;
            case 5:
                enableVolumeControls();
                tl_mic_tab.setVisibility(View.GONE);
                iv_volume.setImageResource(R.mipmap.icon_sound_effects);
                rg_volume.check(R.id.rb_bass);
                // Tone levels use the -5..5 range: bass -3 gives slider progress 2 out of 10 and
                // the label "-3".
                setVolumeRange(-5, 5, bassLevel);
                break;
            case 6:
                enableVolumeControls();
                tl_mic_tab.setVisibility(View.GONE);
                iv_volume.setImageResource(R.mipmap.icon_sound_effects);
                rg_volume.check(R.id.rb_treble);
                setVolumeRange(-5, 5, onBindListenerHook);
                break;
            case 7:
                if (micEnabled) {
                    hsv_sound_source.fullScroll(View.FOCUS_RIGHT);
                    tl_mic_tab.setVisibility(View.VISIBLE);
                    micTabIndex = 0;
                    iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                    tl_mic_tab.getTabAt(0).select();
                    rg_volume.check(R.id.rb_mic);
                    setVolumeRange(0, 15, echoLevel);
                } else {
                    rg_volume.check(R.id.rb_vol);
                    showSoundbarVolume();
                }
                break;
            case 8:
                if (micEnabled) {
                    hsv_sound_source.fullScroll(View.FOCUS_RIGHT);
                    tl_mic_tab.setVisibility(View.VISIBLE);
                    micTabIndex = 1;
                    iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                    tl_mic_tab.getTabAt(1).select();
                    rg_volume.check(R.id.rb_mic);
                    setVolumeRange(0, 30, micVolume);
                } else {
                    rg_volume.check(R.id.rb_vol);
                    showSoundbarVolume();
                }
                break;
        }

        // 源切换，期间移除选中监听
        removeSignalRadioGroupListener();
        switch (signalSource) {
            case 0:
                selectSignalSource(R.id.rb_hdmi);
                break;
            case 2:
                selectSignalSource(R.id.rb_optical);
                break;
            case 5:
                selectSignalSource(R.id.rb_coaxial);
                break;
            case 4:
                selectSignalSource(R.id.rb_aux);
                break;
            case 1:
                rg_signal_source.selectRadioButton(R.id.rb_bt);
                cl_play_control.setVisibility(View.VISIBLE);
                imgControlSong.setAlpha(1f);
                imgControlSong.setEnabled(true);
                if (btPlaying) {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                } else {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                }
                hideFmInfo();
                break;
            case 3:
                rg_signal_source.selectRadioButton(R.id.rb_usb);
                cl_play_control.setVisibility(View.VISIBLE);
                imgControlSong.setAlpha(1f);
                imgControlSong.setEnabled(true);
                if (usbPlaying) {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                } else {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                }
                hideFmInfo();
                break;
            case 6:
                // FM has no radio button in the group, so the selection is cleared, and the play
                // button is shown dimmed and disabled while the frequency label and FM image are
                // shown.
                rg_signal_source.selectRadioButton(-1);
                cl_play_control.setVisibility(View.VISIBLE);
                imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                imgControlSong.setAlpha(0.25f);
                imgControlSong.setEnabled(false);
                if (txtMhzValue.getVisibility() == View.INVISIBLE) {
                    txtMhzValue.setVisibility(View.VISIBLE);
                }
                if (imgSignalSourceFm.getVisibility() == View.INVISIBLE) {
                    imgSignalSourceFm.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Runs after every branch, including source values that match no case and leave the
        // selection as it was.
        restoreSignalRadioGroupListener();
    }

    //=== 交互逻辑 =======================================

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent nothing is done, even when the request code matches.
        if (data == null) return;
        // 蓝牙开启
        if (requestCode == 3100 && resultCode == Activity.RESULT_OK) {
            // 检查蓝牙连接权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // 3100 is the request code onClick uses for the enable-Bluetooth request; on Android
            // 12 and later, enable is called only when BLUETOOTH_CONNECT is granted.
            BluetoothAdapter.getDefaultAdapter().enable();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onClick(View view) {
        // When StorageManager.isRapidCallDefault() returns true every click on this screen is
        // ignored.
        if (!StorageManager.isRapidCallDefault())
            switch (view.getId()) {
                case R.id.img_control_song:
                    // Play/pause works only for the Bluetooth (1) and USB (3) sources; the icon
                    // and the cached flag are flipped after the packet is sent, and the Bluetooth
                    // packet's second byte is 0 when it was playing and 1 when it was not.
                    if (signalSource == 1) {
                        // 媒体播放
                        if (btPlaying) {
                            imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{0x00, 0x00});
                        } else {
                            imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{0x00, 0x01});
                        }
                        btPlaying = !btPlaying;
                    } else if (signalSource == 3) {
                        // 媒体播放
                        if (usbPlaying) {
                            imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{});
                        } else {
                            imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{});
                        }
                        usbPlaying = !usbPlaying;
                    }
                    break;
                // Previous and next assume playback continues, so the pause icon is shown and the
                // play flag is set; for FM (source 6) they send command 6 with a step parameter
                // instead.
                case R.id.img_previous_song://上一首
                    if (signalSource == 1) {
                        imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                        btPlaying = true;
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{0x01, 0x01});
                    } else if (signalSource == 3) {
                        imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                        usbPlaying = true;
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{});
                    } else if (signalSource == 6) {
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{0x08});//FM指令0x06,参数08
                    }
                    break;
                case R.id.img_next_song://下一首
                    if (signalSource == 1) {
                        imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                        btPlaying = true;
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{});
                    } else if (signalSource == 3) {
                        imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                        usbPlaying = true;
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{});
                    } else if (signalSource == 6) {
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(6, new byte[]{0x09});//FM指令0x06,参数09
                    }
                    break;
                case R.id.iv_setting://设置
                    /**
                     * 设置页面
                     */
                    startActivity(new Intent(activity, T88XMoreActivity.class));
                    break;
                case R.id.cl_fm_radio://进入fm页
                    // The FM screen receives the current body volume and the last accepted
                    // frequency as extras.
                    startActivity(new Intent(activity, T88XFMSetActivity.class).putExtra("fm_body_volume", bodyVolume).putExtra("fm_current_value", fmFrequency));
                    break;

                case R.id.tv_unconnect://请重新连接
                    TextView view1 = (TextView) view;
                    // The reminder text decides the action: the bluetooth-off hint asks the system
                    // to enable the adapter (result handled in onActivityResult with code 3100),
                    // while the reconnect hint opens the connection screen.
                    if (getString(R.string.bluetooth_close_hint).equals(view1.getText())) {
                        // 检查蓝牙连接权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // Without BLUETOOTH_CONNECT on Android 12 and later, the click returns
                            // silently with no prompt.
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                        }
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3100);
                    } else if (getString(R.string.click_reconnect).equals(view1.getText())) {
                        //跳转到连接页,把类型传过去
                        Intent intent = new Intent(activity, SoundConnectionActivity.class);
                        // 根据不同设备类型传递对应标识
                        if (AccountSession.deviceType == 13) {
                            // Only device types 13 and 14 pass a sound_type; jump_type 2 is always
                            // added.
                            intent.putExtra("sound_type", 13);
                        } else if (AccountSession.deviceType == 14) {
                            intent.putExtra("sound_type", 14);
                        }
                        intent.putExtra("jump_type", 2);
                        startActivity(intent);
                    }
                    break;
            }
    }


    @Override
    public final void onDestroy() {
        // Removes every listener, callback and receiver added in init and onPostCreate before the
        // base class tears down.
        BluetoothManager2.getInstance().removeListener(connectionListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterResponseListener(responseListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterNotifyListener(notifyListener);
        unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }

    //=== 辅助方法 =======================================

    private void removeSignalRadioGroupListener() {
        // Clears both each button's own listener and the group listener, so selections made in
        // code trigger neither the grid's button handling nor onSignalSourceChecked.
        for (int i = 0; i < rg_signal_source.getChildCount(); i++) {
            View child = rg_signal_source.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }
        }
        rg_signal_source.setOnCheckedChangeListener(null);
    }

    /**
     * Puts back the grid's button listener and a new dispatcher, undoing
     * removeSignalRadioGroupListener.
     */
    private void restoreSignalRadioGroupListener() {
        ZensatixRadioGridLayout rg = rg_signal_source;
        for (int i = 0; i < rg.getChildCount(); i++) {
            View child = rg.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(rg.buttonCheckListener);
            }
        }
        rg_signal_source.setOnCheckedChangeListener(new InteractionDispatcher(10,this));
    }

    /**
     * SeekBar progress cannot go below zero, so a negative lower bound shifts the range: offset
     * -5, max 5, progress 2 gives max 10, progress 7 and the label "2"; an offset of 0 uses the
     * values as given.
     */
    public final void setVolumeRange(int offset, int max, int progress) {
        volumeOffset = offset;
        if (volumeOffset < 0) {
            sb_volume.setMax(max - offset);
            sb_volume.setProgress(progress - offset);
        } else {
            sb_volume.setMax(max);
            sb_volume.setProgress(progress);
        }
        tv_volume.setText(progress + "");
    }

    /**
     * The slider is dimmed or enabled only when micEnabled is true; with the mic off, only the
     * checkbox changes.
     */
    public final void updateMicState(boolean micChecked) {
        if (micChecked) {
            cb_mic.setChecked(true);
            if (micEnabled) enableVolumeControls();
        } else {
            cb_mic.setChecked(false);
            if (micEnabled) {
                // An unchecked mic disables every tab and the slider at 0.25 alpha;
                // enableVolumeControls undoes this.
                for (int i = 0; i < tl_mic_tab.getTabCount(); i++) {
                    tl_mic_tab.getTabAt(i).view.setEnabled(false);
                }
                tl_mic_tab.setAlpha(0.25f);
                iv_volume.setAlpha(0.25f);
                sb_volume.setAlpha(0.25f);
                sb_volume.setEnabled(false);
            }
        }
    }

    //=== 设备信息 =======================================
    @Override
    public final void onDeviceListLoaded(BaseResponse<MyDeviceBean> response) {
        // A device is stored only when it is present and its id is not already in the local
        // database, so repeated responses add no duplicates; MyDeviceFragment is then notified
        // over RxBus with an empty payload.
        MyDeviceBean bean = response.getData();
        if (bean != null && !AppDatabase.getInstance(activity).hasDevice(bean.getId())) {
            AppDatabase.getInstance(activity).insertDevice(bean);
            AppApplication.appInstance.myDevice = bean;
            RxBus.getInstance().post(MyDeviceFragment.class, "");
        }
    }

    //=== 工具方法 =======================================
    public final void hideFmInfo() {
        // Only visible views are switched to INVISIBLE, keeping their layout space; views in any
        // other state are left alone.
        if (txtMhzValue.getVisibility() == View.VISIBLE) {
            txtMhzValue.setVisibility(View.INVISIBLE);
        }
        if (imgSignalSourceFm.getVisibility() == View.VISIBLE) {
            imgSignalSourceFm.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Restores full opacity and enabled state for the tabs, icon and slider, undoing the dimmed
     * state set by updateMicState.
     */
    public final void enableVolumeControls() {
        for (int i = 0; i < tl_mic_tab.getTabCount(); i++) {
            tl_mic_tab.getTabAt(i).view.setEnabled(true);
        }
        tl_mic_tab.setAlpha(1f);
        iv_volume.setAlpha(1f);
        sb_volume.setEnabled(true);
        sb_volume.setAlpha(1f);
    }


}
