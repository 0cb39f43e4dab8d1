/*
 * Lists the user's watch faces. A shape of 2 uses the round preview and anything else the square
 * one, hiding the other image. A selection mark, img_selected, is visible only while showSelected
 * is true, and its selected state mirrors the item. Its top and right margins are 0 on round faces
 * and marginPx on square ones, so the mark is placed differently over each shape.
 */
package com.zensatix.smart.ui.adapter.watch.dial_setting;

import android.view.View;

import androidx.activity.c0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.WatchFaceInfo;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.google.android.material.imageview.ShapeableImageView;

public class MyDialAdapter extends BaseQuickAdapter<WatchFaceInfo, BaseViewHolder> {
    /**
     * Computed once per adapter by c0_2.dpToPx for 10f with the application instance, so
     * AppApplication.instance must already be set when the adapter is built.
     */
    public final int marginPx = c0_2.dpToPx(AppApplication.instance, 10f);
    /**
     * Read only inside convert, so after changing it the adapter must be notified before already
     * bound rows show or hide the mark.
     */
    public boolean showSelected = false;

    public MyDialAdapter() {
        super(R.layout.item_my_dial);
    }

    @Override
    public final void convert(BaseViewHolder helper, WatchFaceInfo item) {
        AppCompatImageView selectedIV = helper.getView(R.id.img_selected);
        if (showSelected) {
            selectedIV.setVisibility(View.VISIBLE);
        } else selectedIV.setVisibility(View.GONE);
        // The selected state is applied whether or not the mark is currently visible.
        selectedIV.setSelected(item.isSelected());
        ConstraintLayout.LayoutParams selectedIVLP = (ConstraintLayout.LayoutParams) selectedIV.getLayoutParams();
        ShapeableImageView imgSquare = helper.getView(R.id.img_pre_square);
        ShapeableImageView circleIV = helper.getView(R.id.img_pre_circle);
        if (item.getShape() == 2) {//圆形
            // On round faces the mark sits at the corner with no margin; square faces push it in
            // by marginPx on the top and right.
            selectedIVLP.topMargin = 0;
            selectedIVLP.rightMargin = 0;
            ImageLoadUtils.loadImageWithPlaceholderId(R.mipmap.icon_dial_circle_loading, circleIV, item.getPreview());
            if (circleIV.getVisibility() == View.GONE) circleIV.setVisibility(View.VISIBLE);
            if (imgSquare.getVisibility() == View.VISIBLE) imgSquare.setVisibility(View.GONE);
        } else {
            selectedIVLP.topMargin = marginPx;
            selectedIVLP.rightMargin = marginPx;
            ImageLoadUtils.loadImageWithPlaceholderId(R.mipmap.icon_dial_loading, imgSquare, item.getPreview());
            if (circleIV.getVisibility() == View.VISIBLE) circleIV.setVisibility(View.GONE);
            if (imgSquare.getVisibility() == View.GONE) imgSquare.setVisibility(View.VISIBLE);
        }
        // The margins were changed on the existing params object, and setting it back makes the
        // view lay out again with the new margins.
        selectedIV.setLayoutParams(selectedIVLP);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

}
