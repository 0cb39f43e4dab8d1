/*
 * Keeps the image preview's page counter and its selection state in step with the page the pager
 * shows.
 */
package com.zensatix.smart.ui.activity;

import androidx.viewpager.widget.ViewPager;

public final class ImagePagerListener implements ViewPager.OnPageChangeListener {
    public final ImagePreviewActivity activity;

    public ImagePagerListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Shows the position counted from one over the total, so page 0 of 5 images reads "1/5".
        this.activity.indicator.setText(position + 1 + "/" + this.activity.images.size());
        // The position from the pager is used directly as an index into images.
        this.activity.refreshSelection(this.activity.images.get(position));
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
