/*
 * Binds a list of image path strings to photo cells, where the string "AddPhotoManager" marks the
 * cell that adds a photo. ImageInfo.isEdit switches edit mode: then the add cell shows
 * imageInfo.addIcon, and every other cell shows a delete button whose taps go through the
 * adapter's child-click handling.
 */
package com.zensatix.smart.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ImageInfo;
import com.zensatix.smart.utils.ImageLoadUtils;

import java.util.List;

public class AddPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AddPhotoClickListener clickListener;
    public final ImageInfo imageInfo;

    public AddPhotoAdapter(List<String> data, ImageInfo imageInfo) {
        super(R.layout.item_add_photo, data);
        // 点击事件
        addChildClickViewIds(R.id.iv_delete);
        this.imageInfo = imageInfo;
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, String s) {
        boolean isEditable = imageInfo.isEdit;
        final int layoutPosition = viewHolder.getLayoutPosition();
        boolean isAddItem = TextUtils.equals(s, "AddPhotoManager");

        ImageView imageView = viewHolder.getView(R.id.iv);
        // The delete button shows only in edit mode and never on the add cell.
        viewHolder.setVisible(R.id.iv_delete, isEditable && !isAddItem);

        if (isEditable) {
            if (isAddItem) {    // 是加图
                imageView.setImageResource(imageInfo.addIcon);
                viewHolder.setImageResource(R.id.iv_delete, imageInfo.deleteIcon);

            } else {
                FeedbackPhotoClickHandler handler = (FeedbackPhotoClickHandler) clickListener;
                // In either mode a path is loaded only once the listener, cast to
                // FeedbackPhotoClickHandler, has a callback; until then the image view is left as
                // it was.
                if (handler.callback == null) return;
                ImageLoadUtils.loadImageWithPlaceholder(s, imageView);
            }

        } else {
            FeedbackPhotoClickHandler handler = (FeedbackPhotoClickHandler) clickListener;
            if (handler.callback == null) return;
            // Outside edit mode the item's path is loaded as well.
            ImageLoadUtils.loadImageWithPlaceholder(s, imageView);
        }
    }

    public interface AddPhotoClickListener {
    }
}
