/*
 * Toggles selection of the image on the preview pager's current page, then asks the activity to
 * refresh its selection display. Before changing selectedImages it checks the index, the file's
 * existence and, in multi-select mode, the file extension. It then adds, removes or replaces the
 * image.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.Image;
import app.unit.AppUtils;
import com.zensatix.smart.utils.ToastUtils;

import java.io.File;

public final class ImageSelectClickListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public ImageSelectClickListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagePreviewActivity imagePreviewActivity = this.activity;
        int currentItem = imagePreviewActivity.viewPager.getCurrentItem();
        // A null list or an index past the end ends the click silently.
        if (imagePreviewActivity.images == null || imagePreviewActivity.images.size() <= currentItem) {
            return;
        }
        Image image = imagePreviewActivity.images.get(currentItem);
        File file = new File(image.getPath());
        // A path whose file is gone gets a toast and leaves the selection unchanged.
        if (!file.exists()) {
            ToastUtils.showToastById(R.string.img_not_exist);
            return;
        }
        String name = file.getName();
        // Single-select mode skips the extension check.
        if (!imagePreviewActivity.isSingle && !AppUtils.hasSupportedExtension(name)) {
            ToastUtils.showToastById(R.string.img_type_incorrect);
            return;
        }
        // A selected image is removed in either mode; in single mode an unselected image replaces
        // the whole selection.
        if (imagePreviewActivity.selectedImages.contains(image)) {
            imagePreviewActivity.selectedImages.remove(image);
        } else if (imagePreviewActivity.isSingle) {
            imagePreviewActivity.selectedImages.clear();
            imagePreviewActivity.selectedImages.add(image);
        } else if (imagePreviewActivity.maxSelectCount <= 0 || imagePreviewActivity.selectedImages.size() < imagePreviewActivity.maxSelectCount) {
            imagePreviewActivity.selectedImages.add(image);
        }
        imagePreviewActivity.refreshSelection(image);
    }
}
