/*
 * A ViewPager whose swiping can be switched on and off with setScroll; it starts off, because
 * scrollEnabled defaults to false.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean scrollEnabled;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 控制是否可以滑动
     */
    public void setScroll(boolean canScroll) {
        scrollEnabled = canScroll;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, never intercepting lets child views still receive their touches.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }
        // Returning true consumes the touch, so the pager neither pages nor hands it up to its
        // parent.
        return true;
    }
}
