package app.gaia2;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.GaiaTransport;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.AncSetActivity;
import com.zensatix.smart.ui.activity.DeviceSnActivity;
import com.zensatix.stubdevice.gaia.SimulatedAudioDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The headset job over GAIA: the app's own client connects over RFCOMM (as the headset screen does) to the
 * simulated earbuds; the noise-cancelling screen's choice changes the earbuds' mode, and the serial-number
 * screen's request comes back through its response listener onto the screen.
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

    @Test
    public void ancModeReachesEarbudsAndSerialsComeBack() throws Exception {
        SimulatedAudioDevice earbuds = new SimulatedAudioDevice("00:11:22:33:44:55", false);
        earbuds.deviceType = 3;
        earbuds.ancMode = 1;
        earbuds.serialLeft = "ZSF20A2612000077L";
        earbuds.serialRight = "ZSF20A2612000078R";
        SimulatedAudioDevice.register(earbuds);

        // The headset screen connects the classic GAIA link this way.
        GaiaClientService.getTransportQueue().connect(RuntimeEnvironment.getApplication(), earbuds.address,
                GaiaTransport.GAIA_TRANSPORT_DEFAULT);
        await("RFCOMM link up", () -> GaiaClientService.getQtilBridge().getCommandSender().isConnected());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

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
}
