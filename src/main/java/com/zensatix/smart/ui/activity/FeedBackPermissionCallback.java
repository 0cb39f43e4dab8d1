/*
 * Opens the FeedBackCommitActivity album once the requested permission is granted; a denial is
 * ignored and the activity stays as it was.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.PermissionUtils;

/**
 * Permission callback that opens the album when granted.
 */
public final class FeedBackPermissionCallback implements PermissionUtils.PermissionCallback {
    public final FeedBackCommitActivity activity;

    public FeedBackPermissionCallback(FeedBackCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        FeedBackCommitActivity activity = this.activity;
        activity.openAlbum();
    }

    @Override
    public void onDenied() {
    }
}
