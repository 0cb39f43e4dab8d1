package com.zensatix.smart.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.ImageLoadUtils;

/**
 * Shows reply image thumbnails, each with a delete button.
 */
public class FeedbackReplyImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FeedbackReplyImgAdapter() {
        super(R.layout.item_feedback_replay_img);
        // Delete taps go to the adapter's child-click listener, which gets the row position.
        addChildClickViewIds(R.id.img_delete);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.img_photo);
        ImageLoadUtils.loadShapedImage(item, imageView);
    }
}
