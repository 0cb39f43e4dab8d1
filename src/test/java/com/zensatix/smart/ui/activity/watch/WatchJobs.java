/*
 * These are the shared steps the watch tests call instead of repeating setup and gestures. connect
 * leaves a signed-in user with the simulated watch linked and its first sync finished. touch and
 * drag send raw MotionEvents, so the views' own touch handling runs rather than performClick. Each
 * helper ends with an idle, so the next step starts after the main looper has processed the
 * events.
 */
package com.zensatix.smart.ui.activity.watch;

import static com.zensatix.smart.JobTests.idle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.ui.activity.WatchConnectionActivity;
import com.zensatix.smart.ui.activity.WatchMainActivity;
import com.zensatix.smart.ui.view.picker.PickerView;
import com.zensatix.smart.utils.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import app.device.BleManager;

/** The watch job tests' shared steps: the CW01 connected for a signed-in user, a finger's tap and a wheel's drag. */
public final class WatchJobs {

    private WatchJobs() {
    }

    /** Signs in, connects the CW01 through the connect screen and waits for the sync that follows to end. */
    public static SimulatedWatch connect(String account) throws Exception {
        // The server, Bluetooth and sign-in must be ready before the connect screen is built,
        // because that screen links the watch and calls the API as the user.
        Application app = JobTests.startServer();
        JobTests.bluetoothOn();
        JobTests.signIn(account);
        PreferenceHelper.putValue(app, "is_first_bind_watch", false);
        Intent connect = new Intent(app, WatchConnectionActivity.class).putExtra("device_type", 9).putExtra("jump_type", 0);
        Activity connecting = Robolectric.buildActivity(WatchConnectionActivity.class, connect).setup().get();
        // The connect screen starting WatchMainActivity within 10 s is taken as the link being
        // made.
        JobTests.started(connecting, WatchMainActivity.class, 10000);
        // The sync flag is polled for up to 30 s; returning earlier would let the test's own
        // commands overlap the sync.
        JobTests.waitFor("the sync after connecting", () -> !BleManager.getInstance().synchronizing, 30000);
        idle(500); // taps closer than 400 ms to the previous one are dropped
        return SimulatedWatch.find("C8:5A:11:3D:7E:01");
    }

    /** A finger on the view's middle, down and up, through its window as Android delivers it. */
    public static void touch(View v) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Coordinates are in window space because the events go to the root view, which routes
        // them by position; a 100×40 view at (20, 300) is hit at (70, 320).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 80 ms after the down, well under the platform's long-press timeout,
        // so it counts as a tap.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** Drags the wheel slowly by `rows` rows (positive: to later items) and lets it settle. */
    public static void drag(PickerView picker, int rows) throws Exception {
        // The private rowHeight method is called by reflection to get the pixel height of one
        // wheel row.
        int row = ReflectionHelpers.callInstanceMethod(picker, "rowHeight");
        // The finger moves up by rows × row pixels to scroll to later items. With 3 rows of 50 px
        // from y = 150, end is 0; a negative rows value moves it down.
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f, end = y - rows * row;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The moves are a second apart, and the second stays at the same point, so the gesture
        // ends with no movement and the release carries no speed.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, end, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, end, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, end, 0));
        idle(600);
    }
}
