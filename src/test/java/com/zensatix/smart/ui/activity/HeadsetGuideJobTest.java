package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.ViewGroup;

import app.bluetooth.GaiaTransport;
import app.gaia2.GaiaClientService;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.stubdevice.gaia.SimulatedAudioDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The first-use guide of the earbuds' and the speaker's settings screens: on the first open (device linked over
 * GAIA) the guide lies over the screen, its buttons lead through the pages and close it, and once gone through it
 * is not shown on a later open, also after the app's process has started again.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetGuideJobTest {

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
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void earbudsGuideShowsOnceAndItsButtonsCloseIt() throws Exception {
        SimulatedAudioDevice earbuds = new SimulatedAudioDevice("00:11:22:33:44:55", false);
        earbuds.deviceType = 3;
        link(earbuds);
        AppApplication.appInstance.bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earbuds.address);

        Activity first = Robolectric.buildActivity(HeadsetSetActivity.class).setup().get();
        assertEquals(2, layers(first));
        assertNull(first.findViewById(R.id.bt_begin));
        tap(first, R.id.bt_next);
        assertNull(first.findViewById(R.id.bt_next));
        tap(first, R.id.bt_begin);
        assertEquals(1, layers(first));
        assertNotNull(first.findViewById(R.id.iv_model));

        AccountSession.isShowAppGuide = false; // the app's process starts again
        Activity again = Robolectric.buildActivity(HeadsetSetActivity.class).setup().get();
        assertEquals(1, layers(again));
        assertNull(again.findViewById(R.id.bt_next));
    }

    @Test
    public void speakerGuideLeadsThroughFourPagesOnce() throws Exception {
        link(new SimulatedAudioDevice("00:11:22:33:44:66", true));

        Activity first = Robolectric.buildActivity(SoundSetActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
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
}
