/*
 * Drives the custom-BLE device screens in Robolectric against a SimulatedBleDevice attached to a
 * remote BluetoothDevice. freshLink runs before each test: it clears the BleDevice and
 * BluetoothManager2 singletons, grants the Bluetooth permissions, enables the adapter and hands
 * Robolectric the MusicService binder. A test then connects BleDevice to the simulated device,
 * opens a screen and acts on its widgets. Some tests connect before the screen opens and others
 * after it. Each test checks the result by polling the simulated device's status bytes, fields or
 * the screen with JobTests.waitFor, which gives up after its timeout in milliseconds.
 */
package app.ble.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.service.MusicService;
import com.zensatix.smart.ui.activity.OE10SetActivity;
import com.zensatix.smart.ui.activity.SetOE10KeyActivity;
import com.zensatix.smart.ui.activity.SoundbarSetActivity;
import com.zensatix.smart.ui.activity.SurroundSoundActivity;
import com.zensatix.smart.ui.activity.rw40.RW40SetActivity;
import com.zensatix.smart.ui.activity.rw40.RW40SoundEffectActivity;
import com.zensatix.smart.ui.activity.t88x.T88XFMSetActivity;
import com.zensatix.smart.ui.activity.t88x.T88XSetActivity;
import com.zensatix.stubdevice.ble.SimulatedBleDevice;
import com.zensatix.stubdevice.ble.SimulatedBleLink;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The custom-BLE devices' screens over the protocol: once BleDevice connects to the simulated device, the screen's
 * requests reach it and its answers come back through the screen's listeners. The soundbar shows its version and
 * volume and takes mute, play and surround; the T-88X and RW40 homes open and their sliders and switches change the
 * device; a station picked from the FM search tunes the radio; the OE10 takes volume and play, and its quick-dial key
 * asks for the number.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceJobTest {

    @Before
    public void freshLink() {
        // the app's singletons outlive a test method in Robolectric's sandbox
        BleDevice.instance = null;
        // BluetoothManager2 keeps a singleton of its own, which is cleared for the same reason as
        // BleDevice's.
        app.bluetooth.BluetoothManager2.instance = null;
        // Both permissions are granted to the application itself, so every screen and BleDevice
        // built in the test shares them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The default adapter is enabled so that getRemoteDevice and the connection run against an
        // adapter that is on.
        BluetoothAdapter.getDefaultAdapter().enable();
        // Android binds the app's music service when a screen asks for it; Robolectric needs it handed over.
        Intent music = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
        // Any bind to MusicService then receives the binder from a service built and created here,
        // instead of finding no service at all.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(music.getComponent(),
                Robolectric.buildService(MusicService.class).create().get().onBind(music));
    }

    /**
     * Starts the connection and returns at once, without waiting for BleDevice to report it
     * connected. A test that uses this helper waits for a screen value instead.
     */
    private static SimulatedBleDevice connect(String model, String address) throws Exception {
        SimulatedBleDevice simulated = new SimulatedBleDevice(model, address);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // The simulated device must be attached to this BluetoothDevice before connectDevice, so
        // that the GATT traffic BleDevice starts reaches the simulated device.
        SimulatedBleLink.attach(device, simulated);
        // as the connection screen does once the scan has found the device
        BleDevice.getInstance(AppApplication.instance).connectDevice(device);
        return simulated;
    }

    /** The device connected before its screen opens, as the connection screen leaves it. */
    private static SimulatedBleDevice connected(String model, String address) throws Exception {
        SimulatedBleDevice simulated = connect(model, address);
        // Polls isConnected for up to 10 seconds. The screen opened next therefore finds the link
        // already up.
        JobTests.waitFor("connected", () -> BleDevice.getInstance(AppApplication.instance).isConnected(), 10000);
        return simulated;
    }

    /** A finger drags the slider to progress and lets go. */
    private static void slide(SeekBar bar, int progress) {
        // The listener sees the touch start, the progress change during tracking and the release,
        // in the order a real drag delivers them.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    private static void tapItem(RecyclerView list, int position) throws Exception {
        // The 450 ms idle lets queued main-looper work, such as adapter updates and dialogs, run
        // before the list is measured.
        JobTests.idle(450);
        // The list gets an exact width of 320 and at most 2000 of height and is then laid out.
        // Without that layout no rows are bound and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void soundbarVersionVolumeAndMuteOverBle() throws Exception {
        // Here the screen opens before the link exists, so its requests go out once connect below
        // succeeds.
        SoundbarSetActivity screen = Robolectric.buildActivity(SoundbarSetActivity.class).setup().get();
        SimulatedBleDevice soundbar = connect(SimulatedBleDevice.SOUNDBAR, "12:34:56:78:9A:BC");
        soundbar.setVersion("2.3");
        // Byte 8 is set right after connect starts, before the device answers, so the first answer
        // carries 17 and the volume text waits for that value.
        soundbar.status[8] = 17;

        TextView volume = screen.findViewById(R.id.tv_volume);
        JobTests.waitFor("settings shown", () -> "17".equals(volume.getText().toString()), 15000);
        assertTrue(BleDevice.getInstance(AppApplication.instance).isConnected());
        assertEquals("2.3", screen.deviceVersion);

        CheckBox mute = screen.findViewById(R.id.cb_mute);
        mute.setPressed(true); // a finger on it, as the listener requires
        mute.performClick();
        mute.setPressed(false);
        // The tap reaches the device as status byte 7 becoming 1, and the checkbox then stays
        // checked.
        JobTests.waitFor("mute reached the soundbar", () -> soundbar.status[7] == 1, 5000);
        assertTrue(mute.isChecked());
    }

    @Test
    public void soundbarPlayAndSurroundReachTheSoundbar() throws Exception {
        SimulatedBleDevice soundbar = connected(SimulatedBleDevice.SOUNDBAR, "12:34:56:78:9A:B2");
        soundbar.status[14] = 1; // Bluetooth in, playing
        SoundbarSetActivity screen = Robolectric.buildActivity(SoundbarSetActivity.class).setup().get();
        // The screen shows playing only after the device's status, with byte 14 set above, has
        // reached it.
        JobTests.waitFor("playing shown", () -> screen.btPlaying, 10000);
        JobTests.press(screen.findViewById(R.id.img_control_song));
        // Pressing the play control while playing pauses the device, which shows as byte 3
        // becoming 0.
        JobTests.waitFor("paused on the soundbar", () -> soundbar.status[3] == 0, 5000);

        JobTests.press(screen.findViewById(R.id.rl_surround_sound));
        // The intent the soundbar screen started opens the surround screen, so that screen gets
        // the same extras the app would pass it.
        SurroundSoundActivity surround = Robolectric.buildActivity(SurroundSoundActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        JobTests.press(surround.findViewById(R.id.cb_surround_sound));
        JobTests.waitFor("surround on the soundbar", () -> soundbar.status[6] == 1, 5000);
        // Turning surround on leaves byte 4 at 0.
        assertEquals(0, soundbar.status[4]);
    }

    @Test
    public void t88xHomeOpensAndItsSettingsReachTheDevice() throws Exception {
        SimulatedBleDevice t88x = connected(SimulatedBleDevice.T88X, "12:34:56:78:9A:B3");
        T88XSetActivity home = Robolectric.buildActivity(T88XSetActivity.class).setup().get();
        TextView level = home.findViewById(R.id.tv_volume);
        // The home screen shows 12 once the device's status has arrived. This test changes no
        // volume before that point.
        JobTests.waitFor("volume shown", () -> "12".equals(level.getText().toString()), 10000);

        JobTests.press(home.findViewById(R.id.rb_bass));
        // The bar runs 0..10 for -5..5, so progress 8 gives 8 - 5 = 3, and byte 9 becomes 3.
        slide(home.findViewById(R.id.seekBar), 8); // -5..5
        JobTests.waitFor("bass 3 on the device", () -> t88x.status[9] == 3 && t88x.status[14] == 1, 5000);
        CheckBox mute = home.findViewById(R.id.cb_mute);
        JobTests.press(mute);
        JobTests.waitFor("muted", () -> t88x.status[7] == 1, 5000);
        // Both the checkbox and the text must reflect the device's answer before the FM check
        // runs.
        JobTests.waitFor("shown back", () -> mute.isChecked() && "3".equals(level.getText().toString()), 5000);

        // an FM answer without a frequency leaves the shown one
        home.parseFmFrequency(new byte[0]);
        assertEquals(87.5f, home.fmFrequency, 0.01f);
    }

    @Test
    public void fmSearchListsTheStationsAndAPickedOneTunesTheRadio() throws Exception {
        SimulatedBleDevice radio = connected(SimulatedBleDevice.T88X, "12:34:56:78:9A:B4");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), T88XFMSetActivity.class)
                .putExtra("fm_body_volume", 12).putExtra("fm_current_value", 87.5f);
        T88XFMSetActivity fm = Robolectric.buildActivity(T88XFMSetActivity.class, open).setup().get();
        // Opening the FM screen sets the device's byte 13 to 6 within 5 seconds.
        JobTests.waitFor("FM in", () -> radio.status[13] == 6, 5000);

        JobTests.press(fm.findViewById(R.id.img_fm_auto_search));
        // The screen's list must match the device's table in size, and the list must not be empty,
        // so an empty search cannot pass.
        JobTests.waitFor("stations listed", () -> fm.stations.size() == radio.stations.size() && !fm.stations.isEmpty(), 5000);
        JobTests.press(fm.findViewById(R.id.iv_fm_list_of_stations));
        tapItem(fm.stationListDialog.binding.recyclerView, 2);
        JobTests.waitFor("tuned", () -> radio.frequency == radio.stations.get(2), 5000);
        // The device keeps frequencies in tenths of a MHz, so for example 1015 tenths shows as
        // 101.5.
        assertEquals(radio.stations.get(2) / 10f, fm.currentFrequency, 0.01f);

        // a station deleted from the list (92.1 MHz, 921 tenths) leaves the device's table
        int deleted = radio.stations.get(1);
        // The listener takes the MHz text, for example "92.1" for 921 tenths, and the device then
        // drops that entry from its stations.
        fm.stationListDialog.listener.onStationSelected(String.valueOf(deleted / 10f));
        JobTests.waitFor("deleted on the device", () -> !radio.stations.contains(deleted), 5000);
    }

    @Test
    public void aNewConnectionOrADisconnectClosesTheLinkBeforeIt() throws Exception {
        connect(SimulatedBleDevice.T88X, "12:34:56:78:9A:B8");
        BleDevice ble = BleDevice.getInstance(AppApplication.instance);
        BluetoothGatt first = ble.gatt;
        // Calling connect again while the first attempt is pending must close the earlier
        // BluetoothGatt.
        ble.connect(); // connecting again, before the first answer
        assertTrue(shadowOf(first).isClosed());
        // After disconnect and a one-second idle, isConnected must be false, even though the first
        // connection was never answered.
        ble.disconnect(); // the user gives up while it connects
        JobTests.idle(1000);
        assertFalse(ble.isConnected());
    }

    @Test
    public void rw40HomeOpensItsSettingsReachTheDeviceAndTheEffectScreenKnowsTheMic() throws Exception {
        SimulatedBleDevice rw40 = connected(SimulatedBleDevice.RW40, "12:34:56:78:9A:B5");
        RW40SetActivity home = Robolectric.buildActivity(RW40SetActivity.class).setup().get();
        TextView level = home.findViewById(R.id.tv_volume);
        JobTests.waitFor("volume shown", () -> "12".equals(level.getText().toString()), 10000);

        JobTests.press(home.findViewById(R.id.rb_treble));
        // The same 0..10 to -5..5 mapping gives 2 - 5 = -3 in byte 8.
        slide(home.findViewById(R.id.seekBar), 2); // -5..5
        JobTests.waitFor("treble -3 on the device", () -> rw40.status[8] == -3 && rw40.status[12] == 2, 5000);

        JobTests.press(home.findViewById(R.id.cl_audio));
        Intent effects = shadowOf(home).getNextStartedActivity();
        assertEquals(RW40SoundEffectActivity.class.getName(), effects.getComponent().getClassName());
        // The effect screen learns from the extra that the microphone is connected.
        assertTrue("the microphone is connected", effects.getBooleanExtra("rw40_mic_access", false));
    }

    @Test
    public void oe10VolumeAndPlayReachTheHeadset() throws Exception {
        SimulatedBleDevice oe10 = connected(SimulatedBleDevice.OE10, "12:34:56:78:9A:B6");
        OE10SetActivity home = Robolectric.buildActivity(OE10SetActivity.class).setup().get();
        // The headset's status must reach the screen, with volume 8, before the slider is moved.
        JobTests.waitFor("status shown", () -> home.volume == 8, 10000);
        slide(home.findViewById(R.id.seekBar), 11);
        // On this headset the slider's progress goes to byte 5 unchanged, so 11 arrives as 11.
        JobTests.waitFor("volume 11 on the headset", () -> oe10.status[5] == 11, 5000);
        JobTests.press(home.findViewById(R.id.img_control_song));
        // Pressing the play control sets byte 4 to 2.
        JobTests.waitFor("playing", () -> oe10.status[4] == 2, 5000);
    }

    @Test
    public void oe10QuickDialKeyAsksForTheNumber() throws Exception {
        SimulatedBleDevice oe10 = connected(SimulatedBleDevice.OE10, "12:34:56:78:9A:B7");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SetOE10KeyActivity.class)
                .putExtra("is_connect", true).putExtra("key_operate_type", 2).putExtra("key_function_type", 2);
        // The extras open the key screen as connected with operate and function type 2, so row 4
        // of its list is quick dial.
        SetOE10KeyActivity keys = Robolectric.buildActivity(SetOE10KeyActivity.class, open).setup().get();
        tapItem(keys.findViewById(R.id.rv_list), 4); // quick dial
        JobTests.idle(300);
        // The number dialog is taken as the first fragment of the activity's fragment manager.
        View dialog = ((DialogFragment) keys.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_number)).setText("13912345678");
        dialog.findViewById(R.id.bt_sure).performClick();
        // Pressing the confirm button sends the typed number to the headset's quickDialNumber.
        JobTests.waitFor("number on the headset", () -> "13912345678".equals(oe10.quickDialNumber), 5000);
        assertEquals(6, oe10.status[8]); // left triple tap dials
    }
}
