package app.ble.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.service.MusicService;
import com.zensatix.smart.ui.activity.SoundbarSetActivity;
import com.zensatix.stubdevice.ble.SimulatedBleDevice;
import com.zensatix.stubdevice.ble.SimulatedBleLink;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The soundbar screen over the custom BLE protocol: once BleDevice connects to the simulated HT-500DA, the screen's
 * version request and settings request reach the device and their answers come back through the screen's response
 * listener (version, volume shown); a tap on mute reaches the device.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceJobTest {

    private static void waitFor(String what, BooleanSupplier done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + what);
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Before
    public void freshLink() {
        // the app's singletons outlive a test method in Robolectric's sandbox
        BleDevice.instance = null;
        app.bluetooth.BluetoothManager2.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter.getDefaultAdapter().enable();
        // Android binds the app's music service when a screen asks for it; Robolectric needs it handed over.
        Intent music = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(music.getComponent(),
                Robolectric.buildService(MusicService.class).create().get().onBind(music));
    }

    private static SimulatedBleDevice connect(String model, String address) throws Exception {
        SimulatedBleDevice simulated = new SimulatedBleDevice(model, address);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        SimulatedBleLink.attach(device, simulated);
        // as the connection screen does once the scan has found the device
        BleDevice.getInstance(AppApplication.instance).connectDevice(device);
        return simulated;
    }

    @Test
    public void soundbarVersionVolumeAndMuteOverBle() throws Exception {
        SoundbarSetActivity screen = Robolectric.buildActivity(SoundbarSetActivity.class).setup().get();
        SimulatedBleDevice soundbar = connect(SimulatedBleDevice.SOUNDBAR, "12:34:56:78:9A:BC");
        soundbar.setVersion("2.3");
        soundbar.status[8] = 17;

        TextView volume = screen.findViewById(R.id.tv_volume);
        waitFor("settings shown", () -> "17".equals(volume.getText().toString()), 15000);
        assertTrue(BleDevice.getInstance(AppApplication.instance).isConnected());
        assertEquals("2.3", screen.deviceVersion);

        CheckBox mute = screen.findViewById(R.id.cb_mute);
        mute.setPressed(true); // a finger on it, as the listener requires
        mute.performClick();
        mute.setPressed(false);
        waitFor("mute reached the soundbar", () -> soundbar.status[7] == 1, 5000);
        assertTrue(mute.isChecked());
    }
}
