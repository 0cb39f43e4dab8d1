/*
 * Broadcast receiver that owns one Publisher under the BLUETOOTH key and registers it with two
 * DbBridge instances when it is constructed, so the listeners of either bridge hear each switch of
 * the adapter.
 */
package app.transport;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callback.BluetoothListener;
import app.event.EventKey;
import app.event.Publisher;
import app.misc.DbBridge;

/**
 * Tells the BluetoothListeners of both publication managers when the adapter is switched on or
 * off.
 */
public final class BluetoothStateReceiver extends BroadcastReceiver {
    public final Publisher publisher = new Publisher() {
        @Override
        public EventKey key() {
            return EventKey.BLUETOOTH;
        }
    };

    public BluetoothStateReceiver(DbBridge primary, DbBridge secondary) {
        primary.register(publisher);
        secondary.register(publisher);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored, so registering the receiver with a broader filter
        // does no harm.
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // ERROR is the fallback when the extra is missing; like the turning-on and turning-off
        // states, it posts nothing.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            // Each post casts every listener of the key to BluetoothListener.
            publisher.post(listener -> ((BluetoothListener) listener).onEnable());
        } else if (state == BluetoothAdapter.STATE_OFF) {
            publisher.post(listener -> ((BluetoothListener) listener).onDisable());
        }
    }
}
