/*
 * setViewPager makes this view the pager's page listener and builds the tabs. onPageScrolled then
 * tracks the position and offset, scrolls the strip to keep the tab centred and redraws, while
 * onPageSelected restyles the titles. currentTab and pageOffset are shared with onDraw, which
 * slides the indicator from one tab toward the next. notifyDataSetChanged and setCurrentTab both
 * dereference viewPager, so setViewPager must be called first.
 */
package com.zensatix.smart.ui.view.custom_tab_layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zensatix.smart.ui.activity.MultiActionClickListener;

/**
 * Scrollable row of tab titles bound to a ViewPager: one tab per page title, the current page's
 * title bold and dark with an indicator line under it. Tapping a tab turns the pager to it; the
 * tab click is handled by MultiActionClickListener, which reads tabStrip and viewPager.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Action of MultiActionClickListener that turns the pager to the tapped tab. */
    private static final int TAB_CLICK = 7;

    /**
     * Holds one TextView per page, in page order; updateTabSelection casts every child to
     * TextView, so nothing else may be added.
     */
    public final LinearLayout tabStrip;
    public ViewPager viewPager;
    /**
     * Written both by setCurrentTab and by every onPageScrolled, so during a swipe it follows the
     * page at the left edge.
     */
    private int currentTab;
    /**
     * Fraction from 0 up to 1 of the way from currentTab to the next page, as reported by the
     * pager.
     */
    private float pageOffset;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor = Color.parseColor("#333333");
    private final int unselectedColor = Color.parseColor("#999999");

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the strip fill at least the view's width when the tabs are narrower than it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default; the indicator is drawn there, so drawing must be
        // turned on.
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#3D7BF7"));
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so it no longer drives this view.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // Removing before adding stops the same pager from holding this listener twice when it is
        // set again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's page titles. */
    public void notifyDataSetChanged() {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the strip is left empty and onDraw finds no tab to mark.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = dp(12);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title still gets a tab, which keeps tab indices matching page indices.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            // Every tab gets a fresh listener with action 7 and this layout rather than an index.
            tab.setOnClickListener(new MultiActionClickListener(TAB_CLICK, this));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Picks up the pager's page so the right title is styled right after a rebuild.
        currentTab = viewPager.getCurrentItem();
        updateTabSelection(currentTab);
    }

    public void setCurrentTab(int index) {
        currentTab = index;
        // The page callbacks that follow this call update currentTab and the styling again as the
        // pager moves.
        viewPager.setCurrentItem(index);
        updateTabSelection(index);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void updateTabSelection(int position) {
        // A position outside the tabs leaves every title unselected.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? selectedColor : unselectedColor);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // Redraws so onDraw places the indicator under the new current tab.
        invalidate();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12 dp at density 2.75 is 33 + 0.5, truncated to 33; 1.5 dp
        // at density 3 becomes 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab: left 400, width 100, view 360 and offset 0.5 give 400 + 50 - 130 = 320.
        // Negatives are clamped to 0 here, and HorizontalScrollView's scrollTo clamps the far end.
        int target = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so swiping from page 2 to 3 keeps it at 2 while
        // the offset rises toward 1.
        currentTab = position;
        pageOffset = positionOffset;
        scrollToTab(position, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the title styling changes here; the indicator already moves continuously through
        // onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabStrip.getChildAt(currentTab);
        // Also covers an index past the last tab, for example before any tabs exist.
        if (tab == null || isInEditMode()) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabStrip.getChildAt(currentTab + 1);
        // Interpolates toward the next tab: left 100, next left 200 and offset 0.25 give 125.
        if (next != null && pageOffset > 0) {
            left += pageOffset * (next.getLeft() - left);
            right += pageOffset * (next.getRight() - right);
        }
        // A fixed 16 dp wide bar, 3 dp tall with 1.5 dp corners, centred under the interpolated
        // tab and ending 2 dp above the bottom.
        float indicatorWidth = dp(16);
        float center = (left + right) / 2F;
        float bottom = getHeight() - dp(2);
        canvas.drawRoundRect(center - indicatorWidth / 2F, bottom - dp(3), center + indicatorWidth / 2F, bottom,
                dp(1.5F), dp(1.5F), indicatorPaint);
    }
}
