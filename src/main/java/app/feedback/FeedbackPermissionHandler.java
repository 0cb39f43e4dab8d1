/*
 * Acts on the activity's pictureSource when its event arrives. For "take_a_picture" it checks the
 * camera permission. Any other source goes to the album, and the permission checked depends on the
 * Android version. Each path opens the camera or album when granted, and otherwise asks the
 * activity to request the permission. The IntentListener side forwards each intent payload to the
 * activity's handleClick as an IntentBean.
 */
package app.feedback;

import android.os.Build;
import android.text.TextUtils;

import com.zensatix.smart.bean.IntentBean;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailActivity;

import app.listener.IntentListener;

import io.reactivex.functions.Consumer;
import androidx.core.content.ContextCompat;

/**
 * Opens the camera or the album when the needed permission is granted, otherwise requests it.
 * Also forwards intent results to the activity.
 */
public final class FeedbackPermissionHandler implements IntentListener, Consumer {

    public final FeedbackDetailActivity activity;

    public FeedbackPermissionHandler(FeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        boolean granted;
        FeedbackDetailActivity a = activity;

        // TextUtils.equals treats a null pictureSource as different from the literal, so a null
        // source takes the album path.
        if (TextUtils.equals(a.pictureSource, "take_a_picture")) {
            // Camera permission path
            granted = ContextCompat.checkSelfPermission(a, "android.permission.CAMERA") == 0;
            if (granted) {
                a.openCamera();
            } else {
                a.requestCameraPermission("android.permission.CAMERA");
            }
        } else if (Build.VERSION.SDK_INT >= 34) {
            // Android 14+: READ_MEDIA_VISUAL_USER_SELECTED + READ_MEDIA_IMAGES
            boolean hasVisual = ContextCompat.checkSelfPermission(a, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0;
            boolean hasImages = ContextCompat.checkSelfPermission(a, "android.permission.READ_MEDIA_IMAGES") == 0;
            // The album opens only when both media permissions are held; in every other case,
            // including partial access, the album permission request is made.
            if (hasVisual && hasImages) {
                a.openAlbum();
            } else if (hasVisual) {
                a.requestAlbumPermission();
            } else {
                a.requestAlbumPermission();
            }
        } else {
            // API < 34
            String permission = Build.VERSION.SDK_INT < 33
                    ? "android.permission.READ_EXTERNAL_STORAGE"
                    : "android.permission.READ_MEDIA_IMAGES";
            granted = ContextCompat.checkSelfPermission(a, permission) == 0;
            if (granted) {
                a.openAlbum();
            } else {
                // On these versions the album permission is requested through
                // requestCameraPermission, with the name chosen above.
                a.requestCameraPermission(permission);
            }
        }
    }

    @Override
    public final void onIntent(Object data) {
        int requestCode = FeedbackDetailActivity.REQUEST_CODE;
        // data must be an IntentBean, or the cast throws ClassCastException.
        activity.handleClick((IntentBean) data);
    }
}
