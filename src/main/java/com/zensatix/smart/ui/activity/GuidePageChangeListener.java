/*
 * Keeps the guide screen's controls in step with its ViewPager. While pages scroll, the skip
 * button reads "enter main page" when the last page is the current scroll position and "jump over"
 * otherwise. When a page is selected, the matching indicator dot is highlighted.
 */
package com.zensatix.smart.ui.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.zensatix.smart.R;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        GuideActivity guideActivity = this.activity;
        // When the guide was opened from settings, the button label is never changed here.
        if (guideActivity.fromSetting) {
            return;
        }
        // With no adapter the count is 0, so i can never equal -1 and the label stays on
        // jump_over.
        int c = guideActivity.mainViewPager.getAdapter() != null ? guideActivity.mainViewPager.getAdapter().getCount() : 0;
        // i is the leftmost visible page; with 4 pages the label switches once position 3 is
        // reached and reverts while scrolling back to 2.
        if (i == c - 1) {
            guideActivity.skipButton.setText(R.string.enter_main_page);
        } else {
            guideActivity.skipButton.setText(R.string.jump_over);
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        GuideActivity guideActivity = this.activity;
        int childCount = guideActivity.inLinearLayout.getChildCount();
        // Every child of inLinearLayout must be an AppCompatImageView, one per page in page order,
        // since child index i2 is compared directly with page index i.
        for (int i2 = 0; i2 < childCount; i2++) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) guideActivity.inLinearLayout.getChildAt(i2);
            if (i2 == i) {
                appCompatImageView.setImageResource(R.drawable.guide_select_dot_shape);
            } else {
                appCompatImageView.setImageResource(R.drawable.guide_gray_dot);
            }
        }
    }
}
