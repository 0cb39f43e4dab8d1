/*
 * Builds a title bar from a back button, a title and a right button, all set up in the
 * three-argument constructor. It reads the bar's attributes, sets the title text and colour, shows
 * or hides the back button and tints the back icon. The public setters then only attach click
 * listeners or replace the title text.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zensatix.smart.R;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 页面标题UI
 *
 */
public class TitleBar extends ConstraintLayout {

    public AppCompatImageButton backButton;
    public AppCompatImageButton rightButton;
    public AppCompatTextView    titleText;

    public TitleBar(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, which the three-argument constructor ignores anyway.
        this(context, attrs, 0);
    }

    /**
     * Views are found during construction, so these setters can be called any time afterwards.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public TitleBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is ignored; styling comes from R.style.ZensatixTitleBar as the default style
        // resource.
        super(context, attrs, 0);

        final View mView = LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this, true);
        // Unset attributes fall back to ZensatixTitleBar. Slots are 0 back tint, 1 show back, 3 title
        // and 4 title color.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, 0,
                R.style.ZensatixTitleBar);
        try {
            // The back button is shown when neither the XML nor the default style sets slot 1.
            final boolean isShowBack = array.getBoolean(1, true);
            final String title = array.getString(3);
            final int titleTextColor = array.getColor(4,
                    context.getColor(R.color.color_333333));
            // Title colour and back tint both fall back to color_333333.
            int tintColor = array.getColor(0, context.getColor(R.color.color_333333));
            array.getResourceId(2, -1);

            rightButton = (AppCompatImageButton) mView.findViewById(R.id.img_right);

            titleText = (AppCompatTextView) mView.findViewById(R.id.tv_title);
            titleText.setText(title);
            titleText.setTextColor(titleTextColor);

            backButton = findViewById(R.id.iv_back);

            if (!isShowBack) {
                backButton.setVisibility(View.GONE);
            } else {
                backButton.setVisibility(View.VISIBLE);
            }

            // A new icon_back drawable is tinted here; if the lookup returns null, the button is
            // given no image.
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_back);
            if (drawable != null) {
                DrawableCompat.setTint(drawable, tintColor);
            }
            backButton.setImageDrawable(drawable);

        } finally {
            // Recycled in finally, so the typed array is released even if a lookup above throws.
            array.recycle();
        }
    }
}
