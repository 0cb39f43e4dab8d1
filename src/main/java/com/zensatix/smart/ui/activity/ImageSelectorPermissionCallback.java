/*
 * Starts loading images into the selector once the requested permission is granted; a denial does
 * nothing.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.PermissionUtils;

public final class ImageSelectorPermissionCallback implements PermissionUtils.PermissionCallback {
    public final ImageSelectorActivity activity;

    public ImageSelectorPermissionCallback(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied() {
    }

    @Override
    public final void onGranted() {
        this.activity.loadImages();
    }
}
