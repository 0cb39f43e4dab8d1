/*
 * Loads images on grant; on denial it checks the media permissions itself and still loads images
 * if READ_MEDIA_VISUAL_USER_SELECTED is held.
 */
package com.zensatix.smart.ui.activity;

import androidx.core.content.ContextCompat;
import com.zensatix.smart.utils.PermissionUtils;

public final class ImageSelectorPermissionCallback2 implements PermissionUtils.PermissionCallback {
    public final ImageSelectorActivity activity;

    public ImageSelectorPermissionCallback2(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        int requestCode = activity.REQUEST_CODE;
        activity.loadImages();
    }

    @Override
    public void onDenied() {
        int rc = activity.REQUEST_CODE;
        ImageSelectorActivity activity = this.activity;

        int permVisual = ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        int permImages = ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES");

        // Both branches load images, so only permVisual matters: when it is granted (0) images
        // load, otherwise nothing happens whatever permImages holds.
        if (permVisual == 0 && permImages == 0) {
            activity.loadImages();
        } else if (permVisual == 0) {
            activity.loadImages();
        }
    }
}
