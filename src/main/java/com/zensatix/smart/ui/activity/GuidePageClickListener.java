/*
 * Moves the guide ViewPager to the fixed page position given at construction whenever the bound
 * view is clicked.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

public final class GuidePageClickListener implements View.OnClickListener {
    public final GuideActivity activity;
    public final int position;

    public GuidePageClickListener(GuideActivity guideActivity, int i) {
        this.activity = guideActivity;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.mainViewPager.setCurrentItem(this.position);
    }
}
