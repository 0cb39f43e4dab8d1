/*
 * Handles a tap on an image tile from ImageAdapter. The image file must still exist on disk.
 * Outside single mode, its name must also pass AppUtils.hasSupportedExtension. Only then are the
 * image, its holder and the adapter passed to ImageAdapter.toggleSelection. If a check fails, a
 * toast is shown and the selection is left unchanged.
 */
package app.watch.listener;

import android.view.View;

import app.unit.AppUtils;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.Image;
import com.zensatix.smart.utils.ToastUtils;

import java.io.File;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter owner;
    public final Image image;
    public final ImageAdapter.ImageViewHolder holder;

    public ImageClickListener(Image image, ImageAdapter.ImageViewHolder imageViewHolder, ImageAdapter imageAdapter) {
        this.owner = imageAdapter;
        this.image = image;
        this.holder = imageViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Image image = this.image;
        File file = new File(image.getPath());
        // Existence is checked on each click rather than once, when the tile was bound.
        if (!file.exists()) {
            ToastUtils.showToastById(R.string.img_not_exist);
            return;
        }
        String name = file.getName();
        ImageAdapter imageAdapter = this.owner;
        if (!imageAdapter.singleMode && !AppUtils.hasSupportedExtension(name)) {
            ToastUtils.showToastById(R.string.img_type_incorrect);
        } else {
            ImageAdapter.toggleSelection(image, this.holder, imageAdapter);
        }
    }
}
