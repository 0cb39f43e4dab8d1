/*
 * Loads the activity's images once the requested permission is granted; a denial does nothing, so
 * the image list stays as it was.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.PermissionUtils;

public final class ImageSelectorReadyCallback implements PermissionUtils.PermissionCallback {
    public final ImageSelectorActivity activity;

    public ImageSelectorReadyCallback(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        int requestCode = activity.REQUEST_CODE;
        activity.loadImages();
    }

    @Override
    public void onDenied() {
    }
}
