/*
 * Checks that two settings written to the simulated watch each change only their own value. The
 * raise-to-wake switch gets a real touch on the settings screen, and the step goal is dragged
 * three rows on the goal screen and saved. The watch's parameters are then compared field by field
 * with the body values read at the start.
 */
package com.zensatix.smart.ui.activity.watch;

import static org.junit.Assert.assertEquals;
import static com.zensatix.smart.JobTests.idle;

import android.widget.TextView;

import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.BleManager;

/**
 * The watch settings job, with the CW01 connected: raise to wake and the step goal, each sent to the watch on its
 * own, change that value on the watch and leave its body values (height, weight, age, gender) as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsJobTest {

    @Test
    public void settingSentAloneKeepsTheWatchsOtherValues() throws Exception {
        SimulatedWatch watch = WatchJobs.connect("13800138050");
        DeviceParametersInfo before = watch.parameters;
        // The body values are copied into locals because watch.parameters may be the same object
        // the writes change, which would make before change with it.
        int height = before.getBodyHeight(), age = before.getBodyAge(), gender = before.getBodyGender();
        float weight = before.getBodyWeight();

        WatchSettingActivity settings = Robolectric.buildActivity(WatchSettingActivity.class).setup().get();
        idle(500);
        WatchJobs.touch(settings.findViewById(R.id.cb_wrist_bright_toggle));
        int wake = watch.parameters.getRaiseHandBrightScreenSwitch();
        // The expected value comes from the app's own flag after the tap, not a fixed 1, so the
        // test holds whichever state the switch started in.
        assertEquals("raise to wake as the switch shows", BleManager.getInstance().wristBrightEnabled ? 1 : 0, wake);

        GoalSetActivity goal = Robolectric.buildActivity(GoalSetActivity.class).setup().get();
        idle(500);
        int goalBefore = Integer.parseInt(((TextView) goal.findViewById(R.id.tv_goal_step)).getText().toString());
        WatchJobs.drag(goal.findViewById(R.id.step_goal_picker_view), 3);
        goal.findViewById(R.id.tv_save_goal).performClick();
        idle(500);

        DeviceParametersInfo now = watch.parameters;
        // The expected goal floors the shown value to thousands and adds three rows of 1000, so a
        // shown 7500 expects 10000.
        assertEquals(goalBefore / 1000 * 1000 + 3000, now.getStepTask());
        // Raise to wake is checked again because the later goal write must not reset it.
        assertEquals(wake, now.getRaiseHandBrightScreenSwitch());
        assertEquals(height, now.getBodyHeight());
        assertEquals(weight, now.getBodyWeight(), 0.01f);
        assertEquals(age, now.getBodyAge());
        assertEquals(gender, now.getBodyGender());
    }
}
