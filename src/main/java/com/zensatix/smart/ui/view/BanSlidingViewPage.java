/*
 * ViewPager whose swiping can be switched off through setScrollble.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BanSlidingViewPage extends ViewPager {
    public boolean scrollEnabled = true;
    public BanSlidingViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean isScroll){
        scrollEnabled=isScroll;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, the pager never intercepts, so its children still get their touches.
        if (!scrollEnabled)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Consuming the event keeps the pager from moving and stops the event reaching views
        // behind it.
        if (!scrollEnabled)
            return true;
        else
            return super.onTouchEvent(event);
    }
}
