/*
 * Shows a paired audio device's battery, sound mode, volume and playback state, and sends control
 * commands to it through the connection held in deviceManager. init fetches that connection,
 * subscribes to connection-state changes and registers an adapter-state receiver. onPostCreate
 * then registers the response and notify listeners and wires the controls, and onDestroy undoes
 * each registration. parseStatus unpacks a status payload into fields that refreshControls draws
 * onto the views. The disconnected mask is set from three places: the adapter broadcast, the
 * connection listener, and the transport check in setupViews and onNewIntent; the mask's hint text
 * also decides what a tap on it does.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.view.BatteryView;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.callback.ConnectionListener;
import app.contract.MainView;
import command.CommandSender;
import app.gaia2.GaiaClientService;
import bus.RxBus;
import app.log.StorageManager;
import androidx.core.content.ContextCompat;

public class PL10SetActivity extends BasePresenterFragment<MainPresenter, MainModel> implements View.OnClickListener, MainView {
    @BindView(R.id.iv_volume)
    ImageView ivVolume;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.unconnect_mask)
    View unconnectMaskView;
    @BindView(R.id.tv_unconnect)
    TextView tvConnectRemind;
    @BindView(R.id.bv_battery)
    BatteryView bvBattery;
    @BindView(R.id.rg_sound)
    RadioGroup rgSound;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.img_previous_song)
    ImageView imgPreviousSong;
    @BindView(R.id.img_control_song)
    ImageView imgControlSong;
    @BindView(R.id.img_next_song)
    ImageView imgNextSong;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    public final static int ZERO = 0X00;
    /**
     * Every command and status request below goes through this object. The listeners created in
     * onPostCreate are registered on it and must be unregistered from it.
     */
    public CommandSender deviceManager;
    /**
     * Both listener instances are kept in fields so onDestroy can unregister exactly the objects
     * that were registered.
     */
    public PL10MessageListener responseListener;
    public PL10ResponseListener notifyListener;

    @Override
    public final void init() {
        // onPostCreate, setupViews and onDestroy all dereference deviceManager, so this
        // assignment must happen before they run.
        deviceManager = GaiaClientService.getQtilManager().getDeviceConnection();
        // Paired with the unsubscribe in onDestroy; this subscription is how
        // bluetoothStateListener learns that the link has dropped.
        GaiaClientService.getSecondaryPublicationManager().subscribe(bluetoothStateListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothReceiver = new BluetoothStateReceiver();
        // The overload that takes an export flag exists only from API 33, so older releases use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothReceiver, filter);
        }
    }

    /**
     * Filled by parseStatus or by the play controls in onClick. Before any status arrives they are
     * 0 and false, so an early refreshControls would show an empty battery, the mute icon and the
     * play icon.
     */
    public int batteryLevel;
    public int volume;
    public int soundMode;
    public String soundVersion;
    public boolean playing = false;
    public String statusText;

    @Override
    public final void onPostCreate() {
        ivMore.setOnClickListener(this);
        tvConnectRemind.setOnClickListener(this);
        imgControlSong.setOnClickListener(this);
        imgPreviousSong.setOnClickListener(this);
        imgNextSong.setOnClickListener(this);
        responseListener = new PL10MessageListener(this);
        // Each listener is given this activity, so replies can reach parseStatus and the views
        // while the activity is alive.
        deviceManager.registerResponseListener(responseListener);
        notifyListener = new PL10ResponseListener(this);
        deviceManager.registerNotifyListener(notifyListener);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Sends only when the finger lifts, not on every progress step, so one drag yields one
            // command. For example, releasing at 35 shows the volume icon and sends command 8 with
            // payload {0x02, 35}; releasing at 0 shows the mute icon.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() == 0) {
                    ivVolume.setImageResource(R.mipmap.icon_mute);
                } else {
                    ivVolume.setImageResource(R.mipmap.icon_volume);
                }
                int progress = seekBar.getProgress();
                byte[] data = new byte[]{0x02, (byte) progress};
                deviceManager.sendCommand(8, data);
            }
        });
        // A tap on indoor or outdoor sends the mode (RadioCheckedListener); the mode the device
        // reports and refreshControls checks is not sent back.
        rgSound.setOnCheckedChangeListener(new RadioCheckedListener(this, 0));
    }

    public BluetoothStateReceiver bluetoothReceiver;

    /**
     * Reacts to the system adapter broadcast. Both handled states leave the mask up and differ
     * only in the hint, which onClick later compares to pick its action.
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The fallback 1001 matches no case below, so a broadcast without the extra
                    // changes nothing; the turning-on and turning-off states are also ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1001);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            setConnectedView(false);
                            tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                            break;
                        // The adapter being on does not mean the device is linked, so the mask
                        // stays and the hint prompts a connection.
                        case BluetoothAdapter.STATE_ON:
                            setConnectedView(false);
                            tvConnectRemind.setText(getString(R.string.earbud_disconnect_hint));
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pl10_set;
    }

    @Override
    public final void setupViews() {
        // When the transport is up, the mask is lifted and three status requests are sent on the
        // shared connection.
        if (GaiaClientService.getTransportManager().isConnected()) {
            setConnectedView(true);
            deviceManager.requestStatus(0x0001);
            deviceManager.requestStatus(0x0002);
            deviceManager.requestStatus(0x0004);
        } else {
            setConnectedView(false);
            // The hint string chosen here is the value onClick compares against, so the two hint
            // resources must differ for a tap to be routed correctly.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            } else {
                tvConnectRemind.setText(getString(R.string.earbud_disconnect_hint));
            }
        }
        tvDeviceName.setText(AccountSession.getDeviceName());
    }

    // Status payload: [0] sound mode, [2] battery level, [4] play state, [5] volume
    public final void parseStatus(byte[] data) {
        // Bytes are signed, so a raw value above 127 reads as negative here. data must hold at
        // least six bytes or these reads throw ArrayIndexOutOfBoundsException; bytes 1 and 3 are
        // not read.
        soundMode = data[0];
        batteryLevel = data[2];
        int playEvent = data[4];
        volume = data[5];
        // Only 2 and 3 change the flag; any other event byte keeps whatever playing already was,
        // including a value set by a tap in onClick.
        if (playEvent == 2) {
            playing = true;
        } else if (playEvent == 3) {
            playing = false;
        }
    }

    public final void refreshControls() {
        // Draws the fields parseStatus wrote, so calling it before any status has been parsed
        // shows the defaults.
        bvBattery.setLevelHeight(batteryLevel);
        // Modes other than 1 and 2 leave the current radio selection as it is.
        switch (soundMode) {
            case 1:
                rgSound.check(R.id.rb_outdoor);
                break;
            case 2:
                rgSound.check(R.id.rb_indoor);
                break;
        }
        if (playing) {
            imgControlSong.setImageResource(R.mipmap.icon_pause);
        } else {
            imgControlSong.setImageResource(R.mipmap.icon_play);
        }
        if (volume == 0) {
            ivVolume.setImageResource(R.mipmap.icon_mute);
        } else {
            ivVolume.setImageResource(R.mipmap.icon_volume);
        }
        // The icon is chosen from the same value the bar is set to, so they agree: volume 0 shows
        // the mute icon with the bar at its start.
        seekBar.setProgress(volume);
    }

    public final void setConnectedView(boolean connected) {
        if (connected) {
            // INVISIBLE keeps the mask's space in the layout, so showing it again does not shift
            // other views.
            unconnectMaskView.setVisibility(View.INVISIBLE);
            tvConnectRemind.setVisibility(View.INVISIBLE);
        } else {
            unconnectMaskView.setVisibility(View.VISIBLE);
            tvConnectRemind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final void onDeviceListLoaded(BaseResponse<MyDeviceBean> bean) {
        MyDeviceBean device = bean.getData();
        // With no data, or with a device id already stored, nothing is written or announced.
        if (device == null) {
            return;
        }
        if (AppDatabase.getInstance(activity).hasDevice(device.getId())) {
            return;
        }
        // A new device is stored and made the application's current device, and then a post keyed
        // by MyDeviceFragment goes out on RxBus with an empty payload.
        AppDatabase.getInstance(activity).insertDevice(device);
        AppApplication.appInstance.myDevice = device;
        RxBus.getInstance().post(MyDeviceFragment.class, "");
    }

    @Override
    public void onClick(View v) {
        // While StorageManager.isRapidCallDefault() returns true, every tap on this screen is
        // ignored.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_unconnect:
                TextView tvUnconnect = (TextView) v;
                CharSequence text = tvUnconnect.getText();
                String bluetoothCloseHint = getString(R.string.bluetooth_close_hint);
                String disconnectHint = getString(R.string.earbud_disconnect_hint);
                // The action follows the hint currently shown. The adapter-off hint asks to enable
                // Bluetooth, the disconnect hint opens SoundConnectionActivity with sound_type 6
                // and jump_type 2, and any other text does nothing.
                if (bluetoothCloseHint.equals(text)) {
                    // On Android 12 and later, without the BLUETOOTH_CONNECT grant the tap returns
                    // without requesting anything.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Request code 0xC1C is the one onActivityResult checks.
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0xC1C);
                } else if (disconnectHint.equals(text)) {
                    Intent intent = new Intent(activity, SoundConnectionActivity.class);
                    intent.putExtra("sound_type", 6);
                    intent.putExtra("jump_type", 2);
                    startActivity(intent);
                }
                break;
            case R.id.img_control_song:
                // The icon and the flag change at once, without waiting for the device, and the
                // icon shows the opposite action. While playing, a tap sends {0x00, 0x02} and
                // shows play; otherwise it sends {0x00, 0x01} and shows pause.
                if (playing) {
                    imgControlSong.setImageResource(R.mipmap.icon_play);
                    byte[] data = new byte[]{0x00, 0x02};
                    deviceManager.sendCommand(8, data);
                } else {
                    imgControlSong.setImageResource(R.mipmap.icon_pause);
                    byte[] data = new byte[]{0x00, 0x01};
                    deviceManager.sendCommand(8, data);
                }
                playing = !playing;
                break;
            case R.id.img_next_song:
                // Next and previous both assume playback resumes, setting playing true and showing
                // the pause icon. They differ only in the second payload byte: 0x02 here, 0x01 for
                // previous.
                imgControlSong.setImageResource(R.mipmap.icon_pause);
                playing = true;
                byte[] next = new byte[]{0x01, 0x02};
                deviceManager.sendCommand(8, next);
                break;
            case R.id.img_previous_song:
                imgControlSong.setImageResource(R.mipmap.icon_pause);
                playing = true;
                byte[] previous = new byte[]{0x01, 0x01};
                deviceManager.sendCommand(8, previous);
                break;
            case R.id.iv_more:
                startActivity(new Intent(activity, SoundMoreActivity.class));
                break;
        }
    }

    /**
     * Only loss of the link is handled here; the mask is lifted again only by setupViews or
     * onNewIntent.
     */
    public final ConnectionListener bluetoothStateListener = new ConnectionListener() {

        @Override
        public void onConnectionState(ConnectionState state) {
            if (state == ConnectionState.DISCONNECTED) {
                setConnectedView(false);
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
                } else {
                    tvConnectRemind.setText(getString(R.string.earbud_disconnect_hint));
                }
            }
        }

        @Override
        public void onError(ConnectionError error) {

        }
    };

    @Override
    public final void onDestroy() {
        // Undoes the registrations from init and onPostCreate before the base teardown; each call
        // must use the same instance registered earlier.
        GaiaClientService.getSecondaryPublicationManager().unsubscribe(bluetoothStateListener);
        deviceManager.unRegisterResponseListener(responseListener);
        deviceManager.unRegisterNotifyListener(notifyListener);
        unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final void initView() {
        // The presenter gets this screen as its view and the model as its model; this must happen
        // before any presenter call so its callbacks have somewhere to land.
        BasePresenter basePresenter = presenter;
        MainContract$Model mainModel = model;
        basePresenter.view = this;
        basePresenter.model = mainModel;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the connection check from setupViews when the activity receives a new intent;
        // the device name is not reset here.
        if (GaiaClientService.getTransportManager().isConnected()) {
            setConnectedView(true);
            deviceManager.requestStatus(0x0001);
            deviceManager.requestStatus(0x0002);
            deviceManager.requestStatus(0x0004);
        } else {
            setConnectedView(false);
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            } else {
                tvConnectRemind.setText(getString(R.string.earbud_disconnect_hint));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable request from onClick with a positive result goes on, and the same
        // permission check as in onClick guards the enable() call.
        if (requestCode == 0xC1C && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            BluetoothAdapter.getDefaultAdapter().enable();
        }
    }
}
