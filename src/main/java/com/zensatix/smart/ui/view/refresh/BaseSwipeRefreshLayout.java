/*
 * A SwipeRefreshLayout that only sets its progress spinner to one fixed colour in the constructor;
 * pulling, refreshing and listeners are left to the base class.
 */
package com.zensatix.smart.ui.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh container for plain lists: a SwipeRefreshLayout with the app's
 * spinner colour.
 */
public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public BaseSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(Color.parseColor("#3D7BF7"));
    }
}
