package com.zensatix.smart.ui.activity.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.smart.R;
import com.zensatix.smart.ServerConfig;
import com.zensatix.smart.service.MusicService;
import com.zensatix.smart.ui.activity.AuthCodeLoginActivity;
import com.zensatix.smart.ui.activity.MainActivity;
import com.zensatix.smart.ui.activity.WatchConnectionActivity;
import com.zensatix.smart.ui.activity.WatchMainActivity;
import com.zensatix.smart.ui.view.GradientProgressBar;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The watch firmware job: the watch home screen finds a newer firmware on the server and offers it; the update
 * screen downloads it, checks its MD5 and hands it to the Realtek DFU, whose progress runs to 100 % on the screen;
 * the watch restarts into the new image and reconnects, the screen reports success, and back home the version the
 * watch now reports is current and shown in the watch settings.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchOtaJobTest {

    /** Runs the main looper in real time (the app's timers run on threads) until done, for at most millis. */
    private static void idleUntil(BooleanSupplier done, long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void updateWatchFirmware() throws Exception {
        try { StubServer.start(8765); } catch (java.net.BindException sharedWithAnotherTest) { /* one JVM, one stand-in */ }
        ServerConfig.setChinaServer(true);
        ServerConfig.updateBaseUrl();
        environment.AppComponent.getInstance().setEnvironment("dev");
        Application app = RuntimeEnvironment.getApplication();
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), music.onBind(new Intent(app, MusicService.class)));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // sign in with a code (the watch screens call the API as the user)
        AuthCodeLoginActivity login = Robolectric.buildActivity(AuthCodeLoginActivity.class).setup().get();
        ((DialogFragment) ((FragmentActivity) login).getSupportFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.bt_agree).performClick();
        idleUntil(() -> false, 700);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        ((EditText) login.findViewById(R.id.et_account)).setText("13800138002");
        login.findViewById(R.id.tv_get_auth_code).performClick();
        idleUntil(() -> printed.toString().contains("SMS code for"), 10000);
        System.setOut(out);
        Matcher code = Pattern.compile("SMS code for 13800138002: (\\d+)").matcher(printed.toString());
        assertTrue(printed.toString(), code.find());
        ((EditText) login.findViewById(R.id.et_authcode)).setText(code.group(1));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        idleUntil(() -> false, 600);
        login.findViewById(R.id.btn_login).performClick();
        Intent[] main = new Intent[1];
        idleUntil(() -> (main[0] = shadowOf(login).getNextStartedActivity()) != null, 15000);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main[0]).setup();

        // the connect screen links the CW01 and opens the watch home screen
        PreferenceHelper.putValue(app, "is_first_bind_watch", false);
        Intent connect = new Intent(app, WatchConnectionActivity.class).putExtra("device_type", 9).putExtra("jump_type", 0);
        Activity connecting = Robolectric.buildActivity(WatchConnectionActivity.class, connect).setup().get();
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            for (Intent i; (i = shadowOf(connecting).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(WatchMainActivity.class.getName())) next[0] = i;
            }
            return next[0] != null;
        }, 10000);
        assertNotNull("the connect screen opened the watch home screen", next[0]);
        SimulatedWatch watch = SimulatedWatch.find("C8:5A:11:3D:7E:01");
        String newVersion = watch.firmwareVersion.substring(0, watch.firmwareVersion.lastIndexOf("_V") + 2) + "3.0.2";

        // the home screen asks the server about the watch's firmware and offers the newer one
        WatchMainActivity home = Robolectric.buildActivity(WatchMainActivity.class, next[0]).setup().get();
        idleUntil(() -> FirmwareUpgradeManager.activeDialog != null, 10000);
        assertNotNull("the upgrade is offered", FirmwareUpgradeManager.activeDialog);
        ((AlertDialog) FirmwareUpgradeManager.activeDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> false, 100);
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceUpdateActivity.class.getName(), update.getComponent().getClassName());
        DeviceUpdateActivity screen = Robolectric.buildActivity(DeviceUpdateActivity.class, update).setup().get();
        assertEquals(screen.getString(R.string.new_version, "3.0.2"), ((TextView) screen.findViewById(R.id.tv_new_version)).getText().toString());

        // from 98 % on, the watch's restart and reconnection end the update
        idleUntil(() -> false, 600);
        Button upgrade = screen.findViewById(R.id.bt_upgrade);
        upgrade.performClick();
        idleUntil(() -> screen.getString(R.string.upgrade_success).equals(upgrade.getText().toString()), 30000);
        assertEquals(screen.getString(R.string.upgrade_success), upgrade.getText().toString());
        assertEquals(100, ((GradientProgressBar) screen.findViewById(R.id.pb_progess)).percent);
        assertTrue("the watch came back after its restart", watch.connected);
        upgrade.performClick();
        assertTrue(screen.isFinishing());

        // back home, the version the restarted watch reports is current: nothing is offered, settings show it
        home = Robolectric.buildActivity(WatchMainActivity.class, next[0]).setup().get();
        idleUntil(() -> false, 2000);
        assertNull("no upgrade is offered any more", FirmwareUpgradeManager.activeDialog);
        home.findViewById(R.id.iv_setting).performClick();
        WatchSettingActivity settings = Robolectric.buildActivity(WatchSettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(newVersion, ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
    }
}
