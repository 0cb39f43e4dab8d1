/*
 * Shows a list of sound-effect presets for the device with one entry marked selected, and reports
 * Bluetooth and connection loss as toasts. The list is built from a string array, with the
 * selected position taken from the launching intent; row clicks go through a UiEventDispatcher.
 * Device responses and notifications reach the screen through SettingsCallback and
 * SoundEffectCallback, registered with the shared BleDevice. A connection-state listener and a
 * Bluetooth adapter broadcast receiver are registered in init(). Every registration is undone in
 * onDestroy().
 */
package com.zensatix.smart.ui.activity.rw40;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseDataBindingActivity;
import com.zensatix.smart.bean.RW40SoundEffectBean;
import com.zensatix.smart.ui.activity.UiEventDispatcher;
import com.zensatix.smart.ui.adapter.RW40SoundEffectAdapter;
import com.zensatix.smart.utils.ToastUtils;

import java.util.ArrayList;

import app.ble.task.BleDevice;
import app.bluetooth.BluetoothManager2;
import app.listener.ConnectionStateListener;
import app.databinding.ListBaseBinding;
import devicesetup.SettingsCallback;
import devicesetup.SoundEffectCallback;
import app.bluetooth.ConnectionState;

public class RW40SoundEffectActivity extends BaseDataBindingActivity<ListBaseBinding> {

    /**
     * Index used when the intent carries no mode extra, so the first preset in the array is marked
     * selected.
     */
    public final static int DEFAULT_MODE = 0x00;

    /**
     * Index into beans of the selected preset. It is set from the intent and read again by
     * updateSelection().
     */
    public int soundEffectMode;
    public ArrayList<RW40SoundEffectBean> beans;

    public SoundEffectCallback notifyListener;
    public SettingsCallback responseListener;

    public RW40SoundEffectAdapter adapter;

    /**
     * Taken from the intent. When false, updateSelection() shows a microphone-disconnected toast
     * every time it runs.
     */
    public boolean micAccess;

    public BluetoothStateReceiver bluetoothReceiver;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rw40_sound_effect;
    }

    @Override
    public final boolean isFeedbackDetailPage(){
        return true;
    }

    /**
     * Creates the adapter that onPreCreate() fills, so this must run before onPreCreate() or
     * setNewData would be called on null.
     */
    @Override
    public final void setupViews() {
        binding.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RW40SoundEffectAdapter();
        binding.setAdapter(adapter);
    }

    @Override
    public final void onPreCreate() {
        beans = new ArrayList<>();
        String[] sound = getResources().getStringArray(R.array.rw40_sound_effect);

        // A missing extra falls back to DEFAULT_MODE, and a missing mic flag to false.
        soundEffectMode = getIntent().getIntExtra("rw40_sound_effect_mode", DEFAULT_MODE);
        micAccess = getIntent().getBooleanExtra("rw40_mic_access", false);
        // One bean per string. Only the position equal to soundEffectMode is selected, e.g. mode 2
        // with five strings yields [false, false, true, false, false]. An out-of-range mode leaves
        // every bean unselected.
        for (int i = 0; i < sound.length; i++) {
            if (soundEffectMode == i) {
                beans.add(new RW40SoundEffectBean(sound[i], true));
            } else
                beans.add(new RW40SoundEffectBean(sound[i], false));
        }
        adapter.setNewData(beans);
    }

    @Override
    public final void onPostCreate() {
        // The response and notify callbacks are kept in fields because onDestroy() must pass the
        // same instances to unregister them.
        responseListener = new SettingsCallback(this, 0);
        BleDevice.getInstance(AppApplication.instance).registerResponseListener(responseListener);
        notifyListener = new SoundEffectCallback(this);
        BleDevice.getInstance(AppApplication.instance).registerNotifyListener(notifyListener);
    }

    @Override
    public final void loadData() {
        adapter.setOnItemClickListener(new UiEventDispatcher(4, this));
    }

    /**
     * Clears every bean, then selects the current mode. Modes above 6 leave nothing selected and
     * skip notifyDataSetChanged, so the list is not redrawn in that case.
     */
    public final void updateSelection() {
        if (!micAccess) {
            ToastUtils.showToast(getString(R.string.rw40_the_microphone_is_disconnected_tip));
        }
        for (RW40SoundEffectBean bean : beans) {
            bean.setSelected(false);
        }
        if (soundEffectMode <= 6) {
            beans.get(soundEffectMode).setSelected(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Final field assigned in the instance initializer below, so it exists before init() registers
     * it.
     */
    public final ConnectionStateListener connectionListener;

    @Override
    public final void init() {
        BluetoothManager2.getInstance().addListener(connectionListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothReceiver = new BluetoothStateReceiver();
        // The three-argument registerReceiver with an export flag exists only from API 33; older
        // versions use the two-argument form.
        if( Build.VERSION.SDK_INT >= 33 ){
            registerReceiver(bluetoothReceiver,filter,Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothReceiver, filter);
        }
    }

    /**
     * 蓝牙状态监听
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {

                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 1001 is the fallback when the extra is missing; it matches no case below, so
                    // nothing happens.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1001);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        // Only the off state produces a toast; the on and turning-on states are
                        // ignored, and other states fall through the switch.
                        case BluetoothAdapter.STATE_OFF:
                            ToastUtils.showToast(getString(R.string.device_not_connect));
                            break;
                    }
                    break;
            }
        }
    }

    {
        connectionListener = new ConnectionStateListener() {
            @Override
            public final void onStateChanged(ConnectionState connectionState) {
                // A disconnect shows a toast and stops there. On reconnect, command 4 is sent to
                // the device through BleDevice.
                if (connectionState == ConnectionState.DISCONNECTED) {
                    ToastUtils.showToast(getString(R.string.device_not_connect));
                    return;
                }
                if (connectionState == ConnectionState.CONNECTED) {
                    BleDevice.getInstance(AppApplication.instance).sendCommand(4);
                }
            }

            @Override
            public final void onReset() {

            }
        };
    }


    /**
     * Undoes each registration made in init() and onPostCreate() before the base teardown runs.
     */
    @Override
    public final void onDestroy() {
        BluetoothManager2.getInstance().removeListener(connectionListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterResponseListener(responseListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterNotifyListener(notifyListener);
        unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }
}
