/*
 * Closes the preview activity it was created with whenever the attached view is clicked.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;


    public CloseClickListener(ImagePreviewActivity imagePreviewActivity) {
        activity = imagePreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();

    }

}
