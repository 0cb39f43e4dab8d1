/*
 * Turns the system's Bluetooth state broadcast into watch events: the receiver ignores every other
 * action and every intermediate state, and posts through BleEventDispatcher only when the adapter
 * has fully turned on or off.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.event.BleEventDispatcher;
import app.event.EventType;

/**
 * Watches the phone's Bluetooth switch (registered by AppApplication for
 * BluetoothAdapter.ACTION_STATE_CHANGED) and posts BLUETOOTH_ON or BLUETOOTH_OFF with the watch's
 * MAC (the watch screens reconnect or show the Bluetooth-off state on them).
 */
public final class DefaultListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing extra yields ERROR, which matches neither branch, so such a broadcast posts
        // nothing; TURNING_ON and TURNING_OFF are skipped the same way.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        BleManager manager = BleManager.getInstance();
        if (state == BluetoothAdapter.STATE_ON) {
            BleEventDispatcher.getInstance().post(EventType.BLUETOOTH_ON, manager.getBtMac());
        } else if (state == BluetoothAdapter.STATE_OFF) {
            BleEventDispatcher.getInstance().post(EventType.BLUETOOTH_OFF, manager.getBtMac());
        }
    }
}
