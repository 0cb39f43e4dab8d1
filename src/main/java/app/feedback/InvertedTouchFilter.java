/*
 * canRefresh answers with the parent's load-more check and canLoadMore with the parent's refresh
 * check, so each boundary test runs against the opposite edge of the view.
 */
package app.feedback;

import android.view.View;

import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;

/**
 * Swaps the two checks of the parent class (for a list drawn upside down, its top is its end).
 */
public final class InvertedTouchFilter extends BaseSmartRefreshLayout.BoundaryDecider {

    @Override
    public final boolean canRefresh(View view) {
        return super.canLoadMore(view);
    }

    @Override
    public final boolean canLoadMore(View view) {
        return super.canRefresh(view);
    }
}
