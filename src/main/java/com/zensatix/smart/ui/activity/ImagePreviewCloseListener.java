/*
 * Closes the image preview on click after marking it as confirmed.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

public final class ImagePreviewCloseListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public ImagePreviewCloseListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The flag is set before finish, so it is already true when the activity starts finishing.
        this.activity.confirmed = true;
        this.activity.finish();
    }
}
