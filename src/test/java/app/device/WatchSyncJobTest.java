/*
 * Robolectric tests of a SimulatedWatch in the NEARBY list. signIn fixes the watch's clock, resets
 * shared state and signs in through JobTests. connect or the picker's scan opens the watch home
 * screen. sync pulls to refresh and waits on BleManager.synchronizing. The tests then compare the
 * watch database and home-screen texts with what the simulated watch holds. The helpers are public
 * and static, so the calls must go in order: signIn, then connect, then sync.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.zensatix.smart.JobTests.idle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.refreshlayout.BGARefreshLayout;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.StepPreviewAllInfo;
import com.zensatix.smart.ui.activity.DeviceTypeActivity;
import com.zensatix.smart.ui.activity.WatchConnectionActivity;
import com.zensatix.smart.ui.activity.WatchMainActivity;
import com.zensatix.smart.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import app.log.StorageManager;

/**
 * The watch job: the connect screen (or the picker's scan icon) connects the simulated watch, the watch home
 * screen's pull-to-sync runs BleManager's sync chain, and today's steps land in the watch database and, with the
 * battery and the heart-rate and sleep cards, on the home screen as the watch holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncJobTest {

    /** Signs `account` in with the simulated watch's day at 22:30 (today's walks, run and last night are over). */
    public static Application signIn(String account) throws Exception {
        Application app = JobTests.startServer();
        JobTests.bluetoothOn();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 22);
        at.set(Calendar.MINUTE, 30);
        // The offset moves the simulated watch's clock to 22:30 today: at 09:00 it is +13.5 h, at
        // 23:00 it is -30 min.
        SimulatedWatch.clockOffsetMillis = at.getTimeInMillis() - System.currentTimeMillis();
        AccountSession.isFirstAgreement = true; // each test is a fresh install; the app's statics outlive a test method
        // and so does the watch: still connected, the connect screen's disconnect would make an earlier test's
        // home screen reconnect it 3 s later, in the middle of this test's sync
        for (SimulatedWatch w : SimulatedWatch.NEARBY) w.connected = false;
        JobTests.signIn(account); // the watch screens call the API as the user; the main screen loads the watch DAOs into BleManager
        // Stored before any watch screen opens, so the watch screens start with
        // "is_first_bind_watch" already false.
        PreferenceHelper.putValue(app, "is_first_bind_watch", false);
        return app;
    }

    /** The CW01 connected from its connect screen; answers the watch home screen's intent. */
    public static Intent connect(Application app) throws Exception {
        Intent connect = new Intent(app, WatchConnectionActivity.class).putExtra("device_type", 9).putExtra("jump_type", 0);
        Activity connecting = Robolectric.buildActivity(WatchConnectionActivity.class, connect).setup().get();
        // Waits up to 10000 ms for the connect screen to start WatchMainActivity, then returns
        // that intent; the first test asserts it is not null.
        return JobTests.started(connecting, WatchMainActivity.class, 10000);
    }

    /** Pull-to-sync on the watch home screen until the sync chain ends. */
    public static void sync(WatchMainActivity home) throws Exception {
        // Idling first lets the home screen finish its own startup before the refresh begins.
        idle(500);
        ((BGARefreshLayout) home.findViewById(R.id.swipeRefreshLayout)).beginRefreshing();
        // beginRefreshing must set synchronizing at once, or the wait loop below would end
        // straight away.
        assertTrue(BleManager.getInstance().synchronizing);
        // Idles in 100 ms steps until the chain clears the flag or 40 s pass; the assertion below
        // reports a timeout.
        for (long end = System.currentTimeMillis() + 40000; BleManager.getInstance().synchronizing && System.currentTimeMillis() < end; ) idle(100);
        // The extra 300 ms lets the screen apply the last results the chain posted.
        idle(300);
        assertTrue("the sync chain ended", !BleManager.getInstance().synchronizing);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void connectAndSyncTodaysSteps() throws Exception {
        Application app = signIn("13800138001");
        Intent next = connect(app);
        assertNotNull("the connect screen opened the watch home screen", next);
        SimulatedWatch watch = SimulatedWatch.find("C8:5A:11:3D:7E:01");
        assertTrue(watch.connected);
        assertEquals(watch.address, BleManager.getInstance().getBtMac());

        WatchMainActivity home = Robolectric.buildActivity(WatchMainActivity.class, next).setup().get();
        sync(home);
        // the battery that the watch reported on connecting
        assertEquals(watch.battery + "%", text(home, R.id.tv_battery));

        // steps(0) is today's record on the simulated watch.
        int todaySteps = watch.steps(0).getStep();
        StepPreviewAllInfo stored = BleManager.getInstance().stepPreviewAllDao.queryByTime(watch.address, StorageManager.todayStartSeconds());
        assertNotNull("today's steps are in the watch database", stored);
        assertEquals(todaySteps, stored.getStep());
        // the step ring adds today's workout steps and distance to the day's (WatchMainPresenter.loadDailySummary)
        int runSteps = watch.workout(0) == null ? 0 : watch.workout(0).getStepCount();
        // Workout distance is divided by 1000 to give km before it is added to the day's distance,
        // and the sum is checked within 0.011.
        double runKm = watch.workout(0) == null ? 0 : watch.workout(0).getDistance() / 1000.0;
        assertEquals(String.valueOf(todaySteps + runSteps), text(home, R.id.main_step_tv));
        assertEquals(watch.steps(0).getDistance() + runKm, Double.parseDouble(text(home, R.id.main_distance)), 0.011);

        // the heart-rate card (first) shows the last heart rate, the sleep card (second) last night's length
        RecyclerView cards = home.findViewById(R.id.main_rcv);
        // Laying out the cards by hand creates their view holders for positions 0 and 1.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, cards.getMeasuredWidth(), cards.getMeasuredHeight());
        List<HeartRateInfo> rates = watch.heartRates(0);
        // The card shows the last entry in today's heart-rate list with "bpm" appended.
        assertEquals(rates.get(rates.size() - 1).getHeartRate() + "bpm", text(cards.findViewHolderForAdapterPosition(0).itemView, R.id.item_hr_txt_value));
        SleepInfo night = watch.sleep(0);
        // Adding 1440 and taking the remainder handles a night that crosses midnight: a start of
        // 1380 and an end of 420 give (420 + 1440 - 1380) % 1440 = 480, shown as "08h00min".
        int minutes = (night.getEndSleepTime() + 1440 - night.getStartSleepTime()) % 1440;
        assertEquals(String.format("%02dh%02dmin", minutes / 60, minutes % 60), text(cards.findViewHolderForAdapterPosition(1).itemView, R.id.item_hr_txt_value));
    }

    @Test
    public void scanIconConnectsTheWatchFound() throws Exception {
        Application app = signIn("13800138042");
        DeviceTypeActivity picker = Robolectric.buildActivity(DeviceTypeActivity.class).setup().get();
        picker.findViewById(R.id.iv_scan).performClick();
        idle(300);
        // the nearby-devices notice; its confirm goes on to the scan
        DialogFragment notice = (DialogFragment) picker.getSupportFragmentManager().getFragments().get(picker.getSupportFragmentManager().getFragments().size() - 1);
        notice.getDialog().findViewById(R.id.bt_confirm).performClick();
        Intent connect = JobTests.started(picker, WatchConnectionActivity.class, 5000);
        // The scan path opens the connect screen with jump_type 2, where the connect test above
        // opens it with 0.
        assertEquals(2, connect.getIntExtra("jump_type", 0));

        Activity connecting = Robolectric.buildActivity(WatchConnectionActivity.class, connect).setup().get();
        JobTests.started(connecting, WatchMainActivity.class, 10000);
        // The connect screen's "is_connect" extra holds the address of the watch it was started
        // for.
        SimulatedWatch watch = SimulatedWatch.find(connect.getStringExtra("is_connect"));
        assertTrue("the watch found is connected", watch.connected);
        assertEquals(watch.address, BleManager.getInstance().getBtMac());
    }
}
