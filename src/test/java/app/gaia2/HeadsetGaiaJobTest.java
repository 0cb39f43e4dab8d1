package app.gaia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.IBluetooth;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.GaiaTransport;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.AncSetActivity;
import com.zensatix.smart.ui.activity.CustomKeyAcitivity;
import com.zensatix.smart.ui.activity.DeviceSnActivity;
import com.zensatix.smart.ui.activity.HeadsetSetActivity;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The headset job over GAIA: the app's own client connects over RFCOMM (as the headset screen does) to the
 * simulated earbuds; the earbuds screen shows both earbuds' and the case's battery levels, the
 * noise-cancelling screen's choice changes the earbuds' mode, and the serial-number screen's request comes back
 * through its response listener onto the screen. A speaker linked over GATT shows as connected, with its battery, on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetGaiaJobTest {

    /** Runs the main looper in real time (the link reads on a thread) until the condition holds. */
    private static void await(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + what);
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** The phone's Bluetooth with the earbuds connected; the adapter's connection state has no shadow setter. */
    private static BluetoothDevice bluetoothWith(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("F20 Pro");
        shadowOf(device).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        ReflectionHelpers.setField(adapter, "mService", ReflectionHelpers.createDelegatingProxy(IBluetooth.class, new Object() {
            public int getAdapterConnectionState() {
                return BluetoothAdapter.STATE_CONNECTED;
            }
        }));
        return device;
    }

    @Test
    public void batteriesShownAncModeReachesEarbudsAndSerialsComeBack() throws Exception {
        SimulatedAudioDevice earbuds = new SimulatedAudioDevice("00:11:22:33:44:55", false);
        earbuds.deviceType = 3;
        earbuds.ancMode = 1;
        earbuds.serialLeft = "ZSF20A2612000077L";
        earbuds.serialRight = "ZSF20A2612000078R";
        earbuds.batteryLeft = 81;
        earbuds.batteryRight = 72;
        earbuds.batteryCase = 55;
        SimulatedAudioDevice.register(earbuds);
        AppApplication.appInstance.bluetoothDevice = bluetoothWith(earbuds.address);

        // The headset screen connects the classic GAIA link this way.
        GaiaClientService.getTransportQueue().connect(RuntimeEnvironment.getApplication(), earbuds.address,
                GaiaTransport.GAIA_TRANSPORT_DEFAULT);
        await("RFCOMM link up", () -> GaiaClientService.getQtilBridge().getCommandSender().isConnected());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // Earbuds screen: connected view with both earbuds' and the case's battery.
        HeadsetSetActivity set = Robolectric.buildActivity(HeadsetSetActivity.class).setup().get();
        await("case battery shown", () -> ((BatteryView) set.findViewById(R.id.bv_box)).level == 55);
        assertEquals(81, ((BatteryView) set.findViewById(R.id.bv_left)).level);
        assertEquals(72, ((BatteryView) set.findViewById(R.id.bv_right)).level);
        for (int row : new int[]{R.id.ll_battery_left, R.id.ll_battery_right, R.id.ll_battery_box}) {
            assertEquals(View.VISIBLE, set.findViewById(row).getVisibility());
        }
        assertEquals(View.INVISIBLE, set.findViewById(R.id.tv_hint).getVisibility());

        // Noise cancelling screen: pick the third mode (fully).
        AncSetActivity anc = Robolectric.buildActivity(AncSetActivity.class).setup().get();
        RecyclerView modes = anc.findViewById(R.id.rv_items);
        modes.measure(0, 0);
        modes.layout(0, 0, 320, 480);
        assertEquals(3, modes.getChildCount());
        modes.getChildAt(2).performClick();
        await("earbuds in mode 3", () -> earbuds.ancMode == 3);

        // Serial-number screen: asks on open, shows what the earbuds answer.
        DeviceSnActivity sn = Robolectric.buildActivity(DeviceSnActivity.class).setup().get();
        TextView left = sn.findViewById(R.id.tv_left_sn);
        TextView right = sn.findViewById(R.id.tv_right_sn);
        await("serials shown", () -> "ZSF20A2612000078R".contentEquals(right.getText()));
        assertEquals("ZSF20A2612000077L", left.getText().toString());
    }

    @Test
    public void speakerLinkedOverGattShowsConnected() throws Exception {
        SimulatedAudioDevice speaker = new SimulatedAudioDevice("00:11:22:33:44:66", true);
        speaker.batteryLeft = 55; // two bars of four on the speaker's screen
        SimulatedAudioDevice.register(speaker);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The speaker connection screen links the speaker this way.
        GaiaClientService.getTransportManager().connect(RuntimeEnvironment.getApplication(), speaker.address,
                GaiaTransport.GAIA_TRANSPORT_GATT);
        await("GATT link up", () -> GaiaClientService.getTransportManager().isConnected());

        SoundSetActivity sound = Robolectric.buildActivity(SoundSetActivity.class).setup().get();
        assertEquals(View.INVISIBLE, sound.findViewById(R.id.tv_unconnect).getVisibility());
        assertEquals(View.INVISIBLE, sound.findViewById(R.id.unconnect_mask).getVisibility());
        BatteryImageView battery = sound.findViewById(R.id.iv_battery);
        await("two battery bars shown", () -> battery.getDrawable() == battery.blueLevel2);
    }

    @Test
    public void earbudsSettingsListGetsRoomOnTheHostScreenAndItsRowsOpenTheirScreens() throws Exception {
        HeadsetSetActivity set = Robolectric.buildActivity(HeadsetSetActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View screen = set.getWindow().getDecorView();
        View list = set.findViewById(R.id.sv_bottom);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Below the title bar and the earbuds' header, the settings list still has room for rows.
        assertTrue("settings list height " + list.getHeight(), list.getHeight() >= 3 * 48);
        assertTrue(at[1] + list.getHeight() <= screen.getHeight());

        set.findViewById(R.id.rl_key_f20_pro).performClick();
        assertEquals(CustomKeyAcitivity.class.getName(),
                shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }
}
