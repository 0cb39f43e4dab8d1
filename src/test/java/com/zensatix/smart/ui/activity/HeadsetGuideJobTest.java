/*
 * Covers two kinds of guide. The GAIA-linked earbuds and speaker settings screens add a guide
 * layer over their content on the first open, and layers counts that layer while tap advances the
 * looper after each click. After each guide is gone through, the static AccountSession flag is
 * reset to act like a new process, and the screen is opened again to show the guide does not come
 * back. The soundbar test instead feeds a BLE scan result to the connection screen and follows the
 * started intents through the welcome screen and the guide pager to the settings screen.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.view.ViewGroup;

import app.bluetooth.GaiaTransport;
import app.gaia2.GaiaClientService;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.stubdevice.ble.SimulatedBleDevice;
import com.zensatix.stubdevice.ble.SimulatedBleLink;
import com.zensatix.stubdevice.gaia.SimulatedAudioDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The first-use guides. A device's first connection goes through the welcome screen and the guide pager, whose
 * start button opens the device's settings screen. On the first open of the earbuds' and the speaker's settings
 * screens (device linked over GAIA) the guide lies over the screen, its buttons lead through the pages and close
 * it, and once gone through it is not shown on a later open, also after the app's process has started again.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetGuideJobTest {

    /**
     * Registers the device, connects the transport and polls every 20 ms of real time, advancing
     * the main looper 20 ms each round so callbacks posted to it run. After 10 s it throws
     * AssertionError, and once linked it idles another 600 ms for work that follows the link.
     */
    private static void link(SimulatedAudioDevice device) throws Exception {
        SimulatedAudioDevice.register(device);
        GaiaClientService.getTransportQueue().connect(RuntimeEnvironment.getApplication(), device.address,
                GaiaTransport.GAIA_TRANSPORT_DEFAULT);
        long end = System.currentTimeMillis() + 10000;
        while (!GaiaClientService.getQtilBridge().getCommandSender().isConnected()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: GAIA link up");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** The screen's own views plus the guide layer, if one lies over them. */
    private static int layers(Activity activity) {
        // Counts the children of the content frame: 1 means only the screen's own layout, and 2
        // means a guide layer lies on top.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Advances the looper 100 ms so page changes posted by the click take effect before the
        // next check.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void earbudsGuideShowsOnceAndItsButtonsCloseIt() throws Exception {
        SimulatedAudioDevice earbuds = new SimulatedAudioDevice("00:11:22:33:44:55", false);
        earbuds.deviceType = 3;
        link(earbuds);
        AppApplication.appInstance.bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earbuds.address);

        Activity first = Robolectric.buildActivity(HeadsetSetActivity.class).setup().get();
        // On the first open the guide lies on top, and its first page has bt_next but no bt_begin.
        // After bt_next, bt_next is gone, and bt_begin removes the layer and leaves the screen's
        // iv_model.
        assertEquals(2, layers(first));
        assertNull(first.findViewById(R.id.bt_begin));
        tap(first, R.id.bt_next);
        assertNull(first.findViewById(R.id.bt_next));
        tap(first, R.id.bt_begin);
        assertEquals(1, layers(first));
        assertNotNull(first.findViewById(R.id.iv_model));

        // Only the in-memory flag is reset, so the second open depends on the guide's seen mark
        // having been kept somewhere else.
        AccountSession.isShowAppGuide = false; // the app's process starts again
        Activity again = Robolectric.buildActivity(HeadsetSetActivity.class).setup().get();
        assertEquals(1, layers(again));
        assertNull(again.findViewById(R.id.bt_next));
    }

    @Test
    public void speakerGuideLeadsThroughFourPagesOnce() throws Exception {
        // Unlike the earbuds test, the app's bluetoothDevice is not set here before the screen
        // opens.
        link(new SimulatedAudioDevice("00:11:22:33:44:66", true));

        Activity first = Robolectric.buildActivity(SoundSetActivity.class).setup().get();
        // The first page is checked only after 100 ms of looper time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Each of the four pages must be on top when its next button is tapped, and the fourth tap
        // closes the guide.
        for (int page = 0; page < 4; page++) {
            assertEquals("page " + (page + 1) + " over the screen", 2, layers(first));
            tap(first, R.id.btn_guide_next);
        }
        assertEquals(1, layers(first));
        assertNull(first.findViewById(R.id.btn_guide_next));

        AccountSession.soundSetGuideShown = false; // the app's process starts again
        Activity again = Robolectric.buildActivity(SoundSetActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, layers(again));
    }

    @Test
    public void soundbarFirstConnectionGoesThroughTheGuideToItsScreen() throws Exception {
        JobTests.bluetoothOn();
        BluetoothDevice soundbar = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("12:34:56:78:9A:11");
        shadowOf(soundbar).setName(SimulatedBleDevice.SOUNDBAR);
        // The soundbar has its name set and a simulated BLE link attached before the connection
        // screen starts scanning.
        SimulatedBleLink.attach(soundbar, new SimulatedBleDevice(SimulatedBleDevice.SOUNDBAR, soundbar.getAddress()));

        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SoundConnectionActivity.class).putExtra("jump_type", 0).putExtra("sound_type", 11);
        Activity connecting = Robolectric.buildActivity(SoundConnectionActivity.class, pick).setup().get();
        // Every scan callback registered so far receives one result for the soundbar, with
        // callback type 1, RSSI -50 and timestamp 0.
        for (ScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(1, new ScanResult(soundbar, null, -50, 0L));
        }
        // The welcome screen is built from the intent the connection screen started, which must
        // happen within 10 s.
        Activity welcome = Robolectric.buildActivity(EnterGuideActivity.class,
                JobTests.started(connecting, EnterGuideActivity.class, 10000)).setup().get();
        JobTests.idle(500);
        tap(welcome, R.id.bt_enter_guide);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, JobTests.started(welcome, GuideActivity.class, 3000)).setup().get();
        // The guide pager holds five pages, and skip jumps past all of them.
        assertEquals(5, guide.mainViewPager.getAdapter().getCount());
        JobTests.idle(500);
        tap(guide, R.id.skipButton);
        // Skipping must start SoundbarSetActivity within 3 s and finish the guide.
        JobTests.started(guide, SoundbarSetActivity.class, 3000);
        assertTrue("the guide closes", guide.isFinishing());
    }
}
