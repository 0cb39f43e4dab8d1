package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.zensatix.smart.JobTests.idle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.refreshlayout.BGARefreshLayout;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.StepPreviewAllInfo;
import com.zensatix.smart.ui.activity.WatchConnectionActivity;
import com.zensatix.smart.ui.activity.WatchMainActivity;
import com.zensatix.smart.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.log.StorageManager;

/**
 * The watch job: the connect screen scans and connects the CW01, the watch home screen's pull-to-sync runs
 * BleManager's sync chain, and today's steps land in the watch database and on the step ring as the watch
 * computed them.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncJobTest {

    @Test
    public void connectAndSyncTodaysSteps() throws Exception {
        Application app = JobTests.startServer();
        JobTests.bluetoothOn();
        // the simulated watch's day stands at 22:30 (today's walks and run are over)
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 22);
        at.set(Calendar.MINUTE, 30);
        SimulatedWatch.clockOffsetMillis = at.getTimeInMillis() - System.currentTimeMillis();

        JobTests.signIn("13800138001"); // the watch screens call the API as the user; the main screen loads the watch DAOs into BleManager
        PreferenceHelper.putValue(app, "is_first_bind_watch", false);
        Intent connect = new Intent(app, WatchConnectionActivity.class).putExtra("device_type", 9).putExtra("jump_type", 0);
        Activity connecting = Robolectric.buildActivity(WatchConnectionActivity.class, connect).setup().get();
        Intent next = JobTests.started(connecting, WatchMainActivity.class, 10000);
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
