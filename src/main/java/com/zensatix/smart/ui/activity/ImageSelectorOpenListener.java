/*
 * Click handler for the image selector screen that hides the soft keyboard, unless
 * StorageManager.isRapidCallDefault() returns true, in which case the click does nothing.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.log.StorageManager;

public final class ImageSelectorOpenListener implements View.OnClickListener {
    public final ImageSelectorActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        int i2 = ImageSelectorActivity.DEFAULT_VALUE;
        this.activity.hideSoftInput();
    }

    public ImageSelectorOpenListener(ImageSelectorActivity imageSelectorActivity) {
        this.activity = imageSelectorActivity;
    }
}
