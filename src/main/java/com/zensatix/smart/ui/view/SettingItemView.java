/*
 * Builds one settings row. The constructor inflates the row layout and copies its XML attributes
 * into final fields, and onFinishInflate then looks up the child views and applies those values. A
 * click anywhere on the row is passed to itemClickListener, and the setters write straight to the
 * children.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.zensatix.smart.R;
import androidx.core.content.ContextCompat;

/**
 * 设置项
 *
 */
public class SettingItemView extends RelativeLayout {

    public final String title;
    public final String suffix;
    public final int    arrowResId;
    public final int    iconResId;
    public final int    suffixColor;

    public TextView        titleView;
    public TextView        suffixView;
    public TextView        newTagView;
    public ImageView       arrowView;
    public ImageView       iconView;
    public OnItemClickListener itemClickListener;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With this view as root and attach set, inflate returns this view, so the lambda handles
        // clicks on the whole row. itemClickListener is read at click time, so it can be set after
        // construction.
        LayoutInflater.from(context).inflate(R.layout.layout_item_setting, this, true).setOnClickListener(v ->
        {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this);
            }
        });

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);

        // Attribute slots: 4 title, 3 suffix colour (default color_6d6d6d), 0 arrow (default
        // arror_right), 1 icon (default 0, meaning none), 2 suffix.
        title = array.getString(4);
        suffixColor = array.getColor(3, ContextCompat.getColor(context,
                R.color.color_6d6d6d));
        arrowResId = array.getResourceId(0, R.mipmap.arror_right);
        iconResId = array.getResourceId(1, 0);
        suffix = array.getString(2);

        // Recycled only after every value has been copied into a field.
        array.recycle();
    }

    public String getTitle() {
        return title;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Children are found only here, so setTitle, setSuffixText, setSuffixTextColor and
        // setNewTagVisibility need onFinishInflate to have run first.
        titleView = (TextView) findViewById(com.zensatix.smart.R.id.tv_title);
        arrowView = (ImageView) findViewById(com.zensatix.smart.R.id.iv_arror);
        suffixView = (TextView) findViewById(com.zensatix.smart.R.id.tv_suffix);
        iconView = (ImageView) findViewById(com.zensatix.smart.R.id.iv_icon);

        // A null or empty title or suffix leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(suffix)) {
            suffixView.setText(suffix);
        }

        suffixView.setTextColor(suffixColor);
        // A 0 resource id skips the image and leaves the layout's own; an absent arrow attribute
        // still yields arror_right.
        if (arrowResId != 0) {
            arrowView.setImageResource(arrowResId);
        }
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }

        newTagView = (TextView) findViewById(R.id.newTag);
    }

    public void setNewTagVisibility(int visibility) {
        newTagView.setVisibility(visibility);
    }

    public void setOnSettingItemClickListener(OnItemClickListener onSettingItemClickListener) {
        itemClickListener = onSettingItemClickListener;
    }

    public void setSuffixText(String content) {
        suffixView.setText(content);
    }

    public void setSuffixTextColor(int suffixColor) {
        suffixView.setTextColor(suffixColor);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface OnItemClickListener {
        void onItemClick(SettingItemView itemView);
    }
}
