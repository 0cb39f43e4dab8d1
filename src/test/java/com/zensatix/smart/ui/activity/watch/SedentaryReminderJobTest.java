/*
 * Drives the sedentary reminder screen against a simulated watch: WatchJobs connects a signed-in
 * user, the start-time row opens a dialog with hour and minute wheels, both wheels are dragged to
 * 11:03 and confirmed. The test then checks that the watch's stored reminder and the screen's
 * label both hold that time. The idle pauses let posted work run between steps.
 */
package com.zensatix.smart.ui.activity.watch;

import static org.junit.Assert.assertEquals;
import static com.zensatix.smart.JobTests.idle;

import android.view.View;
import android.widget.TextView;

import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.picker.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The sedentary reminder job, with the CW01 connected: the start time picked on the hour and minute wheels reaches
 * the watch and the screen as picked.
 */
@RunWith(RobolectricTestRunner.class)
public class SedentaryReminderJobTest {

    @Test
    public void sedentaryReminderStartsAtThePickedTime() throws Exception {
        SimulatedWatch watch = WatchJobs.connect("13800138051");
        SitSetActivity sit = Robolectric.buildActivity(SitSetActivity.class).setup().get();
        idle(500);
        sit.findViewById(R.id.rl_sit_start_time).performClick();
        idle(500);
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        PickerView hour = dialog.findViewById(R.id.picker_view_hour), minute = dialog.findViewById(R.id.picker_view_minute);
        // The drag is relative to the wheel's current row, so subtracting the selected position
        // reaches row 11 from any start; opening at row 8 drags 3 rows forward, and opening at 14
        // drags 3 rows back.
        WatchJobs.drag(hour, 11 - hour.getSelectedItemPosition());
        WatchJobs.drag(minute, 3 - minute.getSelectedItemPosition());
        dialog.findViewById(R.id.dialog_again_time_tv).performClick();
        idle(500);

        // Reading the watch's own reminder object shows the dialog's value went through the app's
        // send path, not only onto the screen.
        assertEquals(11, watch.sedentaryRemind.getFromTimeHour());
        assertEquals(3, watch.sedentaryRemind.getFromTimeMinute());
        assertEquals("11:03", ((TextView) sit.findViewById(R.id.tv_sit_start_time)).getText().toString());
    }
}
