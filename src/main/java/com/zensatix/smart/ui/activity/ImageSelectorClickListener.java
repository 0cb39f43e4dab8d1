/*
 * Opens a preview of the images currently selected in the adapter, starting at index 0, using a
 * new list built from that selection. Clicks are ignored while StorageManager.isRapidCallDefault
 * returns true.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.log.StorageManager;

import com.zensatix.smart.bean.Image;

import java.util.ArrayList;

public final class ImageSelectorClickListener implements View.OnClickListener {
    public final ImageSelectorActivity activity;

    public ImageSelectorClickListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        ArrayList<Image> previewList = new ArrayList<>();
        previewList.addAll(activity.imageAdapter.selected);
        ImageSelectorActivity.startPreview(activity, previewList, 0);
    }
}
