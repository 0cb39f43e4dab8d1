/*
 * A soundbar control screen that keeps the device's settings in fields, draws them into widgets
 * and sends user changes back over BLE. init subscribes to connection changes and adapter on/off
 * broadcasts. setupViews builds the two echo/MIC tabs and, if a device is already connected, sends
 * command 1. onPostCreate wires the widget listeners and registers response and notify listeners
 * with BleDevice. applyStatus copies a status frame into the fields and updateUi renders them;
 * slider and tab edits go out as command 8 with a {setting, value} payload. currentSetting is the
 * shared state that decides which field the single slider edits, and onDestroy removes every
 * registration made earlier.
 */
package com.zensatix.smart.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.base.BasePresenterFragment;
import app.ble.task.BleDevice;
import app.listener.ConnectionStateListener;
import app.contract.MainView;
import bus.RxBus;
import app.bluetooth.BluetoothManager2;
import androidx.core.content.ContextCompat;
import app.bluetooth.ConnectionState;
import app.log.StorageManager;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.model.MainModel;
import com.zensatix.smart.mvp.presenter.MainPresenter;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.view.RadioGridLayout;
import com.zensatix.smart.ui.view.ScrollChangeScrollView;
import com.google.android.material.tabs.TabLayout;

public class SoundbarSetActivity extends BasePresenterFragment<MainPresenter, MainModel> implements View.OnClickListener, MainView {
    @BindView(R.id.cb_mute)
    CheckBox cb_mute;
    @BindView(R.id.hsv_sound_source)
    HorizontalScrollView hsv_sound_source;
    @BindView(R.id.img_control_song)
    ImageView imgControlSong;
    @BindView(R.id.img_next_song)
    ImageView img_next_song;
    @BindView(R.id.img_previous_song)
    ImageView img_previous_song;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_volume)
    ImageView iv_volume;
    @BindView(R.id.rb_surr)
    RadioButton rb_surr;
    @BindView(R.id.rg_signal_source)
    RadioGridLayout rg_signal_source;
    @BindView(R.id.rg_volume)
    RadioGroup rg_volume;
    @BindView(R.id.rl_sound_mode_500da)
    RelativeLayout rl_sound_mode_500da;
    @BindView(R.id.rl_surround_sound)
    RelativeLayout rl_surround_sound;
    @BindView(R.id.sv_layout)
    ScrollChangeScrollView sv_layout;
    @BindView(R.id.seekBar)
    SeekBar sb_volume;
    @BindView(R.id.mic_tab)
    TabLayout tl_mic_tab;
    @BindView(R.id.tv_unconnect)
    TextView tvConnectRemind;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_connected)
    TextView tv_connected;
    @BindView(R.id.tv_sound_mode_500da)
    TextView tv_sound_mode_500da;
    @BindView(R.id.tv_surround_sound)
    TextView tv_surround_sound;
    @BindView(R.id.tv_volume)
    TextView tv_volume;
    @BindView(R.id.unconnect_mask)
    View unconnectMaskView;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onPostCreate registered
     * as a response listener.
     */
    public SoundbarBindListener bindListener;
    @BindView(R.id.cl_500da)
    ConstraintLayout cl_500da;
    @BindView(R.id.cl_device)
    ConstraintLayout cl_device;
    @BindView(R.id.cl_play_control)
    ConstraintLayout cl_play_control;
    @BindView(R.id.cl_title)
    ConstraintLayout cl_title;
    @BindView(R.id.cl_volume)
    ConstraintLayout cl_volume;
    @BindView(R.id.cl_volume_music)
    ConstraintLayout cl_volume_music;
    /**
     * Registered in onPostCreate as a notify listener and removed in onDestroy, so the reference
     * must outlive both calls.
     */
    public SoundbarDataListener dataListener;
    /**
     * Created and registered in init and unregistered in onDestroy; onDestroy therefore expects
     * init to have run, because unregisterReceiver throws for a receiver that was never
     * registered.
     */
    public BluetoothStateReceiver stateReceiver;
    /**
     * Per-source play flags: updateUi shows the pause icon when the flag for the active source is
     * true, and onClick flips them locally without waiting for the device.
     */
    public boolean usbPlaying;
    public boolean btPlaying;
    /**
     * Shown as open/closed text by updateUi and onActivityResult, and passed to the surround
     * screen as its starting state.
     */
    public boolean surroundOpen;
    public String deviceVersion;
    /**
     * 当前模式，0音乐，1电影，2新闻，3体育，4夜间，5游戏
     */
    public int soundMode;
    /**
     * 1：隐藏环绕声级别选项，0：显示环绕声级别选项
     */
    public int surroundType;
    /**
     * 是否静音
     */
    public boolean muted;
    /**
     * 音量
     */
    public int volume;
    /**
     * 低音设置
     */
    public int bass;
    /**
     * 高音设置
     */
    public int treble;
    /**
     * 环绕声级别
     */
    public int surroundLevel;
    /**
     * 回声设置,0~10
     */
    public int echoLevel;
    /**
     * MIC音量,0~20
     */
    public int micVolume;
    /**
     * 当前信号源,0 hdmi 1 蓝牙 2 光纤 3 USB 4 AUX 5 同轴
     */
    public int signalSource;
    /**
     * 当前设置项，2：音量，3：BASS，4：TREBLE，5：环绕声级别，6：回声，7：MIC音量
     */
    public int currentSetting;
    /**
     * Tab页的位置 0：回声，1：MIC音量
     */
    public int micTabIndex;
    /**
     * Built while the field is initialised, so AppApplication.instance must already be set when
     * this screen is constructed; index 0 is the echo tab and index 1 the MIC tab, matching
     * micTabIndex.
     */
    public final String[] tabTitles = {AppApplication.instance.getString(R.string.echo_level), AppApplication.instance.getString(R.string.mic_volume)};
    public static final int DEFAULT_VALUE = 0;
    /**
     * A single final instance, so onDestroy removes exactly the listener that init added to
     * BluetoothManager2.
     */
    public final SoundbarSetActivity.BluetoothStateListener stateListener = new BluetoothStateListener();

    /**
     * 同一规范传输音量或者设置等数据的发送到SoundBar，音量0~30，Bass：-5~5，Treble：-5~5，环绕声级别：-5~5，
     * 回声设置：0~10，MIC音量：0~20
     */

    private final class BluetoothStateListener implements ConnectionStateListener {

        /**
         * Only DISCONNECTED and CONNECTED change the screen; any other state is ignored. On
         * disconnect the hint text depends on whether the adapter is on, and onClick later reads
         * that text to decide between enabling Bluetooth and reconnecting. On connect, command 1
         * is sent immediately, as setupViews does.
         */
        @Override
        public void onStateChanged(ConnectionState connectionState) {
            if (connectionState == ConnectionState.DISCONNECTED) {
                setConnected(false);
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                } else {
                    tvConnectRemind.setText(getString(R.string.click_reconnect));
                }
            } else if (connectionState == ConnectionState.CONNECTED) {
                setConnected(true);
                BleDevice.getInstance(AppApplication.instance).sendCommand(1);
            }
        }

        @Override
        public void onReset() {
        }
    }

    /**
     * Frames shorter than 16 bytes are dropped with no field changed. Bytes 1 and 2 are never
     * read. Bytes are signed, so a bass byte of 0xFB becomes -5, which fits the -5..5 slider
     * range. This method only fills fields; widgets change when updateUi runs.
     */
    public final void applyStatus(byte[] status) {
        if (status.length < 16) {
            return;
        }
        usbPlaying = status[0] == 1;
        btPlaying = status[3] == 1;
        surroundType = status[4];
        soundMode = status[5];
        surroundOpen = status[6] == 1;
        muted = status[7] == 1;
        volume = status[8];
        bass = status[9];
        treble = status[10];
        surroundLevel = status[11];
        echoLevel = status[12];
        micVolume = status[13];
        signalSource = status[14];
        // The device numbers its adjustable items from 0 while this screen numbers them from 2, so
        // the value is shifted by two: a byte of 3 gives currentSetting 5, the surround level.
        // Values outside 0..5 keep the previous currentSetting.
        switch (status[15]) {
            case 5:
                currentSetting = 7;
                break;
            case 4:
                currentSetting = 6;
                break;
            case 3:
                currentSetting = 5;
                break;
            case 2:
                currentSetting = 4;
                break;
            case 1:
                currentSetting = 3;
                break;
            case 0:
                currentSetting = 2;
                break;
            default:
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the layout unchanged as the mask and hint swap with the
     * connected label.
     */
    public final void setConnected(boolean connected) {
        unconnectMaskView.setVisibility(connected ? View.INVISIBLE : View.VISIBLE);
        tvConnectRemind.setVisibility(connected ? View.INVISIBLE : View.VISIBLE);
        tv_connected.setVisibility(connected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The range is set before the progress because SeekBar clamps progress to the current range.
     * Switching from volume (0..30) to bass -3 would otherwise clamp -3 to the old minimum 0. The
     * label shows the raw progress argument, not the clamped value.
     */
    public final void setVolumeRange(int min, int max, int progress) {
        sb_volume.setMin(min);
        sb_volume.setMax(max);
        sb_volume.setProgress(progress);
        tv_volume.setText(progress + "");
    }

    /**
     * Runs from the fields only and sends nothing itself. Unknown currentSetting, surroundType or
     * signalSource values leave the matching widgets as they were.
     */
    public final void updateUi() {
        if (muted) {
            cb_mute.setChecked(true);
        } else {
            cb_mute.setChecked(false);
        }
        // 5 surround, 6 echo, 7 MIC, and 2/3/4 volume/bass/treble, each with its own slider range.
        // Echo and MIC share one radio button and are told apart by the tab strip, which is shown
        // only for them.
        int setting = currentSetting;
        if (setting != 5) {
            if (setting != 6) {
                if (setting != 7) {
                    switch (setting) {
                        case 2:
                            hsv_sound_source.scrollTo(0, 0);
                            tl_mic_tab.setVisibility(View.GONE);
                            iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                            rg_volume.check(R.id.rb_vol);
                            setVolumeRange(0, 30, volume);
                            break;
                        case 3:
                            tl_mic_tab.setVisibility(View.GONE);
                            iv_volume.setImageResource(R.mipmap.icon_sound_effects);
                            rg_volume.check(R.id.rb_bass);
                            setVolumeRange(-5, 5, bass);
                            break;
                        case 4:
                            tl_mic_tab.setVisibility(View.GONE);
                            iv_volume.setImageResource(R.mipmap.icon_sound_effects);
                            rg_volume.check(R.id.rb_treble);
                            setVolumeRange(-5, 5, treble);
                            break;
                    }
                } else {
                    hsv_sound_source.fullScroll(66);
                    tl_mic_tab.setVisibility(View.VISIBLE);
                    micTabIndex = 1;
                    iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                    // getTabAt returns a tab only after setupViews has added them. Selecting a tab
                    // that was not already selected also fires the listener from onPostCreate,
                    // which sends the current value back to the device.
                    tl_mic_tab.getTabAt(1).select();
                    rg_volume.check(R.id.rb_mic);
                    setVolumeRange(0, 20, micVolume);
                }
            } else {
                hsv_sound_source.fullScroll(66);
                tl_mic_tab.setVisibility(View.VISIBLE);
                micTabIndex = 0;
                iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                tl_mic_tab.getTabAt(0).select();
                rg_volume.check(R.id.rb_mic);
                setVolumeRange(0, 10, echoLevel);
            }
        } else {
            tl_mic_tab.setVisibility(View.GONE);
            iv_volume.setImageResource(R.mipmap.icon_sound_effects);
            rg_volume.check(R.id.rb_surr);
            setVolumeRange(-5, 5, surroundLevel);
        }
        // Type 1 hides the surround-level option and type 0 shows it; if the option is hidden
        // while currentSetting is 5, the slider still edits the surround level.
        int type = surroundType;
        if (type == 1) {
            rb_surr.setVisibility(View.GONE);
        } else if (type == 0) {
            rb_surr.setVisibility(View.VISIBLE);
        }
        updateSoundModeText();
        if (surroundOpen) {
            tv_surround_sound.setText(R.string.text_open);
        } else {
            tv_surround_sound.setText(R.string.text_close);
        }
        // Only Bluetooth (1) and USB (3) show play controls, each with the play flag for its own
        // source; the returns end the method because nothing follows the switch.
        switch (signalSource) {
            case 1:
                rg_signal_source.check(R.id.rb_bt);
                cl_play_control.setVisibility(View.VISIBLE);
                if (btPlaying) {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                    return;
                } else {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                    return;
                }
            case 2:
                rg_signal_source.check(R.id.rb_optical);
                cl_play_control.setVisibility(View.GONE);
                return;
            case 3:
                rg_signal_source.check(R.id.rb_usb);
                cl_play_control.setVisibility(View.VISIBLE);
                if (usbPlaying) {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                    return;
                } else {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                    return;
                }
            case 4:
                rg_signal_source.check(R.id.rb_aux);
                cl_play_control.setVisibility(View.GONE);
                return;
            case 5:
                rg_signal_source.check(R.id.rb_coaxial);
                cl_play_control.setVisibility(View.GONE);
                return;
            case 0:
                rg_signal_source.check(R.id.rb_hdmi);
                cl_play_control.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * Shares the 0..5 mode numbering with the field comment and with the extra returned by the
     * mode screen; other values leave the text unchanged.
     */
    public final void updateSoundModeText() {
        switch (soundMode) {
            case 1:
                tv_sound_mode_500da.setText(R.string.movie_mode);
                break;
            case 2:
                tv_sound_mode_500da.setText(R.string.news_mode);
                break;
            case 3:
                tv_sound_mode_500da.setText(R.string.sports_mode);
                break;
            case 4:
                tv_sound_mode_500da.setText(R.string.night_mode);
                break;
            case 5:
                tv_sound_mode_500da.setText(R.string.game_mode);
                break;
            case 0:
                tv_sound_mode_500da.setText(R.string.music_mode);
                break;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_soundbar_set;
    }

    @Override
    public final void initView() {
        // Hands this screen and the model to the presenter through its fields, so presenter
        // callbacks such as onDeviceListLoaded reach this class.
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void onPostCreate() {
        cb_mute.setOnCheckedChangeListener(new SoundSwitchCheckedListener());
        imgControlSong.setOnClickListener(this);
        img_previous_song.setOnClickListener(this);
        img_next_song.setOnClickListener(this);
        tl_mic_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //nothing can do
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any edit through a tab makes it the active setting and pushes its stored value,
                // so the device and the slider agree on which item is being adjusted.
                if (tab.isSelected()) {
                    micTabIndex = tab.getPosition();
                    if (micTabIndex == 0) {
                        currentSetting = 6;
                        setVolumeRange(0, 10, echoLevel);
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                                8,
                                new byte[]{(byte) currentSetting, (byte) echoLevel});
                    } else if (micTabIndex == 1) {
                        currentSetting = 7;
                        setVolumeRange(0, 20, micVolume);
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                                8,
                                new byte[]{(byte) currentSetting, (byte) micVolume});
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //none to do
            }
        });

        // The two constructor arguments are passed as they stand; what these listeners send is
        // defined in their own classes.
        rg_volume.setOnCheckedChangeListener(new RadioCheckedListener(this, 1));
        rg_signal_source.setOnCheckedChangeListener(new MultiActionListener(6, this));
        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The device is told only when the drag ends, so one drag sends a single command
            // rather than one per step. The stored field matching currentSetting is updated first,
            // then {currentSetting, progress} is sent with each part cast to a byte; for example
            // treble set to -2 sends {4, 0xFE}. A currentSetting outside 2..7 stores nothing but
            // is still sent.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                tv_volume.setText(progress + "");
                switch (currentSetting) {
                    case 2:
                        volume = progress;
                        break;
                    case 3:
                        bass = progress;
                        break;
                    case 4:
                        treble = progress;
                        break;
                    case 5:
                        surroundLevel = progress;
                        break;
                    case 6:
                        echoLevel = progress;
                        break;
                    case 7:
                        micVolume = progress;
                        break;
                    default:
                        break;
                }
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                        8, new byte[]{(byte) currentSetting, (byte) progress});
            }
        });
        // Both listeners receive this screen so they can update it; they stay registered until
        // onDestroy.
        bindListener = new SoundbarBindListener(this);
        BleDevice.getInstance(AppApplication.instance).registerResponseListener(bindListener);
        dataListener = new SoundbarDataListener(this);
        BleDevice.getInstance(AppApplication.instance).registerNotifyListener(dataListener);
        rl_sound_mode_500da.setOnClickListener(this);
        rl_surround_sound.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        tvConnectRemind.setOnClickListener(this);
    }

    @Override
    public final void setupViews() {
        // Exactly one tab per title is added, and updateUi and the tab listener depend on
        // positions 0 and 1 existing.
        for (int i = 0; i < tabTitles.length; i++) {
            tl_mic_tab.addTab(tl_mic_tab.newTab());
            tl_mic_tab.getTabAt(i).setText(tabTitles[i]);
        }
        sv_layout.setupTitleView(cl_title);
        sv_layout.setupByWhichView(cl_device);
        tvDeviceName.setText(AccountSession.getDeviceName());
        // When disconnected, the hint text chosen here is also what onClick compares against, so
        // the wording works as state. When connected, command 1 is sent at once.
        if (!BleDevice.getInstance(AppApplication.instance).isConnected()) {
            setConnected(false);
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            } else {
                tvConnectRemind.setText(getString(R.string.click_reconnect));
            }
        } else {
            setConnected(true);
            BleDevice.getInstance(AppApplication.instance).sendCommand(1);
        }
    }

    /**
     * Two sources feed the connection display: the manager listener reports link changes and the
     * receiver reports adapter on/off changes.
     */
    @Override
    public final void init() {
        BluetoothManager2.getInstance().addListener(stateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateReceiver = new BluetoothStateReceiver();
        // From API 33 the receiver is registered with an explicit export flag, using the overload
        // that takes it; earlier releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(stateReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(stateReceiver, intentFilter);
        }
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent is ignored for every request. Each request code is paired with its
        // own result code: 2001 with 2002 for the sound mode, 2003 with 2004 for the surround
        // state, and 3100 with -1 for the enable-Bluetooth prompt.
        if (intent != null) {
            if (requestCode == 2001 && resultCode == 2002) {
                soundMode = intent.getIntExtra("sound_mode", 0);
                updateSoundModeText();
            } else if (requestCode == 2003 && resultCode == 2004) {
                surroundOpen = intent.getBooleanExtra("surround_sound_open", false);
                if (surroundOpen) {
                    tv_surround_sound.setText(R.string.text_open);
                } else {
                    tv_surround_sound.setText(R.string.text_close);
                }
            } else if (requestCode == 3100 && resultCode == -1) {
                // From API 31 the adapter is enabled only when the BLUETOOTH_CONNECT check returns
                // 0; otherwise nothing happens.
                if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    return;
                }
                BluetoothAdapter.getDefaultAdapter().enable();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // While StorageManager.isRapidCallDefault() returns true, every click on this screen is
        // ignored.
        if (!StorageManager.isRapidCallDefault()) {
            Intent intent;
            switch (view.getId()) {
                case R.id.img_control_song:
                    // The icon and flag change before the device replies: when playing, the play
                    // icon is shown and the flag becomes false, matching updateUi's rule that
                    // playing shows pause. Sources other than 1 and 3 ignore the button.
                    int playSource = signalSource;
                    if (playSource == 1) {
                        if (btPlaying) {
                            imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                                    8,
                                    new byte[]{0, 0});
                        } else {
                            imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                                    8,
                                    new byte[]{0, 1});
                        }
                        btPlaying = !btPlaying;
                        return;
                    } else if (playSource == 3) {
                        if (usbPlaying) {
                            imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                                    8,
                                    new byte[]{});
                        } else {
                            imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                                    8,
                                    new byte[]{});
                        }
                        usbPlaying = !usbPlaying;
                        return;
                    } else {
                        return;
                    }
                case R.id.img_next_song:
                    int nextSource = signalSource;
                    // Skipping tracks assumes playback continues, so the active source's flag is
                    // forced true and the pause icon shown; other sources do nothing.
                    if (nextSource == 1) {
                        imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                        btPlaying = true;
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                                8, new byte[]{});
                        return;
                    } else if (nextSource == 3) {
                        imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                        usbPlaying = true;
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                                8, new byte[]{});
                        return;
                    } else {
                        return;
                    }
                case R.id.img_previous_song:
                    int previousSource = signalSource;
                    if (previousSource == 1) {
                        imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                        btPlaying = true;
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                                8, new byte[]{1, 1});
                        return;
                    } else if (previousSource == 3) {
                        imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                        usbPlaying = true;
                        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(
                                8, new byte[]{});
                        return;
                    } else {
                        return;
                    }
                case R.id.iv_setting:
                    startActivity(new Intent(activity, SoundbarMoreActivity.class));
                    break;
                // The current mode goes to the mode screen, and its reply returns through
                // onActivityResult with request code 2001.
                case R.id.rl_sound_mode_500da:
                    Intent intent2 = new Intent(activity, SoundModeSetActivity.class);
                    intent2.putExtra("sound_mode", soundMode);
                    startActivityForResult(intent2, 2001);
                    break;
                case R.id.rl_surround_sound:
                    intent2 = new Intent(activity, SurroundSoundActivity.class);
                    intent2.putExtra("surround_sound_type", surroundType);
                    intent2.putExtra("surround_sound_open", surroundOpen);
                    startActivityForResult(intent2, 2003);
                    break;
                case R.id.tv_unconnect:
                    TextView textView = (TextView) view;
                    // The text set by setConnected's callers decides the action: the adapter-off
                    // hint starts the system enable prompt, and its outcome comes back as request
                    // 3100. From API 31 a missing BLUETOOTH_CONNECT grant does nothing. The
                    // reconnect hint opens the connection screen instead.
                    if (getString(R.string.bluetooth_close_hint).equals(textView.getText())) {
                        if (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(
                                activity, "android.permission.BLUETOOTH_CONNECT") == 0) {
                            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3100);
                            break;
                        }
                        return;
                    }
                    if (getString(R.string.click_reconnect).equals(textView.getText())) {
                        intent = new Intent(activity, SoundConnectionActivity.class);
                        intent.putExtra("sound_type", 11);
                        intent.putExtra("jump_type", 2);
                        startActivity(intent);
                        break;
                    }
                    break;
            }
        }
    }

    /**
     * A null payload, or a device whose id is already stored, changes nothing. Otherwise the
     * device is stored, made the app's current device, and MyDeviceFragment is notified through
     * RxBus with an empty message.
     */
    @Override
    public final void onDeviceListLoaded(BaseResponse<MyDeviceBean> baseResponse) {
        MyDeviceBean myDeviceBean = baseResponse.getData();
        if (myDeviceBean != null) {
            if (!AppDatabase.getInstance(activity).hasDevice(myDeviceBean.getId())) {
                AppDatabase.getInstance(activity).insertDevice(myDeviceBean);
                AppApplication.appInstance.myDevice = myDeviceBean;
                RxBus.getInstance().post(MyDeviceFragment.class, "");
            }
        }
    }

    /**
     * Both handled states leave the screen disconnected: state 10 shows the adapter-off hint,
     * while state 12 shows the reconnect hint, because the adapter turning on does not reconnect
     * the soundbar. The default of 1001 is used when the extra is missing and falls to the ignored
     * branch.
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1001)) {
                    case 10:
                        setConnected(false);
                        tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                        return;
                    case 12:
                        setConnected(false);
                        tvConnectRemind.setText(getString(R.string.click_reconnect));
                        return;
                    default:
                }
            }
        }
    }

    /**
     * All four registrations made in init and onPostCreate are removed before the base class tears
     * down, so no callback reaches views that are being destroyed.
     */
    @Override
    public final void onDestroy() {
        BluetoothManager2.getInstance().removeListener(stateListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterResponseListener(bindListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterNotifyListener(dataListener);
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }
}
