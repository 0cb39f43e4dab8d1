/*
 * An empty-state placeholder that inflates its layout and keeps its root and image views, so
 * callers can change the background colour and the picture after creation.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zensatix.smart.R;

/**
 * 无数据自定义View
 */
public class NoDataView extends RelativeLayout {

    public final RelativeLayout rootLayout;
    public final ImageView noDataImage;

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.common_view_no_data, this);
        rootLayout = (RelativeLayout) this.findViewById(R.id.rl_no_data_root);
        noDataImage = (ImageView) this.findViewById(R.id.img_no_data);
    }

    /**
     * 设置无数据背景色
     *
     * @param colorResId 颜色id
     */
    public void setNoDataBackground(int colorResId) {
        // The argument is a colour resource id, resolved through the resources before it is
        // applied.
        int color = getResources().getColor(colorResId);
        rootLayout.setBackgroundColor(color);
    }

    /**
     * 设置自定义无数据样式
     *
     * @param resId 图片资源
     */
    public void setNoDataView(int resId) {
        // Takes a drawable resource id and shows it in place of the layout's default picture.
        noDataImage.setImageResource(resId);
    }
}
