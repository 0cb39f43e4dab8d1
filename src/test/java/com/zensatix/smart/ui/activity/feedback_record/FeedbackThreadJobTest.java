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
import com.zensatix.smart.ui.activity.ImageSelectorActivity;

import app.databinding.RecyclerRefreshBinding;
import app.databinding.RefreshListBindingBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The feedback thread job: a feedback sent with a picture is opened from the records; its thread shows the
 * problem, takes a reply (the stand-in's engineer answers it) and opens the picture full screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackThreadJobTest {

    /** Lays the list out as a frame would and answers the row's view. */
    private static View row(RecyclerView list, int position) {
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

        // a feedback with a picture picked in the album
        FeedBackCommitActivity form = Robolectric.buildActivity(FeedBackCommitActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_content)).setText("The app loses the watch at night");
        ((EditText) form.findViewById(R.id.et_contact)).setText("13800138073");
        idle(500);
        row(form.findViewById(R.id.iv_add), 0).performClick();
        Intent picker = JobTests.started(form, ImageSelectorActivity.class, 3000);
        File photo = new File(app.getCacheDir(), "night.png");
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle(500);
        form.findViewById(R.id.bt_commit).performClick();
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
        waitFor("the problem shown", () -> screen.recyclerView.getHeight() > 0 && screen.recyclerView.getChildCount() == 1, 10000);
        assertTrue("reply button shown", screen.loadButton.isShown());

        idle(500);
        screen.loadButton.performClick();
        idle(500);
        assertTrue(thread.photoPickerDialog.isShowing());
        thread.photoPickerDialog.binding.etContent.setText("It happened again last night");
        thread.photoPickerDialog.binding.btnSubmit.performClick();
        waitFor("the reply and its answer shown", () -> screen.recyclerView.getChildCount() == 3, 10000);

        int problem = 0;
        while (thread.feedbackDetails.get(problem).getType() != 1) {
            problem++;
        }
        idle(500);
        row(screen.recyclerView, problem).findViewById(R.id.img_pic_one).performClick();
        Intent shown = JobTests.started(thread, FeedbackDetailPictureActivity.class, 3000);
        assertTrue(shown.getStringExtra("img_url"), shown.getStringExtra("img_url").startsWith("http://127.0.0.1:8765/files/feedback/"));
        FeedbackDetailPictureActivity full = Robolectric.buildActivity(FeedbackDetailPictureActivity.class, shown).setup().get();
        waitFor("the picture loaded", () -> full.bitmap != null, 10000);
        assertEquals(Color.MAGENTA, full.bitmap.getPixel(0, 0));
    }
}
