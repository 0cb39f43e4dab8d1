/*
 * Holds an ImageSelectorActivity for use as an ImageAdapter.ItemClickListener and declares no
 * methods of its own.
 */
package com.zensatix.smart.ui.activity;

import app.watch.listener.ImageAdapter;

public final class ImageSelectorPickCallback implements ImageAdapter.ItemClickListener {
    public final ImageSelectorActivity activity;

    public ImageSelectorPickCallback(ImageSelectorActivity activity) {
        this.activity = activity;
    }
}
