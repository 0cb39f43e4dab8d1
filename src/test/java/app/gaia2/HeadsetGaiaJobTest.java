/*
 * Drives the app's screens under Robolectric against SimulatedAudioDevice objects registered by
 * Bluetooth address, then checks the fields on the simulated device that the app's commands
 * change. The link lives in static state in GaiaClientService, so it is shared across tests.
 * Earbuds go through the transport queue over the default transport, and speakers go through the
 * transport manager over GATT. For that reason the earbudsHome and speaker helpers first
 * disconnect whatever an earlier test left behind. Every test keeps the same order: set the
 * device's fields, register it, connect, wait for the link, and only then build the activity.
 * Results that arrive asynchronously are awaited with JobTests.waitFor, which polls a condition up
 * to a timeout.
 */
package app.gaia2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.GaiaTransport;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.Aqua10SetActivity;
import com.zensatix.smart.ui.activity.AncSetActivity;
import com.zensatix.smart.ui.activity.CustomKeyAcitivity;
import com.zensatix.smart.ui.activity.DeviceManagerActivity;
import com.zensatix.smart.ui.activity.DeviceOtaAcitivity;
import com.zensatix.smart.ui.activity.DeviceSnActivity;
import com.zensatix.smart.ui.activity.HeadsetSetActivity;
import com.zensatix.smart.ui.activity.PL10SetActivity;
import com.zensatix.smart.ui.activity.SetCustomKeyActivity;
import com.zensatix.smart.ui.activity.SoundMoreActivity;
import com.zensatix.smart.ui.activity.SoundSetActivity;
import com.zensatix.smart.ui.view.BatteryImageView;
import com.zensatix.smart.ui.view.BatteryView;
import com.zensatix.stubdevice.gaia.SimulatedAudioDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The headset job over GAIA: the app's own client connects over RFCOMM (as the headset screen does) to the
 * simulated earbuds; the earbuds screen shows both earbuds' and the case's battery levels, the
 * noise-cancelling screen's choice changes the earbuds' mode, and the serial-number screen's request comes back
 * through its response listener onto the screen; low latency, the keys, quick dial and their reset reach the
 * earbuds, and a firmware update leaves them on the version the server offers, which their settings then show. A speaker linked over GATT shows as
 * connected, with its battery, on its screen; the PL10 takes its indoor/outdoor mode without echoing the one it
 * reports, and its settings show its version; the Aqua 10's mist slider spans the levels the speaker reports.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetGaiaJobTest {

    /**
     * Every field the screens read is set before register, so the first replies the app receives
     * already carry these values. The two serials differ in their last digits and suffix, so a
     * swapped left and right would fail the final asserts.
     */
    @Test
    public void batteriesShownAncModeReachesEarbudsAndSerialsComeBack() throws Exception {
        // In this class, the second constructor argument is false for earbuds linked with the
        // default transport and true for speakers linked over GATT.
        SimulatedAudioDevice earbuds = new SimulatedAudioDevice("00:11:22:33:44:55", false);
        earbuds.deviceType = 3;
        earbuds.ancMode = 1;
        earbuds.serialLeft = "ZSF20A2612000077L";
        earbuds.serialRight = "ZSF20A2612000078R";
        earbuds.batteryLeft = 81;
        earbuds.batteryRight = 72;
        earbuds.batteryCase = 55;
        SimulatedAudioDevice.register(earbuds);
        // Points the application's bluetoothDevice at the registered address before any screen is
        // built below.
        AppApplication.appInstance.bluetoothDevice = JobTests.bluetoothWith(earbuds.address);

        // The headset screen connects the classic GAIA link this way.
        GaiaClientService.getTransportQueue().connect(RuntimeEnvironment.getApplication(), earbuds.address,
                GaiaTransport.GAIA_TRANSPORT_DEFAULT);
        // The link comes up asynchronously, so the bridge's command sender is polled for up to 10
        // s before any screen is built.
        JobTests.waitFor("RFCOMM link up", () -> GaiaClientService.getQtilBridge().getCommandSender().isConnected(), 10000);
        // Runs main-looper tasks due within the next 300 ms, so callbacks queued by the connection
        // have run before the first screen exists.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // Earbuds screen: connected view with both earbuds' and the case's battery.
        HeadsetSetActivity set = Robolectric.buildActivity(HeadsetSetActivity.class).setup().get();
        // Only the case level is polled. The left and right levels (81 and 72 from setup) are then
        // asserted at once, so they must be shown by the time the case level is.
        JobTests.waitFor("case battery shown", () -> ((BatteryView) set.findViewById(R.id.bv_box)).level == 55, 10000);
        assertEquals(81, ((BatteryView) set.findViewById(R.id.bv_left)).level);
        assertEquals(72, ((BatteryView) set.findViewById(R.id.bv_right)).level);
        // Holding a level is not enough; each of the three battery rows must also be visible.
        for (int row : new int[]{R.id.ll_battery_left, R.id.ll_battery_right, R.id.ll_battery_box}) {
            assertEquals(View.VISIBLE, set.findViewById(row).getVisibility());
        }
        // The hint must be exactly INVISIBLE; GONE would fail this assert.
        assertEquals(View.INVISIBLE, set.findViewById(R.id.tv_hint).getVisibility());

        // Noise cancelling screen: pick the third mode (fully).
        AncSetActivity anc = Robolectric.buildActivity(AncSetActivity.class).setup().get();
        RecyclerView modes = anc.findViewById(R.id.rv_items);
        // The list is measured and laid out by hand in a 320 by 480 box, so that it has child
        // views to count and click.
        modes.measure(0, 0);
        modes.layout(0, 0, 320, 480);
        // Three modes are listed, and index 2, the third one, is clicked next.
        assertEquals(3, modes.getChildCount());
        modes.getChildAt(2).performClick();
        // ancMode starts at 1 from setup, so reaching 3 shows that the click's command arrived at
        // the earbuds.
        JobTests.waitFor("earbuds in mode 3", () -> earbuds.ancMode == 3, 10000);

        // Serial-number screen: asks on open, shows what the earbuds answer.
        DeviceSnActivity sn = Robolectric.buildActivity(DeviceSnActivity.class).setup().get();
        TextView left = sn.findViewById(R.id.tv_left_sn);
        TextView right = sn.findViewById(R.id.tv_right_sn);
        // Only the right serial is polled; the left one is then asserted directly.
        JobTests.waitFor("serials shown", () -> "ZSF20A2612000078R".contentEquals(right.getText()), 10000);
        assertEquals("ZSF20A2612000077L", left.getText().toString());
    }

    @Test
    public void speakerLinkedOverGattShowsConnected() throws Exception {
        // true, as in the speaker helper, which links over GATT.
        SimulatedAudioDevice speaker = new SimulatedAudioDevice("00:11:22:33:44:66", true);
        speaker.batteryLeft = 55; // two bars of four on the speaker's screen
        SimulatedAudioDevice.register(speaker);
        // The GATT connect runs with the shadow default adapter switched on, unlike the earbuds
        // test.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The speaker connection screen links the speaker this way.
        GaiaClientService.getTransportManager().connect(RuntimeEnvironment.getApplication(), speaker.address,
                GaiaTransport.GAIA_TRANSPORT_GATT);
        // For GATT, the wait is on the transport manager's own isConnected, not on the bridge's
        // command sender used for the default transport.
        JobTests.waitFor("GATT link up", () -> GaiaClientService.getTransportManager().isConnected(), 10000);

        SoundSetActivity sound = Robolectric.buildActivity(SoundSetActivity.class).setup().get();
        // Both the not-connected label and the mask over the controls must be hidden once the link
        // is up.
        assertEquals(View.INVISIBLE, sound.findViewById(R.id.tv_unconnect).getVisibility());
        assertEquals(View.INVISIBLE, sound.findViewById(R.id.unconnect_mask).getVisibility());
        BatteryImageView battery = sound.findViewById(R.id.iv_battery);
        // Compares the drawable by identity with the view's blueLevel2 field, so that exact
        // instance must be the one set.
        JobTests.waitFor("two battery bars shown", () -> battery.getDrawable() == battery.blueLevel2, 10000);
    }

    @Test
    public void earbudsSettingsListGetsRoomOnTheHostScreenAndItsRowsOpenTheirScreens() throws Exception {
        // visible() attaches the activity to a window, so the decor view and the list get real
        // sizes for the checks below.
        HeadsetSetActivity set = Robolectric.buildActivity(HeadsetSetActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View screen = set.getWindow().getDecorView();
        // at[1] is the list's top in window coordinates. 3 * 48 is taken as room for three
        // 48-pixel rows, and the second assert keeps the list's bottom edge on the screen.
        View list = set.findViewById(R.id.sv_bottom);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Below the title bar and the earbuds' header, the settings list still has room for rows.
        assertTrue("settings list height " + list.getHeight(), list.getHeight() >= 3 * 48);
        assertTrue(at[1] + list.getHeight() <= screen.getHeight());

        // The click only records the started intent. The test reads that intent back from the
        // shadow rather than building the next screen.
        set.findViewById(R.id.rl_key_f20_pro).performClick();
        assertEquals(CustomKeyAcitivity.class.getName(),
                shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    /** Earbuds of this type linked over RFCOMM, as the headset screen links them; their home screen open and read. */
    private static HeadsetSetActivity earbudsHome(SimulatedAudioDevice earbuds) throws Exception {
        // The same steps as the first test, with a disconnect and a wait for the link to drop
        // placed before the new connect.
        SimulatedAudioDevice.register(earbuds);
        AppApplication.appInstance.bluetoothDevice = JobTests.bluetoothWith(earbuds.address);
        GaiaClientService.getTransportQueue().disconnect(); // from the earbuds of an earlier test
        // Waiting for the old link to drop stops the link-up wait below from passing on the
        // earlier test's connection.
        JobTests.waitFor("RFCOMM link down", () -> !GaiaClientService.getQtilBridge().getCommandSender().isConnected(), 10000);
        GaiaClientService.getTransportQueue().connect(RuntimeEnvironment.getApplication(), earbuds.address,
                GaiaTransport.GAIA_TRANSPORT_DEFAULT);
        JobTests.waitFor("RFCOMM link up", () -> GaiaClientService.getQtilBridge().getCommandSender().isConnected(), 10000);
        HeadsetSetActivity home = Robolectric.buildActivity(HeadsetSetActivity.class).setup().get();
        // Ready once the latency row is visible and the earbuds have logged a line ending in
        // "command 11 payload 0 bytes". The tests that use this helper start from that state.
        JobTests.waitFor("settings read", () -> home.findViewById(R.id.rl_latency).getVisibility() == View.VISIBLE && earbuds.logLines.stream().anyMatch(l -> l.endsWith("command 11 payload 0 bytes")), 10000);
        return home;
    }

    /**
     * Idles 450 ms so the screen's data reaches the list. It then measures exactly 320 wide and at
     * most 4000 tall, so rows down to the requested position are laid out.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and the
     * click would then throw.
     */
    private static void tapItem(RecyclerView list, int position) throws Exception {
        JobTests.idle(450);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Takes the activity's first fragment as a DialogFragment with a dialog already created. Any
     * other first fragment fails the cast.
     */
    private static View dialogOf(FragmentActivity activity) {
        return ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void lowLatencyKeysQuickDialAndResetReachTheEarbuds() throws Exception {
        SimulatedAudioDevice earbuds = new SimulatedAudioDevice("00:11:22:33:44:57", false);
        earbuds.deviceType = 3;
        HeadsetSetActivity home = earbudsHome(earbuds);
        JobTests.press(home.findViewById(R.id.cb_latency));
        // Polls the simulated flag rather than the checkbox, so the command must actually arrive
        // at the earbuds.
        JobTests.waitFor("low latency on", () -> earbuds.lowLatency, 10000);

        JobTests.press(home.findViewById(R.id.rl_key_f20_pro));
        // The intent home started, fetched through JobTests.started within 2000 ms, is used to
        // build the key screen, so the screen gets whatever extras that intent carries.
        CustomKeyAcitivity keys = Robolectric.buildActivity(CustomKeyAcitivity.class, JobTests.started(home, CustomKeyAcitivity.class, 2000)).setup().get();
        JobTests.press(keys.findViewById(R.id.rl_left_double_click));
        SetCustomKeyActivity leftDouble = Robolectric.buildActivity(SetCustomKeyActivity.class, JobTests.started(keys, SetCustomKeyActivity.class, 2000)).setup().get();
        tapItem(leftDouble.findViewById(R.id.rv_list), 2); // next song
        // List row 2 is stored as the value 2 in keys[0].
        JobTests.waitFor("left double click skips", () -> earbuds.keys[0] == 2, 10000);

        JobTests.press(keys.findViewById(R.id.rl_right_long_touch));
        SetCustomKeyActivity rightLong = Robolectric.buildActivity(SetCustomKeyActivity.class, JobTests.started(keys, SetCustomKeyActivity.class, 2000)).setup().get();
        // Row 7 is stored as the value 6 in keys[3] (see the wait below). Unlike row 2 above, the
        // list position and the stored value differ here.
        tapItem(rightLong.findViewById(R.id.rv_list), 7); // quick dial
        // The number dialog opens after the tap; idling gives it time to be created before
        // dialogOf reads it.
        JobTests.idle(300);
        ((EditText) dialogOf(rightLong).findViewById(R.id.et_number)).setText("13912345678");
        dialogOf(rightLong).findViewById(R.id.bt_sure).performClick();
        // Both the key value and the typed number must arrive before the wait ends.
        JobTests.waitFor("right long press dials", () -> earbuds.keys[3] == 6 && "13912345678".equals(earbuds.quickDial), 10000);

        JobTests.press(keys.findViewById(R.id.iv_reset));
        JobTests.idle(300);
        dialogOf(keys).findViewById(R.id.bt_comfirm).performClick();
        // The wait is on keys[1] reaching 4. After it, the whole array is compared: keys[0] goes
        // from 2 back to 0, keys[3] goes from 6 to 2, and the quick-dial number is cleared.
        JobTests.waitFor("keys reset", () -> earbuds.keys[1] == 4, 10000);
        assertArrayEquals(new byte[]{0, 4, 0, 2}, earbuds.keys);
        assertEquals("", earbuds.quickDial);
    }

    @Test
    public void earbudsUpdateEndsOnTheVersionTheServerOffers() throws Exception {
        // The server is started and an account signed in before the earbuds connect. The wait
        // below then expects FirmwareUpgradeManager to report an offer.
        JobTests.startServer();
        JobTests.signIn("13800138066");
        SimulatedAudioDevice earbuds = new SimulatedAudioDevice("00:11:22:33:44:58", false);
        earbuds.deviceType = 3;
        HeadsetSetActivity home = earbudsHome(earbuds);
        JobTests.waitFor("update offered", () -> com.zensatix.smart.utils.FirmwareUpgradeManager.hasPhoneUpgrade(), 10000);

        JobTests.press(home.findViewById(R.id.iv_more));
        DeviceManagerActivity settings = Robolectric.buildActivity(DeviceManagerActivity.class, JobTests.started(home, DeviceManagerActivity.class, 2000)).setup().get();
        JobTests.press(settings.findViewById(R.id.cl_ota));
        // The wait here is 5000 ms, longer than the 2000 ms used for the other screen starts.
        Intent ota = JobTests.started(settings, DeviceOtaAcitivity.class, 5000);
        DeviceOtaAcitivity update = Robolectric.buildActivity(DeviceOtaAcitivity.class, ota).setup().get();
        Button upgrade = update.findViewById(R.id.bt_upgrade);
        JobTests.press(upgrade);
        // Waits up to 60 s. The end of the update is seen only when the button's text becomes the
        // upgrade_success string.
        JobTests.waitFor("update ended", () -> update.getString(R.string.upgrade_success).equals(upgrade.getText().toString()), 60000);
        assertEquals("2.1", earbuds.versionMajor + "." + earbuds.versionMinor); // the server's 2.1.0

        // The earbuds restarted into it and were read again on their return: the settings show it, with no update left.
        JobTests.press(upgrade);
        // Passes the update screen's result code to the settings screen by hand, as returning from
        // that screen would. The version field is read only after this.
        shadowOf(settings).receiveResult(ota, shadowOf(update).getResultCode(), null);
        TextView version = settings.findViewById(R.id.tv_version);
        // Both conditions must hold together: the version text reads 2.1 and the new tag is GONE.
        JobTests.waitFor("new version shown, no update offered", () -> "2.1".contentEquals(version.getText())
                && settings.findViewById(R.id.newTag).getVisibility() == View.GONE, 5000);
    }

    /** A speaker of this type linked over GATT, as the speaker connection screen links it. */
    private static SimulatedAudioDevice speaker(String address, int type) throws Exception {
        SimulatedAudioDevice speaker = new SimulatedAudioDevice(address, true);
        speaker.deviceType = type;
        SimulatedAudioDevice.register(speaker);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Drops any GATT link an earlier test left before this speaker connects.
        GaiaClientService.getTransportManager().disconnect();
        GaiaClientService.getTransportManager().connect(RuntimeEnvironment.getApplication(), speaker.address,
                GaiaTransport.GAIA_TRANSPORT_GATT);
        JobTests.waitFor("GATT link up", () -> GaiaClientService.getTransportManager().isConnected(), 10000);
        return speaker;
    }

    @Test
    public void pl10TakesItsModeWithoutEchoAndShowsItsOwnVersion() throws Exception {
        // Set before the speaker links, so the last assert can check that the screens left it
        // unchanged.
        AccountSession.accountId = "account-1";
        SimulatedAudioDevice pl10 = speaker("00:11:22:33:44:67", 6);
        PL10SetActivity home = Robolectric.buildActivity(PL10SetActivity.class).setup().get();
        RadioButton outdoor = home.findViewById(R.id.rb_outdoor);
        // Outdoor is checked while soundEffect still reads 1. The extra 500 ms idle gives any echo
        // time to reach the speaker before the assert that nothing was sent back.
        JobTests.waitFor("outdoor shown", outdoor::isChecked, 10000);
        JobTests.idle(500);
        assertEquals("the shown mode is not sent back", 1, pl10.soundEffect);
        // This test never sets volume, so the assert checks that opening the screen left the
        // simulated speaker's value of 8 as it was.
        assertEquals(8, pl10.volume);

        JobTests.press(home.findViewById(R.id.rb_indoor));
        // Choosing indoor must move soundEffect from 1 to 2.
        JobTests.waitFor("indoor on the speaker", () -> pl10.soundEffect == 2, 10000);
        SoundMoreActivity more = Robolectric.buildActivity(SoundMoreActivity.class).setup().get();
        // This test never sets the version shown here, so 1.2 must come from the linked speaker.
        assertEquals("1.2", ((TextView) more.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("account-1", AccountSession.accountId);
    }

    @Test
    public void aqua10MistSliderSpansTheSpeakersLevels() throws Exception {
        SimulatedAudioDevice aqua = speaker("00:11:22:33:44:68", 7);
        aqua.humidifierLevel = 6; // the highest
        // Built after humidifierLevel is set to 6, so the first read returns the highest level.
        Aqua10SetActivity home = Robolectric.buildActivity(Aqua10SetActivity.class).setup().get();
        SeekBar level = home.findViewById(R.id.sb_humidification);
        // The wait needs any level above zero. The assert then requires that level to equal
        // getMax(), so the slider's maximum must match the speaker's highest level.
        JobTests.waitFor("level shown", () -> level.getProgress() > 0, 10000);
        assertEquals(level.getMax(), level.getProgress());
        assertTrue(((CheckBox) home.findViewById(R.id.cb_humidification)).isChecked());
    }
}
