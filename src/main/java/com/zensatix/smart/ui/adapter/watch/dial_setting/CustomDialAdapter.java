/*
 * Shows previews of custom watch faces. A type of 2 marks a round face and any other type a square
 * one. Each bind shows one of two view groups and hides the other, then puts the item's bitmap
 * into that group's preview image after zoomBitmap scales it by 1.3 on both axes.
 */
package com.zensatix.smart.ui.adapter.watch.dial_setting;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

public class CustomDialAdapter extends BaseQuickAdapter<WatchFaceCustomInfo, BaseViewHolder> {

    public CustomDialAdapter() {
        super(R.layout.item_custom_dial);
    }

    @Override
    public final void convert(BaseViewHolder helper, WatchFaceCustomInfo item) {
        Group groupSquare = helper.getView(R.id.group_square);
        Group groupCircle = helper.getView(R.id.group_circle);
        // Both groups are set on each bind because rows are recycled; setting only one would leave
        // the other shape's preview visible.
        if (item.getType() == 2) {//圆形
            groupSquare.setVisibility(View.GONE);
            groupCircle.setVisibility(View.VISIBLE);
            helper.setImageBitmap(R.id.img_pre_circle, WatchFaceUtil.getInstance().zoomBitmap(item.getBitmap(), 1.3f, 1.3f));
        } else {//正方形
            groupSquare.setVisibility(View.VISIBLE);
            groupCircle.setVisibility(View.GONE);
            helper.setImageBitmap(R.id.img_pre_square, WatchFaceUtil.getInstance().zoomBitmap(item.getBitmap(), 1.3f, 1.3f));
        }
    }
}
