/*
 * Binds an ImagePreviewActivity to ImagePreviewAdapter's PreviewClickListener; the class adds no
 * behaviour beyond holding that activity.
 */
package com.zensatix.smart.ui.activity;

import app.watch.listener.ImagePreviewAdapter;

public final class ImagePreviewCallback implements ImagePreviewAdapter.PreviewClickListener {
    public final ImagePreviewActivity activity;

    public ImagePreviewCallback(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }
}
