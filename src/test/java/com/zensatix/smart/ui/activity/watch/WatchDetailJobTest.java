package com.zensatix.smart.ui.activity.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zensatix.smart.JobTests.idle;
import static app.device.WatchSyncJobTest.connect;
import static app.device.WatchSyncJobTest.signIn;
import static app.device.WatchSyncJobTest.sync;
import static app.device.WatchSyncJobTest.text;

import android.app.Application;
import android.app.Dialog;
import android.content.res.Configuration;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.OxDetailDbInfo;
import com.zensatix.smart.bean.watch.StepPreviewAllInfo;
import com.zensatix.smart.mvp.watch.presenter.StepDayPresenter;
import com.zensatix.smart.ui.activity.WatchMainActivity;
import com.zensatix.smart.utils.SessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.device.BleManager;
import app.fragment.StepDayFragment;
import app.popup.TipsDialog;
import app.unit.AppUtils;

/**
 * The watch's detail screens with the simulated watch connected: the sleep detail shows last night's stages in
 * hours and minutes after a sync, the step day's run and walk records add up to the synced day's calories (and its day still moves once the screen is recreated), and the SpO2 screen's live test (its guide's "I am ready", and not shown again once
 * declined) measures on the watch and keeps the value.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchDetailJobTest {

    @Test
    public void sleepDetailShowsHoursAndMinutes() throws Exception {
        Application app = signIn("13800138040");
        WatchMainActivity home = Robolectric.buildActivity(WatchMainActivity.class, connect(app)).setup().get();
        sync(home);

        SleepDetailActivity detail = Robolectric.buildActivity(SleepDetailActivity.class).setup().get();
        idle(1500);
        SleepInfo night = SimulatedWatch.find("C8:5A:11:3D:7E:01").sleep(0);
        assertEquals(night.getTotalLightSleepTime() / 60 + "h" + String.format("%02d", night.getTotalLightSleepTime() % 60) + "min",
                text(detail, R.id.sleep_detail_day_light_tv));
        assertEquals(night.getTotalDeepSleepTime() / 60 + "h" + String.format("%02d", night.getTotalDeepSleepTime() % 60) + "min",
                text(detail, R.id.sleep_detail_day_deep_tv));
    }

    @Test
    public void stepDayAddsUpToTheSyncedDay() throws Exception {
        Application app = signIn("13800138042");
        WatchMainActivity home = Robolectric.buildActivity(WatchMainActivity.class, connect(app)).setup().get();
        sync(home);

        ActivityController<StepDetailActivity> screen = Robolectric.buildActivity(StepDetailActivity.class).setup();
        StepDetailActivity detail = screen.get();
        idle(1500);
        StepDayPresenter day = detail.dayFragment.presenter;
        StepPreviewAllInfo synced = day.previewDao.queryByTime(BleManager.getInstance().getBtMac(), day.dayStartTime);
        assertEquals(AppUtils.roundToTwoDecimals(synced.getCalories()) + "", detail.dayFragment.kcalText.getText().toString());

        // turned: the pager shows the day page the fragment manager restored, and its previous-day button still moves the day
        screen.recreate();
        idle(500);
        StepDayFragment restored = null;
        for (Fragment shown : screen.get().getSupportFragmentManager().getFragments()) {
            if (shown instanceof StepDayFragment) restored = (StepDayFragment) shown;
        }
        long today = restored.presenter.dayStartTime;
        restored.timeSubButton.performClick();
        assertEquals(today - 86400, restored.presenter.dayStartTime);

        // a change the screen takes itself (a font size), then closed: it leaves the open screens
        StepDetailActivity shown = screen.get();
        shown.onConfigurationChanged(new Configuration(shown.getResources().getConfiguration()));
        shown.finish();
        screen.pause().stop().destroy();
        assertFalse(SessionUtils.activityList.contains(shown));
    }

    @Test
    public void spo2TestMeasuresOnTheWatch() throws Exception {
        Application app = signIn("13800138041");
        connect(app);
        OxDetailActivity screen = Robolectric.buildActivity(OxDetailActivity.class).setup().get();
        idle(500);
        int before = screen.presenter.dbRecords.size();

        screen.findViewById(R.id.ox_detail_check_start).performClick();
        idle(300);
        // the first test explains itself; "Do not show again" ticked, "I am ready" starts the measurement
        DialogFragment guide = null;
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment) guide = (DialogFragment) shown; // besides Glide's request fragment for its picture
        }
        guide.getDialog().findViewById(R.id.cb_check).performClick();
        guide.getDialog().findViewById(R.id.bt_already_prepare).performClick();
        JobTests.waitFor("the test runs", () -> app.getString(R.string.emotion_stop_check).equals(text(screen, R.id.ox_detail_check_start)), 3000);
        JobTests.waitFor("the test ends", () -> app.getString(R.string.emotion_check).equals(text(screen, R.id.ox_detail_check_start)), 10000);
        idle(300);

        // the measured value is today's newest record, and no "measurement failed" tip came up
        List<OxDetailDbInfo> today = screen.presenter.dbRecords;
        assertTrue("the measurement is kept", today.size() > before);
        int value = today.get(0).getOxygen();
        assertTrue("SpO2 " + value, value >= 95 && value <= 99);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof TipsDialog) {
                assertTrue("the test ended without a value", !app.getString(R.string.emotion_error_9).contentEquals(((TipsDialog) shown).messageView.getText()));
            }
        }

        // not shown again: the next start measures at once
        idle(500);
        screen.findViewById(R.id.ox_detail_check_start).performClick();
        idle(300);
        assertEquals(app.getString(R.string.emotion_stop_check), text(screen, R.id.ox_detail_check_start));
    }
}
