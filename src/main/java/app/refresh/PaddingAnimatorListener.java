/*
 * Drives the top padding of a BGARefreshLayout header from a running integer animation.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

import com.zensatix.refreshlayout.BGARefreshLayout;

public final class PaddingAnimatorListener implements AnimatorUpdateListener {
    public final BGARefreshLayout refreshLayout;

    public PaddingAnimatorListener(BGARefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BGARefreshLayout refreshLayout = this.refreshLayout;
        ValueAnimator animator = animation;
        // The animator must produce Integer values, as from ValueAnimator.ofInt; a value of 40
        // sets 40 px of top padding on the header.
        int value = (Integer)animator.getAnimatedValue();
        refreshLayout.headerView.setPadding(0, value, 0, 0);
    }
}
