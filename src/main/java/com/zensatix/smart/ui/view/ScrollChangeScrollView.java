/*
 * The title background's alpha is recomputed on every scroll change and whenever either setter
 * runs, so the setters can be called in any order and the title is right before the first scroll.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that fades in the background of a title bar while the content scrolls: transparent
 * at the top, fully opaque once the reference view (the device card) has scrolled under the title.
 */
public class ScrollChangeScrollView extends ScrollView {

    private View titleView;
    private View byWhichView;

    public ScrollChangeScrollView(Context context) {
        super(context);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupTitleView(View titleView) {
        this.titleView = titleView;
        updateTitleAlpha(getScrollY());
    }

    public void setupByWhichView(View byWhichView) {
        this.byWhichView = byWhichView;
        updateTitleAlpha(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTitleAlpha(t);
    }

    private void updateTitleAlpha(int scrollY) {
        // Without a title view or a background there is nothing to fade.
        if (titleView == null || titleView.getBackground() == null) {
            return;
        }
        // Without a reference view the fade spans the title's height; with one it lasts until the
        // card's bottom meets the title's bottom, e.g. bottom 600 and title 100 give a range of
        // 500.
        int range = byWhichView == null ? titleView.getHeight()
                : byWhichView.getBottom() - titleView.getHeight();
        // With range 500, scrollY 250 gives 0.5 and alpha 127; at 500 or beyond it stays at 1. A
        // range of 0 or less switches straight to opaque on any scroll.
        float fraction = range <= 0 ? (scrollY > 0 ? 1F : 0F) : Math.min(1F, Math.max(0F, scrollY / (float) range));
        // mutate gives this view its own drawable state, so the alpha change does not spread to
        // other views sharing the same background resource.
        Drawable background = titleView.getBackground().mutate();
        background.setAlpha((int) (fraction * 255));
    }
}
