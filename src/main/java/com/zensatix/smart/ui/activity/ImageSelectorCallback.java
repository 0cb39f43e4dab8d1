/*
 * Holds an ImageSelectorActivity for use as an ImageAdapter.ImageSelectListener and declares no
 * methods of its own.
 */
package com.zensatix.smart.ui.activity;

import app.watch.listener.ImageAdapter;

public final class ImageSelectorCallback implements ImageAdapter.ImageSelectListener {
    public final ImageSelectorActivity activity;

    public ImageSelectorCallback(ImageSelectorActivity activity) {
        this.activity = activity;
    }
}
