/*
 * Walks the feedback flow through its screens under Robolectric, with native graphics so bitmaps
 * hold real pixels. The steps are: sign in, pick a type, send the form with a generated PNG, open
 * the record, reply in the thread, view the picture, then reopen the thread and page back. Each
 * screen is built from the intent the previous one started, fetched with JobTests.started, so
 * extras travel as in the app. The choreographer is paused, and row forces a layout when a needed
 * row has no view holder yet. idle(500) before taps keeps them apart.
 */
package com.zensatix.smart.ui.activity.feedback_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zensatix.smart.JobTests.idle;
import static com.zensatix.smart.JobTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.FeedBackCommitActivity;
import com.zensatix.smart.ui.activity.FeedbackTypeActivity;
import com.zensatix.smart.ui.activity.WebviewActivity;
import com.zensatix.smart.ui.activity.ImageSelectorActivity;

import app.databinding.RecyclerRefreshBinding;
import app.databinding.RefreshListBindingBase;
import app.refresh.state.ViceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The feedback thread job: a feedback sent with a picture is opened from the records; its thread shows the
 * problem, takes replies (the stand-in's engineer answers each) and opens the picture full screen; reopened, it
 * pages back to its older messages and the problem.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackThreadJobTest {

    /** Lays the list out as a frame would and answers the row's view. */
    private static View row(RecyclerView list, int position) {
        // Lays out only when the row has no view holder: width exactly 1080, height at most 1920,
        // then layout at the measured size, which binds the rows that fit. The position must be
        // among those rows, or the second lookup still finds nothing.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void threadShowsMessagesTakesReplyOpensPicture() throws Exception {
        ShadowChoreographer.setPaused(true); // frames follow the clock
        Application app = JobTests.startServer();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        JobTests.signIn("13800138073");

        // the S10 row opens only its help page; the app row opens the form
        FeedbackTypeActivity types = Robolectric.buildActivity(FeedbackTypeActivity.class).setup().get();
        idle(500);
        types.findViewById(R.id.ll_s10).performClick();
        ArrayList<String> opened = new ArrayList<>();
        // Drains every started intent and keeps only those naming a component, so the assertion
        // checks the S10 row opened exactly one screen, the web view.
        for (Intent next; (next = shadowOf(types).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                opened.add(next.getComponent().getClassName());
            }
        }
        assertEquals(Collections.singletonList(WebviewActivity.class.getName()), opened);
        idle(500);
        types.findViewById(R.id.ll_app).performClick();

        // a feedback with a picture picked in the album
        FeedBackCommitActivity form = Robolectric.buildActivity(FeedBackCommitActivity.class,
                JobTests.started(types, FeedBackCommitActivity.class, 3000)).setup().get();
        ((EditText) form.findViewById(R.id.et_content)).setText("The app loses the watch at night");
        ((EditText) form.findViewById(R.id.et_contact)).setText("13800138073");
        idle(500);
        // iv_add is a list; its first row is the tile that opens the album.
        row(form.findViewById(R.id.iv_add), 0).performClick();
        Intent picker = JobTests.started(form, ImageSelectorActivity.class, 3000);
        File photo = new File(app.getCacheDir(), "night.png");
        // A plain 200×150 magenta image, so the full-screen view can later be checked with a
        // single pixel.
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Delivers the picker's result as the album would: the chosen path in a list under
        // "select_result".
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle(500);
        form.findViewById(R.id.bt_commit).performClick();
        // The form finishes once the feedback is sent, which ends this wait.
        waitFor("the feedback sent", form::isFinishing, 10000);

        // its thread, opened from the records
        FeedbackRecordActivity records = Robolectric.buildActivity(FeedbackRecordActivity.class).setup().get();
        RecyclerView recordList = ((RecyclerRefreshBinding) records.binding).recyclerView;
        waitFor("the record", () -> records.adapter.getData().size() == 1, 10000);
        idle(500);
        row(recordList, 0).performClick();
        FeedbackDetailActivity thread = Robolectric.buildActivity(FeedbackDetailActivity.class,
                JobTests.started(records, FeedbackDetailActivity.class, 3000)).setup().get();
        RefreshListBindingBase screen = (RefreshListBindingBase) thread.binding;
        // A height above 0 means the list has been laid out; one child is the problem alone.
        waitFor("the problem shown", () -> screen.recyclerView.getHeight() > 0 && screen.recyclerView.getChildCount() == 1, 10000);
        assertTrue("reply button shown", screen.loadButton.isShown());

        idle(500);
        screen.loadButton.performClick();
        idle(500);
        assertTrue(thread.photoPickerDialog.isShowing());
        thread.photoPickerDialog.binding.etContent.setText("It happened again last night");
        thread.photoPickerDialog.binding.btnSubmit.performClick();
        // Three children are the problem, the reply and the engineer's answer.
        waitFor("the reply and its answer shown", () -> screen.recyclerView.getChildCount() == 3, 10000);
        assertEquals(1, thread.feedbackDetails.get(0).getType());

        idle(500);
        // The picture sits on the problem's row, which is position 0.
        row(screen.recyclerView, 0).findViewById(R.id.img_pic_one).performClick();
        Intent shown = JobTests.started(thread, FeedbackDetailPictureActivity.class, 3000);
        // The URL must point at the feedback files on the local server, where the upload went.
        assertTrue(shown.getStringExtra("img_url"), shown.getStringExtra("img_url").startsWith("http://127.0.0.1:8765/files/feedback/"));
        FeedbackDetailPictureActivity full = Robolectric.buildActivity(FeedbackDetailPictureActivity.class, shown).setup().get();
        waitFor("the picture loaded", () -> full.bitmap != null, 10000);
        // A magenta pixel at (0,0) shows that the loaded bitmap is the picture that was uploaded.
        assertEquals(Color.MAGENTA, full.bitmap.getPixel(0, 0));

        // each reply adds itself and its answer: 12 messages under the problem
        for (int i = 2; i <= 6; i++) {
            idle(500);
            screen.loadButton.performClick();
            idle(500);
            thread.photoPickerDialog.binding.etContent.setText("Reply " + i);
            thread.photoPickerDialog.binding.btnSubmit.performClick();
            // Each reply adds itself and an answer, so after reply i the list holds 1 + 2i items.
            // For i = 6 that is 13: the problem at 0, reply k at 2k−1, so "Reply 6" is at 11.
            int rows = 1 + 2 * i;
            waitFor("reply " + i + " and its answer", () -> thread.feedbackDetails.size() == rows, 10000);
        }
        assertEquals("Reply 6", thread.feedbackDetails.get(11).getDetailMessage());

        // reopened, the thread shows its 10 latest messages; scrolled back to the top, the 2 older ones and the problem
        FeedbackDetailActivity again = Robolectric.buildActivity(FeedbackDetailActivity.class, thread.getIntent()).setup().get();
        RefreshListBindingBase reopened = (RefreshListBindingBase) again.binding;
        // The first page holds the 10 latest of the 13 messages.
        waitFor("the latest page", () -> again.feedbackDetails.size() == 10 && reopened.recyclerView.getHeight() > 0, 10000);
        idle(500);
        // Scrolling 100000 px down and then back up passes any list height and ends at the top,
        // which asks for the older page.
        reopened.recyclerView.scrollBy(0, 100000);
        reopened.recyclerView.scrollBy(0, -100000);
        // 13 means the 10 latest, the 2 older messages and the problem.
        waitFor("the older page", () -> again.feedbackDetails.size() == 13, 10000);
        assertEquals(1, again.feedbackDetails.get(0).getType());
        assertEquals("It happened again last night", again.feedbackDetails.get(1).getDetailMessage());
        // Waits until the refresh state returns to None, so the next reply is not sent while
        // loading is still running.
        waitFor("the loading ended", () -> reopened.refreshLayout.state == ViceState.None, 3000);

        // a reply after the older page still goes below the latest message
        idle(500);
        reopened.loadButton.performClick();
        idle(500);
        again.photoPickerDialog.binding.etContent.setText("Reply 7");
        again.photoPickerDialog.binding.btnSubmit.performClick();
        // 15 = 13 + the reply + its answer. Index 13 holding "Reply 7" shows the reply went after
        // the latest message, not among the older page.
        waitFor("reply 7 and its answer", () -> again.feedbackDetails.size() == 15, 10000);
        assertEquals("Reply 7", again.feedbackDetails.get(13).getDetailMessage());
    }
}
