/*
 * Lays out feedback detail pictures. A bean with a known width and height is shown at exactly that
 * size. Otherwise the view is sized to a square derived from the screen width, and a bitmap load
 * goes into a PicSizeTarget. Taps on the picture are reported through the adapter's child-click
 * handling.
 */
package com.zensatix.smart.ui.adapter;

import android.view.ViewGroup;

import androidx.activity.c0_2;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.FeedbackPicBean;

import app.watch.listener.PicSizeTarget;

/**
 * 反馈详情图片适配器
 */
public class FeedbackDetailPicAdapter extends BaseQuickAdapter<FeedbackPicBean, BaseViewHolder> {
    public final float imageSize;
    public final float smallImageSize;

    public FeedbackDetailPicAdapter() {
        super(R.layout.item_feedback_detail_pic);
        addChildClickViewIds(R.id.img_pic);
        // Rounds 36% of the value from c0_2.getScreenWidth up. For example, 1080 gives ceil(388.8) = 389.
        imageSize = (float) Math.ceil(c0_2.getScreenWidth(AppApplication.instance) * 0.36);
        c0_2.getDensity(AppApplication.instance);
        // With an imageSize of 389 this gives 155.6.
        smallImageSize = (float) (imageSize / 2.5);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, FeedbackPicBean item) {
        final AppCompatImageView imgPic = helper.getView(R.id.img_pic);

        // A zero in either dimension, for example 800 by 0, counts as unknown and takes the square
        // path.
        if (item.getWidth() != 0 && item.getHeight() != 0) {
            int originalWidth = item.getWidth();
            int originalHeight = item.getHeight();
            ViewGroup.LayoutParams params = imgPic.getLayoutParams();
            // The stored values go straight to the layout params, with no scaling to the screen.
            params.width = originalWidth;
            params.height = originalHeight;
            imgPic.setLayoutParams(params);
            RequestManager requestManager = Glide.with(getContext());
            requestManager.load(item.getPic()).into(imgPic);
        } else {
            int width;
            int height;
            // The cast truncates, though imageSize is already whole after the ceiling taken in the
            // constructor.
            width = (int) imageSize;
            height = (int) imageSize;

            ViewGroup.LayoutParams params = imgPic.getLayoutParams();
            params.width = width;
            params.height = height;
            imgPic.setLayoutParams(params);

            RequestManager requestManager = Glide.with(getContext());
            RequestBuilder loadRequestBuilder = (RequestBuilder) ((RequestBuilder) requestManager.asBitmap().load(item.getPic())
                    .placeholder(R.drawable.shape_f2f2f2_10))
                    .error(R.drawable.shape_f2f2f2_10);
            // The target receives the adapter, the view and the bean, so the load result can be
            // tied back to this item.
            PicSizeTarget viewSizeTarget = new PicSizeTarget(this, imgPic, item);
            loadRequestBuilder.into(viewSizeTarget);
        }
    }
}
