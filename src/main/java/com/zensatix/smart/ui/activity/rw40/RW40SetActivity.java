/*
 * Runs the settings screen for a Bluetooth audio device. It registers listeners for device
 * responses and notifications, for connection state and for adapter broadcasts, and sends command
 * 1 whenever it sees the device connected. parseDeviceStatus decodes a status packet of at least
 * 17 bytes into public fields, and refreshUi maps those fields onto the slider, radio groups, play
 * controls and battery view. User actions (slider mode, signal source, play, next, previous) go
 * back to the device through BleDevice.sendCommandWithData. onPostCreate and init do the
 * registering, and onDestroy undoes all of it, so it relies on both having run.
 */
package com.zensatix.smart.ui.activity.rw40;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.contract.MainContract$Model;
import com.zensatix.smart.mvp.model.MainModel;
import com.zensatix.smart.mvp.presenter.MainPresenter;
import com.zensatix.smart.ui.activity.MultiActionCallback;
import com.zensatix.smart.ui.activity.SoundConnectionActivity;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.view.ZensatixRadioGridLayout;
import com.zensatix.smart.ui.view.MyRadioButton;
import com.zensatix.smart.ui.view.ScrollChangeScrollView;
import com.zensatix.smart.ui.view.watch.WatchBatteryView;
import com.google.android.material.tabs.TabLayout;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import bus.RxBus;
import app.base.InteractionDispatcher;

import app.log.StorageManager;

import app.ble.task.BleDevice;

import app.contract.MainView;

import devicesetup.RW40BindCallback;
import devicesetup.RW40TabListener;
import devicesetup.SetActivityCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.bluetooth.BluetoothManager2;

import app.bluetooth.ConnectionState;

import app.listener.ConnectionStateListener;

import androidx.core.content.ContextCompat;

public class RW40SetActivity extends BasePresenterFragment<MainPresenter, MainModel> implements View.OnClickListener, MainView {

    public static final int defaultMode = 0;

    @BindView(R.id.cl_title)
    ConstraintLayout cl_title;
    @BindView(R.id.cl_device)
    ConstraintLayout cl_device;
    @BindView(R.id.cl_play_control)
    ConstraintLayout cl_play_control;
    @BindView(R.id.cl_volume_music)
    ConstraintLayout cl_volume_music;
    @BindView(R.id.img_control_song)
    ImageView  imgControlSong;
    @BindView(R.id.img_previous_song)
    ImageView img_previous_song;
    @BindView(R.id.img_next_song)
    ImageView img_next_song;

    @BindView(R.id.cl_audio)
    ConstraintLayout cl_audio;

    @BindView(R.id.cl_signal_source)
    ConstraintLayout cl_signal_source;

    @BindView(R.id.rg_signal_source)
    ZensatixRadioGridLayout rg_signal_source;


    @BindView(R.id.hsv_sound_source)
    HorizontalScrollView hsv_sound_source;

    @BindView(R.id.mic_tab)
    TabLayout tl_mic_tab;


    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    @BindView(R.id.tv_unconnect)
    TextView tvConnectRemind;

    @BindView(R.id.group_connected_ui)
    Group group_connected_ui;

    @BindView(R.id.sv_layout)
    ScrollChangeScrollView sv_layout;


    @BindView(R.id.unconnect_mask_view)
    View unconnectMaskView;


    @BindView(R.id.cl_volume)
    ConstraintLayout cl_volume;
    @BindView(R.id.rg_volume)
    RadioGroup rg_volume;

    @BindView(R.id.rb_mic)
    RadioButton rb_mic;
    @BindView(R.id.rb_usb)
    MyRadioButton rb_usb;
    @BindView(R.id.rb_aux)
    MyRadioButton rb_aux;


    @BindView(R.id.iv_volume)
    ImageView iv_volume;
    @BindView(R.id.seekBar)
    SeekBar sb_volume;

    @BindView(R.id.tv_volume)
    TextView tv_volume;

    @BindView(R.id.txt_sound_effect)
    AppCompatTextView txt_sound_effect;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;

    @BindView(R.id.tv_connected)
    TextView tv_connected;

    @BindView(R.id.iv_device)
    ImageView ivDevice;

    @BindView(R.id.txt_electric_quantity)
    TextView txt_electric_quantity;

    @BindView(R.id.img_charge)
    AppCompatImageView imgCharge;

    @BindView(R.id.bv_battery)
    WatchBatteryView bv_battery;

    /**
     * Device state read by parseDeviceStatus from fixed byte offsets and drawn by refreshUi.
     * onClick and onSignalSourceChecked also change btPlaying, usbPlaying and signalSource locally
     * after sending a command, until the next status packet overwrites them.
     */
    public boolean btPlaying;
    public boolean usbPlaying;
    public boolean micEnabled;
    public int batteryLevel;
    /**
     * Target of the slider: 4 volume, 5 bass, 6 treble, and 7 or 8 for the two mic tabs, as mapped
     * in parseDeviceStatus and switched on in refreshUi.
     */
    public int soundMode;
    public int volumeLevel;
    public int bassLevel;
    public int trebleLevel;
    public int micVolume1;
    public int micVolume2;
    /**
     * 0, 1 and 2 select the rb_bt, rb_aux and rb_usb buttons in refreshUi, and
     * onSignalSourceChecked sends the same numbers.
     */
    public int signalSource;
    public boolean auxAvailable;
    public boolean usbAvailable;
        /**
         * Index into R.array.rw40_sound_effect. updateSoundEffectText only shows values up to 6.
         */
        public int soundEffectIndex;
    /**
     * 0 shows the percentage text and the battery bar. Any other value hides both and shows the
     * charging icon.
     */
    public int chargingState;

    /**
     * Resolved through the application instance when the object is built, before any view exists.
     * setupViews adds one tab per title in this order, and refreshUi selects tab 0 for soundMode 7
     * and tab 1 for 8.
     */
    public final String[] tabTitles = new String[]{
            AppApplication.instance.getString(R.string.echo_level),
            AppApplication.instance.getString(R.string.mic_volume),
    };

    public BluetoothStateReceiver stateReceiver;

    /**
     * Kept in fields so onDestroy can unregister exactly the instances that onPostCreate
     * registered.
     */
    public RW40BindCallback responseListener;
    public SetActivityCallback notifyListener;

    public String pendingName;
    /**
     * Records which mic tab refreshUi selected: 0 for soundMode 7, 1 for soundMode 8.
     */
    public int micTabIndex;
    /**
     * Minimum of the current slider range, stored by setVolumeSlider. When it is negative, SeekBar
     * progress p stands for the value p + volumeOffset; with a range of -5..5, a value of 2 is
     * held as progress 7.
     */
    public int volumeOffset = 0;

   
    
    @Override
    public final void onRetry() {

    }

    /**
     * Registers the BLE response and notify listeners here, alongside the view listeners.
     * onDestroy removes the two BLE listeners through the fields they are stored in.
     */
    @Override
    public final void onPostCreate() {
        imgControlSong.setOnClickListener(this);
        img_previous_song.setOnClickListener(this);
        img_next_song.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        tvConnectRemind.setOnClickListener(this);
        cl_audio.setOnClickListener(this);
        tl_mic_tab.addOnTabSelectedListener(new RW40TabListener(this));
        // The volume radio group and the signal-source grid hand their check events to callback
        // objects constructed with this screen.
        rg_volume.setOnCheckedChangeListener(new RadioCheckListener(0,this));
        rg_signal_source.setOnCheckedChangeListener(new MultiActionCallback(6, this));
        sb_volume.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        responseListener = new RW40BindCallback(this);
        BleDevice.getInstance(AppApplication.instance).registerResponseListener(responseListener);
        notifyListener = new SetActivityCallback( this, 0);
        BleDevice.getInstance(AppApplication.instance).registerNotifyListener(notifyListener);
    }

    @Override
    public final void setupViews() {
        // Both tabs must exist before refreshUi runs, since it calls getTabAt(0) and getTabAt(1)
        // and selects them without a null check.
        for (int i = 0; i < tabTitles.length; i++) {
            tl_mic_tab.addTab(tl_mic_tab.newTab());
            tl_mic_tab.getTabAt(i).setText(tabTitles[i]);
        }
        sv_layout.setupTitleView(cl_title);
        sv_layout.setupByWhichView(cl_device);
        tvDeviceName.setText(AccountSession.getDeviceName());
        // When disconnected, the hint text is chosen by adapter state. onClick later compares the
        // hint text against these same two strings to decide what a tap does, so the texts and the
        // actions must stay in step.
        if (!BleDevice.getInstance(AppApplication.instance).isConnected()) {
            setConnectedState(false);
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            } else {
                tvConnectRemind.setText(getString(R.string.click_reconnect));
            }
        } else {
            setConnectedState(true);
            // Sends command 1 as soon as the device is seen connected; bluetoothStateListener
            // makes the same call when a connection arrives later.
            BleDevice.getInstance(AppApplication.instance).sendCommand(1);
        }
        // Events posted on the bus under the RW40SoundEffectActivity key are observed on the main
        // thread so the handler can touch views. The subscription is passed to addDisposable.
        addDisposable(RxBus.getInstance().toObservable(RW40SoundEffectActivity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InteractionDispatcher(8, this)));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rw40_set;
    }

    /**
     * Assigns the presenter's view and model fields directly to this screen and its model.
     */
    @Override
    public final void initView() {
        presenter.view = this;
        presenter.model = model;
    }

   

    /**
     * Switches the slider to a -5..5 range for the given mode and sends mode and value as two
     * bytes with command 8. For example, mode 5 with volume -3 gives slider max 10, progress 2,
     * label "-3", and bytes {5, (byte) -3}.
     */
    public final void setSoundEffect(int mode, int volume) {
        tl_mic_tab.setVisibility(View.GONE);
        iv_volume.setImageResource(R.mipmap.icon_sound_effects);
        soundMode = mode;
        setVolumeSlider(-5, 5, volume);
        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) soundMode, (byte) volume});
    }

    /**
     * Returns the slider to volume mode 4 with a 0..16 range using the stored volumeLevel, and
     * sends {4, volumeLevel} with command 8. refreshUi uses it when a mic mode is reported but the
     * mic is disabled.
     */
    public final void setDefaultVolume() {
        tl_mic_tab.setVisibility(View.GONE);
        soundMode = 4;
        iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
        setVolumeSlider(0, 16, volumeLevel);
        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) soundMode, (byte) volumeLevel});
    }

    /**
     * Reads fixed offsets 2 to 16; bytes 0 and 1 are not read. A shorter packet is ignored, so
     * every field keeps its previous value. Bytes are signed, so a bass byte of 0xFE is stored as
     * -2.
     */
    public final void parseDeviceStatus(byte[] data) {
        if (data.length < 17) {
            return;
        }
        btPlaying = data[2] == 1;
        usbPlaying = data[3] == 1;
        micEnabled = data[4] == 1;
        batteryLevel = data[5];
        volumeLevel = data[6];
        bassLevel = data[7];
        trebleLevel = data[8];
        micVolume1 = data[9];
        micVolume2 = data[10];
        signalSource = data[11];
        // The device reports the selected slider as 0..4; locally it is kept as 4..8
        switch (data[12]) {
            // Any other byte value leaves soundMode unchanged, and refreshUi then redraws the
            // previous mode.
            case 0:
                soundMode = 4;
                break;
            case 1:
                soundMode = 5;
                break;
            case 2:
                soundMode = 6;
                break;
            case 3:
                soundMode = 7;
                break;
            case 4:
                soundMode = 8;
                break;
        }
        auxAvailable = data[13] == 1;
        usbAvailable = data[14] == 1;
        soundEffectIndex = data[15];
        chargingState = data[16];
    }

    /**
     * Indexes above 6 leave the label unchanged. A missing label view skips only the text update.
     */
    public final void updateSoundEffectText() {
        if (soundEffectIndex > 6) {
            return;
        }
        String[] effectNames = getResources().getStringArray(R.array.rw40_sound_effect);
        if (txt_sound_effect != null ) {
         txt_sound_effect.setText(effectNames[soundEffectIndex]);
        }
    }

    /**
     * The mask and the hint show together while disconnected. The connected-only group is made
     * INVISIBLE rather than GONE, so the layout keeps its space.
     */
    public final void setConnectedState(boolean isConnected) {
        unconnectMaskView.setVisibility(isConnected ? View.INVISIBLE : View.VISIBLE);
        tvConnectRemind.setVisibility(isConnected ? View.INVISIBLE : View.VISIBLE);
        group_connected_ui.setVisibility(isConnected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A SeekBar starts at 0, so a negative range is shifted: max becomes max - min and progress
     * becomes progress - min. For example, -5..5 with 3 gives max 10 and progress 8. The label
     * always shows the unshifted value.
     */
    public final void setVolumeSlider(int min, int max, int progress) {
        volumeOffset = min;
        if (min < 0) {
            sb_volume.setMax(max - min);
            sb_volume.setProgress(progress - min);
        } else {
            sb_volume.setMax(max);
            sb_volume.setProgress(progress);
        }
        tv_volume.setText(progress + "");
    }

    /**
     * Redraws the whole screen from the fields filled by parseDeviceStatus. The mic radio button
     * and the effect panel appear only while micEnabled is true.
     */
    public final void refreshUi() {
        if (micEnabled) {
            rb_mic.setVisibility(View.VISIBLE);
            cl_audio.setVisibility(View.VISIBLE);
        } else {
            rb_mic.setVisibility(View.GONE);
            cl_audio.setVisibility(View.GONE);
        }
        // Mode 4 scrolls the source strip back to the start, and modes 7 and 8 scroll it to the
        // end. If a mic mode is reported while the mic is disabled, the volume button is checked
        // and setDefaultVolume also sends {4, volumeLevel} to the device.
        switch (soundMode) {
            case 4:
                hsv_sound_source.scrollTo(0, 0);
                tl_mic_tab.setVisibility(View.GONE);
                iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                rg_volume.check(R.id.rb_vol);
                setVolumeSlider(0, 16, volumeLevel);
                break;
            case 5:
                tl_mic_tab.setVisibility(View.GONE);
                iv_volume.setImageResource(R.mipmap.icon_sound_effects);
                rg_volume.check(R.id.rb_bass);
                setVolumeSlider(-5, 5, bassLevel);
                break;
            case 6:
                tl_mic_tab.setVisibility(View.GONE);
                iv_volume.setImageResource(R.mipmap.icon_sound_effects);
                rg_volume.check(R.id.rb_treble);
                setVolumeSlider(-5, 5, trebleLevel);
                break;
            case 7:
                if (micEnabled) {
                    hsv_sound_source.fullScroll(View.FOCUS_RIGHT);
                    tl_mic_tab.setVisibility(View.VISIBLE);
                    micTabIndex = 0;
                    iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                    tl_mic_tab.getTabAt(0).select();
                    rg_volume.check(R.id.rb_mic);
                    setVolumeSlider(0, 16, micVolume1);
                } else {
                    rg_volume.check(R.id.rb_vol);
                    setDefaultVolume();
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
                    setVolumeSlider(0, 16, micVolume2);
                } else {
                    rg_volume.check(R.id.rb_vol);
                    setDefaultVolume();
                }
                break;
        }
        // Detach listeners so that selecting the reported source does not send a command back
        ViewGroup signal_group=rg_signal_source;
        int childCount =  signal_group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view1 = signal_group. getChildAt(i);
            if (view1 instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) view1;
                radioButton.setOnCheckedChangeListener(null);
            }
        }

        // The grid-level listener is cleared as well, so the selection below is not passed to
        // MultiActionCallback.
        rg_signal_source.setOnCheckedChangeListener(null);
        // AUX hides the play controls. Bluetooth and USB restore full alpha and enabled state and
        // pick the play or pause icon from their own playing flag. Any other value leaves the
        // selection and the controls as they were.
        switch (signalSource) {
            case 0:
                rg_signal_source.selectRadioButton(R.id.rb_bt);
                cl_play_control.setVisibility(View.VISIBLE);
                imgControlSong.setAlpha(1.0f);
                imgControlSong.setEnabled(true);
                if (btPlaying) {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                } else {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);                }
                break;
            case 1:
                rg_signal_source.selectRadioButton(R.id.rb_aux);
                cl_play_control.setVisibility(View.GONE);
                break;
            case 2:
                rg_signal_source.selectRadioButton(R.id.rb_usb);
                cl_play_control.setVisibility(View.VISIBLE);
                imgControlSong.setAlpha(1.0f);
                imgControlSong.setEnabled(true);
                if (usbPlaying) {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                } else {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);                }
                break;
        }

        // Restores each button's listener from the grid's buttonCheckListener, then a new group
        // callback of the same kind set in onPostCreate, so later user taps are handled again.
        ZensatixRadioGridLayout layout=rg_signal_source;
        int childCount1 =  layout.getChildCount();
        for (int i = 0; i < childCount1; i++) {
            View view1 = layout. getChildAt(i);
            if (view1 instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) view1;
                radioButton.setOnCheckedChangeListener(layout.buttonCheckListener);
            }
        }



        rg_signal_source.setOnCheckedChangeListener(new MultiActionCallback(6, this));
        // The same batteryLevel value feeds the percentage text and the bar height.
        txt_electric_quantity.setText(batteryLevel + "%");
        bv_battery.setLevelHeight(batteryLevel);
        // The AUX and USB buttons follow the availability flags, and the whole source section is
        // hidden when neither is available.
        rb_aux.setVisibility(auxAvailable ? View.VISIBLE : View.GONE);
        rb_usb.setVisibility(usbAvailable ? View.VISIBLE : View.GONE);
        if (!auxAvailable && !usbAvailable) { //蓝牙是必有的
            cl_signal_source.setVisibility(View.GONE);
        } else {
            cl_signal_source.setVisibility(View.VISIBLE);
        }
        updateSoundEffectText();
        // Exactly one battery display is visible at a time: the text and bar when chargingState is
        // 0, otherwise the charging icon.
        if (chargingState==0){
            imgCharge.setVisibility(View.INVISIBLE);
            txt_electric_quantity.setVisibility(View.VISIBLE);
            bv_battery.setVisibility(View.VISIBLE);
        }else {
            bv_battery.setVisibility(View.INVISIBLE);
            txt_electric_quantity.setVisibility(View.INVISIBLE);
            imgCharge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores a response without data. A device is inserted only when its id is not already in the
     * database; it then becomes the app's current device and an empty string is posted under the
     * MyDeviceFragment key. A duplicate id skips all three steps.
     */
    @Override
    public final void onDeviceListLoaded(BaseResponse<MyDeviceBean> response) {
        MyDeviceBean deviceBean = response.getData();
        if (deviceBean==null){
            return;
        }
        if (!AppDatabase.getInstance(activity).hasDevice(deviceBean.getId())) {
            AppDatabase.getInstance(activity).insertDevice(deviceBean);
            AppApplication.appInstance.myDevice = deviceBean;
            RxBus.getInstance().post(MyDeviceFragment.class, "");
        }


    }

    /**
     * From API 33 on, a receiver registered at runtime needs an export flag, so the newer overload
     * is called with RECEIVER_EXPORTED. Both the connection listener and the receiver are removed
     * in onDestroy.
     */
    @Override
    public final void init() {
        BluetoothManager2.getInstance().addListener(bluetoothStateListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateReceiver = new BluetoothStateReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(stateReceiver, filter);
        }
    }

    /**
     * 3100 is the request code onClick uses when asking the user to enable Bluetooth. A result
     * without an Intent is ignored before the code is checked. From API 31 on, enabling needs
     * BLUETOOTH_CONNECT; without it the method returns silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 3100 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            BluetoothAdapter.getDefaultAdapter().enable();
        }
    }

    /**
     * Taps are dropped whenever StorageManager.isRapidCallDefault() returns true.
     */
    @Override
    public void onClick(View v) {
        if (StorageManager.isRapidCallDefault()) return;
        if (v.getId() == R.id.iv_setting) {
            startActivity(new Intent(activity, RW40MoreActivity.class));
        } else if (v.getId() == R.id.tv_unconnect) {
            TextView unconnectText = (TextView) v;
            // The action depends on which of the two hint strings is showing: the enable hint
            // opens the system enable request with code 3100, and the reconnect hint opens
            // SoundConnectionActivity.
            if (getString(R.string.bluetooth_close_hint).equals(unconnectText.getText())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3100);
            } else if (getString(R.string.click_reconnect).equals(unconnectText.getText())) {
                Intent intent = new Intent(activity, SoundConnectionActivity.class);
                intent.putExtra("sound_type", 15);
                intent.putExtra("jump_type", 2);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.img_control_song) {
            // Play and pause apply only to source 0 and source 2; AUX does nothing. The icon and
            // flag flip locally right after the command. For example, with btPlaying true, the
            // play icon is shown, {0, 0} is sent, and btPlaying becomes false.
            if (signalSource == 0) {
                if (btPlaying) {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{0, 0});
                } else {
                   imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{0, 1});
                }
                btPlaying = !btPlaying;
            } else if (signalSource == 2) {
                if (usbPlaying) {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{});
                } else {
                    imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{});
                }
                usbPlaying = !usbPlaying;
            }
        } else if (v.getId() == R.id.img_next_song) {
            // Next and previous both show the pause icon and set the current source's playing flag
            // to true, whatever its prior state.
            if (signalSource == 0) {
               imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                btPlaying = true;
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{});
            } else if (signalSource == 2) {
                imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                usbPlaying = true;
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{});
            }
        } else if (v.getId() == R.id.img_previous_song) {
            if (signalSource == 0) {
                imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                btPlaying = true;
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{1, 1});
            } else if (signalSource == 2) {
                imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                usbPlaying = true;
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{});
            }
        } else if (v.getId() == R.id.cl_audio) {
            // Passes the mic access flag and the current effect index to the sound effect screen.
            startActivity(new Intent(activity, RW40SoundEffectActivity.class)
                    .putExtra("rw40_mic_access", micEnabled)
                    .putExtra("rw40_sound_effect_mode", soundEffectIndex ));
        }
    }

    /**
     * Mirrors the start-up logic in setupViews: a disconnect picks the hint by adapter state, and
     * a connect restores the controls and sends command 1. Other states are ignored.
     */
    public final ConnectionStateListener bluetoothStateListener = new ConnectionStateListener() {
        @Override
        public void onStateChanged(ConnectionState state) {
            if (state == ConnectionState.DISCONNECTED) {
                setConnectedState(false);
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                } else {
                    tvConnectRemind.setText(getString(R.string.click_reconnect));
                }
            } else if (state == ConnectionState.CONNECTED) {
                setConnectedState(true);
                BleDevice.getInstance(AppApplication.instance).sendCommand(1);
            }
        }

        @Override
        public void onReset() {
        }
    };

    /**
     * Static, and takes the screen explicitly. The isPressed check limits it to checks made by a
     * touch, so selections made in refreshUi send no command 9. Otherwise it stores the source and
     * sends it as one byte (0, 1 or 2) with command 9, using the same numbering as refreshUi.
     */
    public static void onSignalSourceChecked(RW40SetActivity activity, ZensatixRadioGridLayout someLayout, int checkedId) {
        RadioButton checkedRadioButton = someLayout.findViewById(checkedId);
        if (checkedRadioButton != null && checkedRadioButton.isPressed()) {
            if (checkedId == R.id.rb_bt) {
                activity.signalSource = 0;
                activity.cl_play_control.setVisibility(View.VISIBLE);
                activity.imgControlSong.setAlpha(1.0f);
                activity.imgControlSong.setEnabled(true);
                if (activity.btPlaying) {
                    activity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                } else {
                    activity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);                }

                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, new byte[]{0});
            } else if (checkedId == R.id.rb_aux) {
                activity.signalSource =  1;
                activity.cl_play_control.setVisibility(View.GONE);
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, new byte[]{(byte) 1});
            } else if (checkedId == R.id.rb_usb) {
                activity.signalSource =  2;
                activity.cl_play_control.setVisibility(View.VISIBLE);
                activity.imgControlSong.setAlpha(1.0f);
                activity.imgControlSong.setEnabled(true);
                if (activity.usbPlaying) {
                    activity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                } else {
                    activity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);                }
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, new byte[]{2});
            }
        }
    }

    
    /**
     * Removes everything registered in init and onPostCreate before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        BluetoothManager2.getInstance().removeListener(bluetoothStateListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterResponseListener(responseListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterNotifyListener(notifyListener);
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    /**
     * When the adapter turns on, the screen stays in the disconnected state but offers
     * reconnecting. When it turns off, it offers enabling Bluetooth instead. Any other state,
     * including the 1001 default when the extra is missing, changes nothing.
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1001);
                    switch (btState) {
                        case BluetoothAdapter.STATE_ON:
                            setConnectedState(false);
                            tvConnectRemind.setText(getString(R.string.click_reconnect));
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            setConnectedState(false);
                            tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                            break;
                    }
                    break;
            }
        }
    }
}
