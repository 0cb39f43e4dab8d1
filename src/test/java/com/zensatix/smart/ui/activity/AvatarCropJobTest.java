/*
 * Signs in by calling LoginPresenter directly, with an anonymous LoginView that puts each reply
 * into one shared AtomicReference. It then drives the account screen: the picker's intent is
 * answered with the path of a generated photo, the crop screen is built from the intent the
 * account screen starts next, and the crop's result is handed back. The test checks the cropped
 * file's size and pixels, then waits for AccountSession's avatar URL to change and compares the
 * bytes served at that URL with the file. The stub server, the server flags and the dev
 * environment have to be set before the presenter makes its first request.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.activity.CommonUtils;

import com.example.clipimage.activity.CropActivity;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.ServerConfig;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.QueryDeviceResponse;
import com.zensatix.smart.mvp.model.LoginModel;
import com.zensatix.smart.mvp.presenter.LoginPresenter;
import com.zensatix.smart.utils.DeviceCaptchaUtils;
import com.zensatix.stubserver.StubServer;

import app.contract.LoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The avatar job: signed in, the account screen opens the picker, the picked photo goes to the crop screen with
 * the caller's 1:1, 512 px request, Save writes the crop, and the screen uploads it as the user's new avatar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarCropJobTest {

    @Test
    public void pickCropUpload() throws Exception {
        // A second start on port 8765 in the same JVM throws BindException, which here only means
        // the server is already running.
        try {
            StubServer.start(8765);
        } catch (java.net.BindException alreadyServing) { } // another test of this JVM started it
        // The server choice and base URL are set before any request is built, so the presenter
        // talks to the local server.
        ServerConfig.setChinaServer(true);
        ServerConfig.updateBaseUrl();
        environment.AppComponent.getInstance().setEnvironment("dev");

        // sign in as AuthCodeLoginActivity does
        AtomicReference<Object> reply = new AtomicReference<>();
        // The presenter's model and view are set by hand. Only the success and error callbacks
        // record anything; the rest do nothing.
        LoginPresenter login = new LoginPresenter();
        login.model = new LoginModel();
        login.view = new LoginView() {
            // Whichever callback answers, its data lands in reply, so each wait below ends on the
            // first answer of any kind.
            public void onLoginSucceeded(BaseResponse<LoginResonse> r) { reply.set(r.getData()); }
            public void onError(BaseResponse r) { reply.set(r.getData()); }
            public void onDeviceQueried(BaseResponse<QueryDeviceResponse> r) { }
            public void onLoginWithThirdParty(BaseResponse<LoginResonse> r, String a, String b) { }
            public void onLoadSuccess() { } public void onLoadFailed() { } public void onRetry() { } public void onRefreshStart() { }
            public void onDataChanged() { } public void onFinish() { } public void onError() { }
        };
        login.smsRegisterOrLogin(DeviceCaptchaUtils.buildCaptchaToken(), "13700137002");
        JobTests.waitFor("sign-in code", () -> reply.get() != null, 10000);
        // getAndSet(null) reads the code and clears reply in one step, so the next wait can only
        // end on the new answer. That wait also needs a LoginResonse, so error data does not count
        // as signed in.
        login.loginByAuthCode2("13700137002", CommonUtils.md5(String.valueOf(reply.getAndSet(null))));
        JobTests.waitFor("signed in", () -> reply.get() instanceof LoginResonse, 10000);
        AccountSession.saveUserInfo((LoginResonse) reply.get());
        // Read before the upload, so the later wait can tell that the URL changed.
        String avatarBefore = AccountSession.getAvatarUrl();

        // a 1200 x 800 photo: red in the middle square, green side bands
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 1200 x 800 picture. Columns 200 to 999 are red, an 800 x 800 square in the centre,
        // with 200 px green bands on each side, so a centred square crop of the shorter side
        // contains only red.
        Bitmap picked = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.GREEN);
        for (int x = 200; x < 1000; x++) for (int y = 0; y < 800; y++) picked.setPixel(x, y, Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Both media-read permissions are granted in advance; the assertion below expects the tap
        // to start the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        Thread.sleep(500); // taps closer than 400 ms to the previous one are dropped
        account.findViewById(R.id.cl_head_picture).performClick();
        Intent pickerIntent = shadowOf(account).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), pickerIntent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()));
        // The picker's reply is a RESULT_OK intent carrying the photo's path under select_result,
        // passed straight to the account screen's result handling.
        shadowOf(account).receiveResult(pickerIntent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));

        // The account screen answers that result by starting the crop screen; the output Uri used
        // below comes from this intent.
        Intent cropIntent = shadowOf(account).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        // Robolectric's ParcelFileDescriptor cannot close a file stream on Java 17 without --add-opens java.io, so the
        // file Uri the crop screen writes to is opened as a plain file stream, as Android's resolver would
        android.net.Uri target = cropIntent.getParcelableExtra(CropActivity.EXTRA_OUTPUT_URI);
        File cropped = new File(target.getPath());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(target, new FileOutputStream(cropped));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // Lets the work posted during setup run before the view tree is searched.
        ShadowLooper.idleMainLooper();
        ArrayList<View> save = new ArrayList<>();
        // Save is found by its text, the platform's OK string, anywhere under the decor view. If
        // nothing matches, save.get(0) throws.
        crop.getWindow().getDecorView().findViewsWithText(save, crop.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Handing the crop's result code and intent back to the account screen is the step the
        // upload wait below depends on.
        shadowOf(account).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // the cropped file: the middle square of the photo, 512 x 512
        Bitmap result = BitmapFactory.decodeByteArray(Files.readAllBytes(cropped.toPath()), 0, (int) cropped.length());
        assertEquals(512, result.getWidth());
        assertEquals(512, result.getHeight());
        // The points (4,256) and (507,256) lie just inside the left and right edges, and (256,256)
        // is the centre. A crop that reached into a green band would fail at an edge point, and
        // the red > 200, green < 60 limits allow for blending from scaling.
        for (int[] p : new int[][]{{4, 256}, {507, 256}, {256, 256}}) {
            int c = result.getPixel(p[0], p[1]);
            assertTrue("red at " + p[0] + "," + p[1], Color.red(c) > 200 && Color.green(c) < 60);
        }

        // uploaded: the user's avatar is the crop, kept on the server
        JobTests.waitFor("avatar uploaded", () -> AccountSession.getAvatarUrl() != null && !AccountSession.getAvatarUrl().equals(avatarBefore), 10000);
        String avatar = AccountSession.getAvatarUrl();
        // The URL has to point into the server's avatar files, not just be different from before.
        assertTrue(avatar, avatar.contains("/files/avatar/"));
        // The URL is fetched over plain java.net, and a byte-for-byte match shows the server keeps
        // exactly the uploaded crop.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
    }
}
