/*
 * Shows a speaker's sound and light settings, keeps a cache of the device's last reported state,
 * and sends taps to the play, sound-effect, more and reconnect screens. init gets the command
 * connection and registers the connection-state subscription and the Bluetooth broadcast receiver.
 * setupViews and onPostCreate both use deviceConnection, so init must have run before them.
 * setupViews either shows the disconnected mask or asks the device for status, and onPostCreate
 * attaches the response and notify handlers. parseDeviceStatus fills the cached fields from a
 * status byte array; onClick passes them to child screens, and onActivityResult updates them from
 * their results.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import app.base.BasePresenterFragment;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.callback.ConnectionListener;
import app.contract.MainView;
import command.CommandSender;
import bus.RxBus;
import app.gaia2.GaiaClientService;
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
import com.zensatix.smart.ui.view.BatteryImageView;
import com.zensatix.smart.ui.view.Halo20LightSetView;
import androidx.core.content.ContextCompat;

/**
 * Serves as the presenter's MainView and as the click and light-mode listener for its own views;
 * all device I/O goes through deviceConnection.
 */
public class Halo20SoundSetActivity extends BasePresenterFragment<MainPresenter, MainModel> implements Halo20LightSetView.OnModeChangeListener, View.OnClickListener, MainView {

    @BindView(R.id.rl_play)
    LinearLayoutCompat playLayout;

    @BindView(R.id.rl_sound)
    LinearLayoutCompat soundLayout;

    @BindView(R.id.tv_sound_item)
    TextView tvSoundItem;

    @BindView(R.id.light_set_view)
    Halo20LightSetView lightSetView;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.iv_sound_pic)
    ImageView imgSoundPic;

    @BindView(R.id.iv_battery)
    BatteryImageView ivBattery;

    @BindView(R.id.iv_shadow)
    ImageView ivShadow;

    @BindView(R.id.unconnect_mask)
    View unconnectMaskView;

    @BindView(R.id.tv_unconnect)
    TextView tvConnectRemind;

    @BindView(R.id.tv_device_name)
    TextView tvTitle;

    /**
     * Built in setupViews and shared by all four dynamic light modes; stopSoundAnimation and
     * onDestroy call it, so it must exist before either runs.
     */
    public AnimationDrawable frameAnimation;


    /**
     * Set in init; every status request, command and handler registration in this screen goes
     * through it.
     */
    public CommandSender deviceConnection;

    /**
     * Cached device state from parseDeviceStatus and onActivityResult; onClick forwards
     * soundEffectMode, playStatus, volume, audioSourceMode and isSppConnect to child screens.
     */
    public int soundEffectMode;
    public int playStatus;
    public int volume;
    public boolean isPlaying = false;
    public String deviceVersion;
    public int batteryLevel;
    public boolean charging;
    public int playVolume;
    public int audioSourceMode;

    public Halo20LightSetView.LightMode lightMode;


    /**
     * onDestroy unregisters these exact instances, so the fields must keep the objects that
     * onPostCreate registered.
     */
    public SoundSetVersionHandler responseListener;
    public SoundSetStatusHandler notifyListener;

    /**
     * When false and audioSourceMode is 3, a play tap opens the help page instead of the play
     * screen.
     */
    public boolean isSppConnect;

    public static final int DEFAULT_MODE = 0;

    public final boolean isMoreEnabled = true;

    public String deviceName;

    /**
     * Registered in init and unregistered in onDestroy.
     */
    public BluetoothStateReceiver stateReceiver;

    /**
     * Acts only on DISCONNECTED and ignores errors; the hint text it picks is the same text
     * onClick later compares to decide what a tap on the hint does.
     */
    public final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public final void onConnectionState(ConnectionState connectionState) {
            if (connectionState == ConnectionState.DISCONNECTED) {
                setConnectedUi(false);
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!bluetoothAdapter.isEnabled()) {
                    tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                } else {
                    tvConnectRemind.setText(getString(R.string.sound_disconnect_hint));
                }
            }
        }

        @Override
        public final void onError(ConnectionError connectionError) {
        }
    };

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_halo20_sound_set;
    }

    @Override
    public final void initView() {
        // Wires presenter and model by direct field assignment, which must happen before any
        // presenter call.
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void setupViews() {
        // The hint text chosen here decides which action a tap on tv_unconnect takes.
        if (!GaiaClientService.getTransportManager().isConnected()) {
            setConnectedUi(false);
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!bluetoothAdapter.isEnabled()) {
                tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            } else {
                tvConnectRemind.setText(getString(R.string.sound_disconnect_hint));
            }
        } else {
            setConnectedUi(true);
            // Only a connected device is asked for status, in three separate requests with codes
            // 1, 2 and 4.
            deviceConnection.requestStatus(1);
            deviceConnection.requestStatus(2);
            deviceConnection.requestStatus(4);
        }

        playLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvConnectRemind.setOnClickListener(this);
        tvTitle.setText(AccountSession.getDeviceName());


        // Looping animation through the four light colours, used for the dynamic light modes
        frameAnimation = new AnimationDrawable();
        // Each frame lasts 888 ms, so one pass through the four colours takes 3552 ms.
        frameAnimation.addFrame(getDrawable(R.mipmap.icon_halo20_light_peach), 888);
        frameAnimation.addFrame(getDrawable(R.mipmap.icon_halo20_light_green), 888);
        frameAnimation.addFrame(getDrawable(R.mipmap.icon_halo20_light_blue), 888);
        frameAnimation.addFrame(getDrawable(R.mipmap.icon_halo20_light_yellow), 888);
        // Not one-shot, so it loops until stopSoundAnimation or onDestroy stops it.
        frameAnimation.setOneShot(false);
    }

    @Override
    public final void init() {
        deviceConnection = GaiaClientService.getQtilManager().getDeviceConnection();
        // Unsubscribed in onDestroy; the listener writes to bound views whenever a disconnect
        // arrives.
        GaiaClientService.getSecondaryPublicationManager().subscribe(connectionListener);

        //注册蓝牙状态变化广播
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateReceiver = new BluetoothStateReceiver();
        // On API 33 and later the overload with an export flag is used; older versions have only
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stateReceiver, stateFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(stateReceiver, stateFilter);
        }
    }

    @Override
    public final void onPostCreate() {
        // Both handlers receive this screen and 0; the same instances are unregistered in
        // onDestroy.
        responseListener = new SoundSetVersionHandler(this, 0);
        deviceConnection.registerResponseListener(responseListener);

        notifyListener = new SoundSetStatusHandler(this, 0);
        deviceConnection.registerNotifyListener(notifyListener);

        // Light picker changes are reported back to this screen as the listener.
        lightSetView.setOnModeChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // When isRapidCallDefault is true, every tap on this screen is ignored.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_play:
                // Example: audioSourceMode 3 with isSppConnect false opens the help web page; any
                // other combination opens the play screen with the cached values.
                if (!isSppConnect &&
                        audioSourceMode == 3) {
                    intent = new Intent(activity, WebviewActivity.class);
                    intent.putExtra("url_res_id", R.string.music_connect_help_halo20_url);
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, SoundPlayActivity.class);
                    intent.putExtra("play_status", playStatus);
                    intent.putExtra("volume", volume);
                    intent.putExtra("audio_souce_mode", audioSourceMode);
                    intent.putExtra("is_spp_connect", isSppConnect);
                    // Request 3003 pairs with the onActivityResult branch that reads back
                    // play_status and volume when the result is 3005.
                    startActivityForResult(intent, 3003);
                }
                break;
            case R.id.rl_sound:
                intent = new Intent(activity, SoundEffectSetActivity.class);
                intent.putExtra("sound_effect_mode", soundEffectMode);
                // Request 3004 pairs with result 3006, which returns the chosen effect mode.
                startActivityForResult(intent, 3004);
                break;
            case R.id.iv_more:
                if (isMoreEnabled) {
                    intent = new Intent(activity, SoundMoreActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_unconnect:
                TextView tv = (TextView) view;
                // The hint text is the only state that separates the two cases: the Bluetooth-off
                // hint asks to enable Bluetooth, and the disconnect hint opens the connection
                // screen.
                if (getString(R.string.bluetooth_close_hint).equals(tv.getText())) {
                    // On API 31 and later without BLUETOOTH_CONNECT granted, the tap does nothing;
                    // no permission is requested here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 3100);
                } else if (getString(R.string.sound_disconnect_hint).equals(tv.getText())) {
                    // Passes sound_type 5 and jump_type 2 to the connection screen as given.
                    intent = new Intent(activity, SoundConnectionActivity.class);
                    intent.putExtra("sound_type", 5);
                    intent.putExtra("jump_type", 2);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public final void onRetry() {

    }

    /**
     * Needs at least 14 bytes, or 16 when isEnhancedStatus is true; shorter arrays throw
     * ArrayIndexOutOfBoundsException. Bytes 0 and 3 are stored signed and byte 4 unsigned, so
     * volume is 0 to 255.
     */
    public final void parseDeviceStatus(boolean isEnhancedStatus, byte[] deviceStatus) {
        soundEffectMode = deviceStatus[0];
        playStatus = deviceStatus[3];
        volume = deviceStatus[4] & 0xFF;

        // Byte 5 equal to 0 means the light is on; any other value gives OFF whatever byte 11
        // holds.
        boolean isLightedUp = deviceStatus[5] == 0;

        // Byte 11 selects the light effect; 0 means a fixed colour given as RGB in bytes 6-8
        byte colorInfo = deviceStatus[11];
        if (isLightedUp) {
            // Values of byte 11 outside 0 to 4 leave lightMode as it was.
            switch (colorInfo) {
                case 1:
                    lightMode = Halo20LightSetView.LightMode.COLORFUL;
                    break;
                case 2:
                    lightMode = Halo20LightSetView.LightMode.DANCE;
                    break;
                case 3:
                    lightMode = Halo20LightSetView.LightMode.FLAME;
                    break;
                case 4:
                    lightMode = Halo20LightSetView.LightMode.WATER;
                    break;
                case 0:
                    int r = deviceStatus[6] & 0xFF;
                    int g = deviceStatus[7] & 0xFF;
                    int b = deviceStatus[8] & 0xFF;
                    // Only these four exact RGB triples are recognised; for example 255,96,0 gives
                    // YELLOW, and any other triple keeps the previous lightMode.
                    if (r == 255 && g == 0 && b == 212) {
                        lightMode = Halo20LightSetView.LightMode.PEACH;
                    } else if (r == 0 && g == 255 && b == 0) {
                        lightMode = Halo20LightSetView.LightMode.GREEN;
                    } else if (r == 0 && g == 0 && b == 255) {
                        lightMode = Halo20LightSetView.LightMode.SKYBLUE;
                    } else if (r == 255 && g == 96 && b == 0) {
                        lightMode = Halo20LightSetView.LightMode.YELLOW;
                    }
                    break;
            }
        } else {
            lightMode = Halo20LightSetView.LightMode.OFF;
        }

        // The enhanced status layout moves the audio source and SPP flags two bytes further
        if (isEnhancedStatus) {
            audioSourceMode = deviceStatus[14];
            isSppConnect = deviceStatus[15] == 1;
        } else {
            audioSourceMode = deviceStatus[12];
            isSppConnect = deviceStatus[13] == 1;
        }
        // Example: with bytes 12 to 15 equal to 1, 20, 3, 0, the enhanced layout gives isPlaying
        // true, playVolume 20, audioSourceMode 3 and isSppConnect false. The plain layout would
        // give audioSourceMode 1 and isSppConnect false, and would leave isPlaying and playVolume
        // unchanged.
        if (isEnhancedStatus) {
            isPlaying = deviceStatus[12] == 1;
            playVolume = deviceStatus[13];
        }
    }

    /**
     * When sendToDevice is true, each case first sends command 7 with an empty payload. Fixed
     * colours then show a still image, and the four dynamic modes set the shared frameAnimation as
     * the background.
     */
    public final void applyLightMode(Halo20LightSetView.LightMode mode, boolean sendToDevice) {
        switch (mode) {
            case OFF:
                if (sendToDevice) {
                    deviceConnection.sendCommand(7, new byte[]{});
                }
                // stopSoundAnimation clears the image drawable, so the still image has to be set
                // after it.
                stopSoundAnimation();
                imgSoundPic.setImageResource(R.mipmap.icon_halo20_light_off);

                break;
            case PEACH:
                if (sendToDevice) {
                    deviceConnection.sendCommand(7, new byte[]{});
                }
                stopSoundAnimation();
                imgSoundPic.setImageResource(R.mipmap.icon_halo20_light_peach);
                break;

            case GREEN:
                if (sendToDevice) {
                    deviceConnection.sendCommand(7, new byte[]{});
                }
                stopSoundAnimation();
                imgSoundPic.setImageResource(R.mipmap.icon_halo20_light_green);
                break;

            case SKYBLUE:
                if (sendToDevice) {
                    deviceConnection.sendCommand(7, new byte[]{});
                }
                stopSoundAnimation();
                imgSoundPic.setImageResource(R.mipmap.icon_halo20_light_blue);
                break;

            case YELLOW:
                if (sendToDevice) {
                    deviceConnection.sendCommand(7, new byte[]{});
                }
                stopSoundAnimation();
                imgSoundPic.setImageResource(R.mipmap.icon_halo20_light_yellow);
                break;

            case COLORFUL:
                if (sendToDevice) {
                    deviceConnection.sendCommand(7, new byte[]{});
                }
                stopSoundAnimation();
                // The image drawable was just cleared by stopSoundAnimation, so the animated
                // background shows through.
                imgSoundPic.setBackground(frameAnimation);
                frameAnimation.start();
                break;

            case DANCE:
                if (sendToDevice) {
                    deviceConnection.sendCommand(7, new byte[]{});
                }
                stopSoundAnimation();
                imgSoundPic.setBackground(frameAnimation);
                frameAnimation.start();
                break;

            case FLAME:
                if (sendToDevice) {
                    deviceConnection.sendCommand(7, new byte[]{});
                }
                stopSoundAnimation();
                imgSoundPic.setBackground(frameAnimation);
                frameAnimation.start();
                break;

            case WATER:
                if (sendToDevice) {
                    deviceConnection.sendCommand(7, new byte[]{});
                }
                stopSoundAnimation();
                imgSoundPic.setBackground(frameAnimation);
                frameAnimation.start();
                break;
        }

    }

    /**
     * Stops the loop only if it is running, then clears any view animation and the image drawable;
     * it does not touch a background set by a dynamic mode.
     */
    public final void stopSoundAnimation() {
        if (frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
        imgSoundPic.clearAnimation();
        Drawable drawable = null;
        imgSoundPic.setImageDrawable(drawable);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3003 && resultCode == 3005) {
            if (data != null) {
                // The defaults 1 and 0 apply only when the child screen leaves out an extra; the
                // views are not refreshed here.
                playStatus = data.getIntExtra("play_status", 1);
                volume = data.getIntExtra("volume", 0);
            }
        } else if (requestCode == 3004 && resultCode == 3006) {
            // Only this branch refreshes a view, by calling updateSoundItemText.
            soundEffectMode = data.getIntExtra("sound_effect_mode", 1);
            updateSoundItemText();
        } else if (requestCode == 3100 && resultCode == Activity.RESULT_OK) {
            // After the user accepts the enable request, the adapter is also asked to enable,
            // unless BLUETOOTH_CONNECT is missing on API 31 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            adapter.enable();
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the mask and hint keep their layout space when hidden.
     */
    public final void setConnectedUi(boolean connected) {
        unconnectMaskView.setVisibility(connected ? View.INVISIBLE : View.VISIBLE);
        tvConnectRemind.setVisibility(connected ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Modes 1 to 3 map to labels; any other value leaves the text unchanged.
     */
    public final void updateSoundItemText() {
        switch (soundEffectMode) {
            case 1:
                tvSoundItem.setText(getString(R.string.normal_mode));
                break;
            case 2:
                tvSoundItem.setText(getString(R.string.heavy_bass));
                break;
            case 3:
                tvSoundItem.setText(getString(R.string.vocal_enhance));
                break;
        }
    }

    @Override
    public final void onDeviceListLoaded(BaseResponse<MyDeviceBean> response) {
        MyDeviceBean myDeviceBean;
        if ((myDeviceBean = response.getData()) != null && !AppDatabase.getInstance(activity).hasDevice(myDeviceBean.getId())) {
            AppDatabase.getInstance(activity).insertDevice(myDeviceBean);
            AppApplication.appInstance.myDevice = myDeviceBean;
            RxBus.getInstance().post(MyDeviceFragment.class, "");
        }
    }

    @Override
    public final void onDestroy() {
        // Reverses the registrations from init and onPostCreate before the superclass teardown;
        // unregisterReceiver throws if init never registered the receiver.
        GaiaClientService.getSecondaryPublicationManager().unsubscribe(connectionListener);
        deviceConnection.unRegisterResponseListener(responseListener);
        deviceConnection.unRegisterNotifyListener(notifyListener);
        unregisterReceiver(stateReceiver);

        if(frameAnimation.isRunning()) {
            frameAnimation.stop();
        }

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!GaiaClientService.getTransportManager().isConnected()) {
            setConnectedUi(false);
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!bluetoothAdapter.isEnabled()) {
                tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            } else {
                tvConnectRemind.setText(getString(R.string.sound_disconnect_hint));
            }
        } else {
            setConnectedUi(true);
            deviceConnection.requestStatus(1);
            deviceConnection.requestStatus(2);
            deviceConnection.requestStatus(4);
        }

    }

    /**
     * STATE_OFF and STATE_ON both keep the disconnected mask and change only the hint, so turning
     * Bluetooth on does not show the controls. Intermediate states, and the 1001 default used when
     * the extra is absent, are ignored.
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1001);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            setConnectedUi(false);
                            tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                            break;
                        case BluetoothAdapter.STATE_ON:
                            setConnectedUi(false);
                            tvConnectRemind.setText(getString(R.string.sound_disconnect_hint));
                            break;
                    }
                    break;
            }
        }
    }


}
