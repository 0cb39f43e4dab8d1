package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.refreshlayout.BGARefreshLayout;
import com.zensatix.smart.R;
import com.zensatix.smart.ServerConfig;
import com.zensatix.smart.bean.watch.StepPreviewAllInfo;
import com.zensatix.smart.service.MusicService;
import com.zensatix.smart.ui.activity.AuthCodeLoginActivity;
import com.zensatix.smart.ui.activity.MainActivity;
import com.zensatix.smart.ui.activity.WatchConnectionActivity;
import com.zensatix.smart.ui.activity.WatchMainActivity;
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
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.TimeUnit;

import app.log.StorageManager;

/**
 * The watch job: the connect screen scans and connects the CW01, the watch home screen's pull-to-sync runs
 * BleManager's sync chain, and today's steps land in the watch database and on the step ring as the watch
 * computed them.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncJobTest {

    private static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void connectAndSyncTodaysSteps() throws Exception {
        try { StubServer.start(8765); } catch (java.net.BindException sharedWithAnotherTest) { /* one JVM, one stand-in */ }
        ServerConfig.setChinaServer(true);
        ServerConfig.updateBaseUrl();
        environment.AppComponent.getInstance().setEnvironment("dev");
        Application app = RuntimeEnvironment.getApplication();
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                music.onBind(new Intent(app, MusicService.class)));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the simulated watch's day stands at 22:30 (today's walks and run are over)
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 22);
        at.set(Calendar.MINUTE, 30);
        SimulatedWatch.clockOffsetMillis = at.getTimeInMillis() - System.currentTimeMillis();

        // sign in (the watch screens call the API as the user); the main screen then loads the watch DAOs into BleManager
        AuthCodeLoginActivity login = Robolectric.buildActivity(AuthCodeLoginActivity.class).setup().get();
        ((DialogFragment) ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.bt_agree).performClick();
        idle(300);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        ((EditText) login.findViewById(R.id.et_account)).setText("13800138001");
        login.findViewById(R.id.tv_get_auth_code).performClick();
        for (long end = System.currentTimeMillis() + 10000; !printed.toString().contains("SMS code for") && System.currentTimeMillis() < end; ) idle(100);
        System.setOut(out);
        Matcher code = Pattern.compile("SMS code for 13800138001: (\\d+)").matcher(printed.toString());
        assertTrue(printed.toString(), code.find());
        ((EditText) login.findViewById(R.id.et_authcode)).setText(code.group(1));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        idle(600);
        login.findViewById(R.id.btn_login).performClick();
        Intent main = null;
        for (long end = System.currentTimeMillis() + 15000; main == null && System.currentTimeMillis() < end; ) {
            idle(100);
            main = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        PreferenceHelper.putValue(app, "is_first_bind_watch", false);
        Intent connect = new Intent(app, WatchConnectionActivity.class).putExtra("device_type", 9).putExtra("jump_type", 0);
        Activity connecting = Robolectric.buildActivity(WatchConnectionActivity.class, connect).setup().get();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            idle(100);
            for (Intent i; (i = shadowOf(connecting).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(WatchMainActivity.class.getName())) next = i;
            }
        }
        assertNotNull("the connect screen opened the watch home screen", next);
        SimulatedWatch watch = SimulatedWatch.find("C8:5A:11:3D:7E:01");
        assertTrue(watch.connected);
        assertEquals(watch.address, BleManager.getInstance().getBtMac());

        WatchMainActivity home = Robolectric.buildActivity(WatchMainActivity.class, next).setup().get();
        idle(500);
        ((BGARefreshLayout) home.findViewById(R.id.swipeRefreshLayout)).beginRefreshing();
        assertTrue(BleManager.getInstance().synchronizing);
        for (long end = System.currentTimeMillis() + 40000; BleManager.getInstance().synchronizing && System.currentTimeMillis() < end; ) idle(100);
        idle(300);
        assertTrue("the sync chain ended", !BleManager.getInstance().synchronizing);

        int todaySteps = watch.steps(0).getStep();
        StepPreviewAllInfo stored = BleManager.getInstance().stepPreviewAllDao.queryByTime(watch.address, StorageManager.todayStartSeconds());
        assertNotNull("today's steps are in the watch database", stored);
        assertEquals(todaySteps, stored.getStep());
        // the step ring adds today's workout steps to the day's steps (WatchMainPresenter.loadDailySummary)
        int runSteps = watch.workout(0) == null ? 0 : watch.workout(0).getStepCount();
        assertEquals(String.valueOf(todaySteps + runSteps), ((TextView) home.findViewById(R.id.main_step_tv)).getText().toString());
    }
}
