package com.zensatix.smart.ui.activity.watch.dial_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zensatix.smart.JobTests.idle;

import android.content.res.Configuration;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.WatchFaceInfo;
import com.zensatix.smart.ui.activity.watch.WatchJobs;
import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;
import com.zensatix.smart.utils.SessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.function.Supplier;

import app.dialog.BottomSelectDialog;
import app.popup.DialSyncDialog;
import app.refresh.state.ViceState;
import app.ui.dialsetting.DialMarketFragment;
import app.ui.dialsetting.DialSettingFragment;

/**
 * The dial market job, with the CW01 connected: the market lists the watch's online faces, and a failed refresh
 * ends its spinner; a face tapped and synced is downloaded from the stand-in server and installed on the watch; My
 * dials lists the installed faces, switches the watch back to one of them and deletes another.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialMarketJobTest {

    private static <T extends Fragment> T page(DialSettingNewActivity centre, Class<T> type) {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps the grid's item, then the sync button of the dialog it opens; waits for the watch to install the face. */
    private static void sync(RecyclerView grid, int position, Supplier<DialSyncDialog> dialog, SimulatedWatch watch, String face) throws Exception {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(500);
        dialog.get().binding.syncText.performClick();
        JobTests.waitFor(face + " installed", () -> String.valueOf(watch.installedWatchFace).endsWith(face), 15000);
        idle(1500);
        dialog.get().binding.syncText.performClick(); // "Sync complete" closes it
        idle(500);
    }

    @Test
    public void marketDialInstalledThenSwitchedAndDeletedInMyDials() throws Exception {
        SimulatedWatch watch = WatchJobs.connect("13800138053");
        ActivityController<DialSettingNewActivity> screen = Robolectric.buildActivity(DialSettingNewActivity.class).setup();
        DialSettingNewActivity centre = screen.get();
        DialMarketFragment market = page(centre, DialMarketFragment.class);
        JobTests.waitFor("the market listed", () -> market.adapter.getData().size() > 5, 10000);
        // pulled down again, the request fails: the header goes back
        BaseSmartRefreshLayout layout = market.binding.refreshLayout;
        layout.setViceState(ViceState.Refreshing);
        market.viewModel.finishRefresh();
        JobTests.waitFor("refresh ended", () -> layout.state == ViceState.None, 5000);
        idle(500);
        sync(market.binding.recyclerView, 2, () -> market.confirmDialog, watch, "face_2.bin");
        sync(market.binding.recyclerView, 5, () -> market.confirmDialog, watch, "face_5.bin");

        // My dials lists both, newest first; the older one goes back on the watch
        centre.binding.tabLayout.getTabAt(1).getCustomView().performClick();
        DialSettingFragment mine = page(centre, DialSettingFragment.class);
        JobTests.waitFor("My dials listed", () -> mine.dialAdapter.getData().size() == 2, 5000);
        idle(500);
        assertTrue(mine.dialAdapter.getData().get(1).getResource().endsWith("face_2.bin"));
        sync(mine.binding.recyclerView, 1, () -> mine.previewDialog, watch, "face_2.bin");

        // the other one deleted: selected in edit mode, deleted after the confirmation
        mine.binding.editText.performClick();
        idle(500);
        mine.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(500);
        mine.binding.editText.performClick();
        idle(500);
        ((BottomSelectDialog) mine.getChildFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.bt_comfirm).performClick();
        idle(500);
        List<WatchFaceInfo> left = mine.dialAdapter.getData();
        assertEquals(1, left.size());
        assertTrue(left.get(0).getResource().endsWith("face_2.bin"));
        assertEquals(1, mine.watchFaceDao.queryWatchFaces(null).size());

        // a change the screen takes itself (a font size), then closed: it leaves the open screens
        centre.onConfigurationChanged(new Configuration(centre.getResources().getConfiguration()));
        centre.finish();
        screen.pause().stop().destroy();
        assertFalse(SessionUtils.activityStack.contains(centre));
    }
}
