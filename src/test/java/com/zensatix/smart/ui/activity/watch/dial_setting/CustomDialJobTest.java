/*
 * Builds a custom watch face from the connected watch's custom page and sends it to the simulated
 * watch. The album and the cropper are answered by hand: each started-for-result intent is found,
 * and its result is delivered back to the editor with receiveResult. A two-colour photo is written
 * to the cache so the watch's rendered face can be checked by sampling pixels on each side. The
 * face's colour choice is then checked against the stored row, and native graphics mode lets
 * bitmaps be encoded, decoded and cropped for real.
 */
package com.zensatix.smart.ui.activity.watch.dial_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zensatix.smart.JobTests.idle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.canhub.cropper.BitmapUtils;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.CustomWatchFaceInfo;
import com.zensatix.smart.ui.activity.ImageSelectorActivity;
import com.zensatix.smart.ui.activity.watch.WatchJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.dialsetting.CustomDialFragment;

/**
 * The custom dial job, with the CW01 connected: the custom page lists the watch's custom face; in its editor a
 * photo picked from the album goes to the cropper at the watch's screen size, the cropped picture becomes the
 * background, a font colour is chosen, and sync sends the face to the watch, which shows the picture; the face is
 * kept with its colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomDialJobTest {

    /** The next activity that `from` started for a result, of class `type`. */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> type) {
        // It drains the queue of started-for-result intents until one names the wanted class;
        // earlier entries are dropped, and implicit intents with no component are skipped. It
        // fails with an AssertionError when the queue runs out.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    @Test
    public void customDialWithPictureAndColourReachesTheWatch() throws Throwable {
        SimulatedWatch watch = WatchJobs.connect("13800138054");
        Application app = RuntimeEnvironment.getApplication();
        DialSettingNewActivity centre = Robolectric.buildActivity(DialSettingNewActivity.class).setup().get();
        idle(1000);
        // The custom page is the third tab, index 2; tapping its custom view selects it, so its
        // fragment is attached.
        centre.binding.tabLayout.getTabAt(2).getCustomView().performClick();
        CustomDialFragment custom = null;
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomDialFragment) {
                custom = (CustomDialFragment) f;
            }
        }
        // The fragment is copied to a local that is never reassigned so the lambda in waitFor may
        // capture it.
        CustomDialFragment page = custom;
        JobTests.waitFor("the custom face listed", () -> page.adapter.getData().size() == 1, 5000);
        idle(500);
        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        CustomDialActivity editor = Robolectric.buildActivity(CustomDialActivity.class, open).setup().get();
        idle(1000);

        // a photo from the album: orange left half, blue right half
        File photo = new File(app.getCacheDir(), "photo.png");
        // Orange has red 255 and blue 0, and pure blue has the reverse, so the later checks tell
        // the two halves apart and show the picture kept its orientation.
        Bitmap picked = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.rgb(255, 140, 0));
        for (int x = 300; x < 600; x++) for (int y = 0; y < 600; y++) picked.setPixel(x, y, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The media permissions are granted before the album tap, so the editor finds them held
        // when it opens the album.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        editor.findViewById(R.id.img_album).performClick();
        idle(500); // taps closer than 400 ms to the previous one are dropped
        editor.albumDialog.findViewById(R.id.txt_photo_album).performClick();
        idle(800);
        ShadowActivity.IntentForResult album = startedForResult(editor, ImageSelectorActivity.class);
        // The album's result is delivered to the editor as if the selector returned the photo's
        // path in the select_result list.
        shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()))));

        // the cropper, asked for the watch's screen size, crops the photo (the host has no EGL to ask for the largest
        // texture size, so the size a phone's GPU reports is given)
        ShadowActivity.IntentForResult crop = startedForResult(editor, CropImageActivity.class);
        // The cropper's options are read from the nested bundle so the requested output size can
        // be compared with the watch's resolution.
        CropImageOptions options = crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        assertEquals(watch.resolutionWidth, options.outputRequestWidth);
        assertEquals(watch.resolutionHeight, options.outputRequestHeight);
        ReflectionHelpers.setStaticField(BitmapUtils.class, "mMaxTextureSize", 4096);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        idle(2000);
        cropper.getWindow().getDecorView().findViewById(com.canhub.cropper.R.id.crop_image_menu_crop).performClick();   // "Crop" in its action bar
        // The cropper finishing is taken as the crop being written, and its result intent then
        // carries the cropped picture.
        JobTests.waitFor("the crop written", cropper::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropper's result intent is handed to the editor by hand, because Robolectric does
        // not route one activity's result to another.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        idle(1000);
        assertNotNull("the cropped picture is the background", editor.bgBitmap);

        // a font colour: the seventh swatch
        editor.fontColorAdapter.getRecyclerView().findViewHolderForAdapterPosition(6).itemView.performClick();
        idle(1000);
        editor.findViewById(R.id.txt_sync).performClick();
        // The watch's customFace stays null until a face is received, so it marks the sync as
        // done.
        JobTests.waitFor("the custom face on the watch", () -> watch.customFace != null, 10000);
        idle(500);

        // The installed face is named "custom:" followed by the editor's face id.
        assertEquals("custom:" + editor.customInfo.getId(), watch.installedWatchFace);
        // Pixels 10 px in from the left and right edges at mid height fall in the orange and blue
        // halves after scaling to the watch's screen.
        int left = watch.customFace.getPixel(10, watch.resolutionHeight / 2), right = watch.customFace.getPixel(watch.resolutionWidth - 10, watch.resolutionHeight / 2);
        assertTrue("the picture's orange half on the watch", Color.red(left) > 200 && Color.blue(left) < 60);
        assertTrue("the picture's blue half on the watch", Color.blue(right) > 200 && Color.red(right) < 60);
        // The first row from queryCurrent is taken as the face just saved.
        CustomWatchFaceInfo kept = editor.customWatchFaceDao.queryCurrent().get(0);
        assertEquals(6, kept.getFontColorIndex());
        assertEquals(editor.getColor(editor.fontColorColorIds[6]), kept.getFontColor());
    }
}
