/*
 * Lists online watch faces for the dial market, with load-more paging through LoadMoreModule. A
 * shape of 2 loads the preview into the round image with the round loading placeholder. Every
 * other shape uses the square image and the square placeholder. The unused image is hidden, so a
 * recycled row ends each bind showing exactly one preview.
 */
package com.zensatix.smart.ui.adapter.watch.dial_setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

public class DialMarketAdapter extends BaseQuickAdapter<WatchFaceOnlineOneInfo, BaseViewHolder> implements LoadMoreModule {

    public DialMarketAdapter() {
        super(R.layout.item_dial_market);
    }

    @Override
    public final void convert(BaseViewHolder helper, WatchFaceOnlineOneInfo item) {
        ShapeableImageView imgSquare = helper.getView(R.id.img_pre_square);
        ShapeableImageView circleIV = helper.getView(R.id.img_pre_circle);

        circleIV.setVisibility(android.view.View.VISIBLE);
        if (item.getShape() == 2) {//圆形
            ImageLoadUtils.loadImageWithPlaceholderId(R.mipmap.icon_dial_circle_loading, circleIV, item.getPreview());
            // Each visibility is changed only when its current state differs from the one this
            // shape needs.
            if (circleIV.getVisibility() == android.view.View.GONE)
                circleIV.setVisibility(android.view.View.VISIBLE);
            if (imgSquare.getVisibility() == android.view.View.VISIBLE)
                imgSquare.setVisibility(android.view.View.GONE);
        } else {
            ImageLoadUtils.loadImageWithPlaceholderId(R.mipmap.icon_dial_loading, imgSquare, item.getPreview());
            // For a square face the round view, made visible just above, is hidden again here.
            if (circleIV.getVisibility() == android.view.View.VISIBLE)
                circleIV.setVisibility(android.view.View.GONE);
            if (imgSquare.getVisibility() == android.view.View.GONE)
                imgSquare.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Defers to the parent bind unchanged.
        super.onBindViewHolder(holder, position);
    }
}
