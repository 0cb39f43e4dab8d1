/*
 * Click handler that closes the image selector screen by calling finish on it, with no check of
 * the clicked view.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {
    public final ImageSelectorActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FinishOnClickListener(ImageSelectorActivity imageSelectorActivity) {
        this.activity = imageSelectorActivity;
    }
}
