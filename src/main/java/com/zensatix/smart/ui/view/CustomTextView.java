/*
 * Reads a style value from R.styleable.CustomTextView. When it is 2, which is also the default
 * when the attribute is absent, it loads the typeface at fontPath from the app's assets and
 * applies it. Each instance loads the font anew.
 */
package com.zensatix.smart.ui.view;

import com.zensatix.smart.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    public String fontPath;


    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyle is accepted but not used; the superclass always receives 0.
     */
    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);

        Resources.Theme theme = context.getTheme();
        TypedArray values = theme.obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0);
        int textStyle = values.getInt(0, 2);

        if (textStyle == 2) {
            fontPath = "fonts/Oswald-Medium.ttf";
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);

            setTypeface(tf);

            values.recycle();
        }
    }
}
