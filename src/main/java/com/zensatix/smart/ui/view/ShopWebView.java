package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;


/**
 * 商城Web View
 *
 */
public class ShopWebView extends WebView {

    public RefreshStateListener refreshStateListener;

    public ShopWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // Pull-to-refresh is allowed only while a vertical overscroll is clamped, that is, while
        // the page sits at a top or bottom edge.
        if (refreshStateListener != null) {
            refreshStateListener.refreshPullState(clampedY);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Each new touch turns refresh off again, so it stays off until the next clamped
        // overscroll.
        if (refreshStateListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            refreshStateListener.refreshPullState(false);
        }

        return super.onTouchEvent(event);
    }

    public void setRefreshStateListener(RefreshStateListener refreshStateListener) {
        this.refreshStateListener = refreshStateListener;
    }

    /** The page's refresh state for the host's pull-to-refresh layout. */
    public interface RefreshStateListener {
        /** A reload started (true) or ended (false). */
        void refreshing(boolean state);

        /** Whether a pull may start a reload now (the page is at an edge). */
        void refreshPullState(boolean canPull);

        void currentLoadingProgress(int loadingProgress);
    }
}
