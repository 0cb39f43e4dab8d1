/*
 * Builds WatchMainActivity after starting the server, turning Bluetooth on and signing in. It then
 * broadcasts ACTION_STATE_CHANGED with STATE_ON and checks that the screen started its reconnect
 * spinner. The idles let setup work and the broadcast's delivery run on the main looper before the
 * fields are read.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static com.zensatix.smart.JobTests.idle;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The watch home screen when the phone's Bluetooth comes back on: the presenter hears BLUETOOTH_ON and the screen
 * starts its reconnect spinner, the frame animation behind iv_loading.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchReconnectTest {

    @Test
    public void bluetoothBackOnStartsTheReconnectSpinner() throws Exception {
        Application app = JobTests.startServer();
        JobTests.bluetoothOn();
        JobTests.signIn("13800138010"); // the main screen loads the watch DAOs that the home screen reads
        WatchMainActivity home = Robolectric.buildActivity(WatchMainActivity.class).setup().get();
        idle(300);
        // Sent from the application, so receivers registered by the app get it like a system
        // broadcast.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle(100);
        assertNotNull("the reconnect spinner started", home.loadingAnimation);
        // assertSame checks identity: the field must be the very drawable set as iv_loading's
        // background, not merely an animation.
        assertSame(home.findViewById(R.id.iv_loading).getBackground(), home.loadingAnimation);
    }
}
