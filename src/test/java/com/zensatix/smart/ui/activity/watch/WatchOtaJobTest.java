/*
 * One long test follows a firmware update across activities built by hand: the connect screen, the
 * home screen that offers the update, the update screen that runs it, and the reopened home and
 * settings screens. Each hop reads the Intent the previous activity started and builds the next
 * activity from it, since Robolectric does not launch started activities by itself. Waits use
 * idleUntil because the app's timers run on other threads. FirmwareUpgradeManager.activeDialog is
 * static state, read both to find the offer and later to show that none is made.
 */
package com.zensatix.smart.ui.activity.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;


import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.WatchConnectionActivity;
import com.zensatix.smart.ui.activity.WatchMainActivity;
import com.zensatix.smart.ui.view.GradientProgressBar;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The watch firmware job: the watch home screen finds a newer firmware on the server and offers it; the update
 * screen downloads it, checks its MD5 and hands it to the Realtek DFU, whose progress runs to 100 % on the screen;
 * the watch restarts into the new image and reconnects, the screen reports success and reopens the home screen, where
 * the version the watch now reports is current and shown in the watch settings.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchOtaJobTest {

    /** Runs the main looper in real time (the app's timers run on threads) until done, for at most millis. */
    private static void idleUntil(BooleanSupplier done, long millis) throws Exception {
        // Each pass sleeps 20 ms of wall time, then advances the paused main looper by 20 ms, so
        // background threads make progress and the work they post runs. On timeout it returns
        // quietly, so callers assert afterwards. With a condition that is always false it is a
        // fixed real-time wait: 600 ms is about 30 passes.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void updateWatchFirmware() throws Exception {
        Application app = JobTests.startServer();
        JobTests.bluetoothOn();
        JobTests.signIn("13800138002"); // the watch screens call the API as the user

        // the connect screen links the CW01 and opens the watch home screen
        PreferenceHelper.putValue(app, "is_first_bind_watch", false);
        Intent connect = new Intent(app, WatchConnectionActivity.class).putExtra("device_type", 9).putExtra("jump_type", 0);
        ActivityController<WatchConnectionActivity> connection = Robolectric.buildActivity(WatchConnectionActivity.class, connect).setup();
        Activity connecting = connection.get();
        Intent[] next = {JobTests.started(connecting, WatchMainActivity.class, 10000)};
        // Driving the connect activity through pause, stop and destroy runs its teardown before
        // the home screen is built.
        connection.pause().stop().destroy(); // it finished when it opened the home screen
        SimulatedWatch watch = SimulatedWatch.find("C8:5A:11:3D:7E:01");
        // The new version keeps the current string up to and including its last "_V" and appends
        // 3.0.2, so "ABC_V1.0.0" gives "ABC_V3.0.2".
        String newVersion = watch.firmwareVersion.substring(0, watch.firmwareVersion.lastIndexOf("_V") + 2) + "3.0.2";

        // the home screen asks the server about the watch's firmware and offers the newer one
        WatchMainActivity home = Robolectric.buildActivity(WatchMainActivity.class, next[0]).setup().get();
        idleUntil(() -> FirmwareUpgradeManager.activeDialog != null, 10000);
        assertNotNull("the upgrade is offered", FirmwareUpgradeManager.activeDialog);
        ((AlertDialog) FirmwareUpgradeManager.activeDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> false, 100);
        // getNextStartedActivity takes the intent that the dialog's positive button started from
        // the home screen.
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceUpdateActivity.class.getName(), update.getComponent().getClassName());
        DeviceUpdateActivity screen = Robolectric.buildActivity(DeviceUpdateActivity.class, update).setup().get();
        assertEquals(screen.getString(R.string.new_version, "3.0.2"), ((TextView) screen.findViewById(R.id.tv_new_version)).getText().toString());

        // from 98 % on, the watch's restart and reconnection end the update
        idleUntil(() -> false, 600);
        Button upgrade = screen.findViewById(R.id.bt_upgrade);
        upgrade.performClick();
        // The button text is polled for up to 30 s, which covers the download, the MD5 check, the
        // progress to 100 % and the watch's reconnection.
        idleUntil(() -> screen.getString(R.string.upgrade_success).equals(upgrade.getText().toString()), 30000);
        assertEquals(screen.getString(R.string.upgrade_success), upgrade.getText().toString());
        assertEquals(100, ((GradientProgressBar) screen.findViewById(R.id.pb_progess)).percent);
        assertTrue("the watch came back after its restart", watch.connected);
        // its reconnection reopens the home screen
        Intent reopened = JobTests.started(screen, WatchMainActivity.class, 5000);
        // A second tap on the same button, now showing success, finishes the update screen.
        upgrade.performClick();
        assertTrue(screen.isFinishing());

        // back home, the version the restarted watch reports is current: nothing is offered, settings show it
        home = Robolectric.buildActivity(WatchMainActivity.class, reopened).setup().get();
        // The 2 s wait gives the new home screen time to ask the server, so the null check below
        // means no offer was made rather than none yet.
        idleUntil(() -> false, 2000);
        assertNull("no upgrade is offered any more", FirmwareUpgradeManager.activeDialog);
        home.findViewById(R.id.iv_setting).performClick();
        // The settings screen is built from the intent that tapping the settings icon started.
        WatchSettingActivity settings = Robolectric.buildActivity(WatchSettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(newVersion, ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
    }
}
