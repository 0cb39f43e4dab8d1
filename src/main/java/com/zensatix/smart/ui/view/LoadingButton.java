/*
 * A horizontal button that reads its label, text colour, pixel text size, background and starting
 * enabled state from XML attributes, inflates a text view and a spinner image into itself, and
 * applies only the attributes that were actually given. The setters keep each field and the
 * matching child view in step. startLoading and startLoadingWithText disable the button, show the
 * spinner and run the AnimationDrawable found as its background. The stop methods re-enable the
 * button, hide the spinner and stop that same stored drawable, so stopping only affects the
 * animation after a start has stored it.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.zensatix.smart.R;

public class LoadingButton extends LinearLayout {

    public boolean initialEnabled;
    public boolean loading;

    public TextView textView;
    public View rootView;
    public ImageView loadingView;
    public AnimationDrawable loadingAnimation;
    public String text;
    public Drawable customBackground;
    public int textColor;
    public int textSize;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0);
        // Without the attribute the button starts disabled.
        initialEnabled = typedArray.getBoolean(R.styleable.LoadingButton_enable, false);
        text = typedArray.getString(R.styleable.LoadingButton_text);
        textColor = typedArray.getColor(R.styleable.LoadingButton_textColor, getResources().getColor(android.R.color.black));
        textSize = typedArray.getDimensionPixelOffset(R.styleable.LoadingButton_textSize, 0);
        customBackground = typedArray.getDrawable(R.styleable.LoadingButton_background);
        typedArray.recycle();
        rootView = View.inflate(context, R.layout.loading_button_layout, this);

        textView = rootView.findViewById(R.id.tv_name);
        loadingView = rootView.findViewById(R.id.iv_loading);

        setEnabled(initialEnabled);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        // A colour of 0 is skipped, so an explicitly transparent colour leaves the layout's own
        // text colour in place.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        // A size of 0 means the attribute was absent, so the layout's own text size is kept.
        if (textSize != 0) {
            // The attribute is read in pixels, so it is applied in pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (customBackground != null) {

            rootView.setBackground(customBackground);
        }
    }

    public Drawable getCustomBackground() {
        return customBackground;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setCustomBackground(Drawable customBackground) {
        this.customBackground = customBackground;
        rootView.setBackground(customBackground);
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(textColor);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Same unit as the constructor: the size is applied in pixels, matching the stored field.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 开始loading
     */
    public final void startLoading() {
        // Disabling first stops further clicks while the spinner runs.
        setEnabled(false);
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        // The spinner's background must be an AnimationDrawable, otherwise this cast throws; it is
        // stored so the stop methods can reach it.
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    public final void startLoadingWithText(String text) {
        setEnabled(false);
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }

        // Only the shown label changes; the text field and getText keep the previous value.
        textView.setText(text);
    }

    /**
     * 停止loading
     */
    public final void stopLoading() {
        // Always re-enables, even when initialEnabled was false.
        setEnabled(true);
        loading = false;
        loadingView.setVisibility(View.GONE);
        // loadingAnimation stays null until a start method has run, so stopping first leaves the
        // animation untouched.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    public final void stopLoadingWithText(String text) {
        setEnabled(true);
        loading = false;
        textView.setText(text);
        loadingView.setVisibility(View.GONE);
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }
}
