/*
 * Wraps a list scroll listener so a BGARefreshLayout can start loading more when scrolling stops
 * or flings, while still passing every event to an optional delegate.
 */
package app.refresh;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.zensatix.refreshlayout.BGARefreshLayout;

public final class AbsListScrollListener implements OnScrollListener {
    public final BGARefreshLayout refreshLayout;
    public final OnScrollListener delegate;

    public AbsListScrollListener(BGARefreshLayout refreshLayout, OnScrollListener delegate) {
        this.refreshLayout = refreshLayout;
        this.delegate = delegate;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        OnScrollListener delegate = this.delegate;
        // A null delegate is allowed; events then go no further than this listener.
        if (delegate != null) {
            delegate.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        BGARefreshLayout refreshLayout = this.refreshLayout;
        // States 0 and 2 are idle and fling in AbsListView.OnScrollListener. The check reads the
        // layout's own absListView rather than the argument, and it runs before the delegate is
        // told.
        if ((scrollState == 0 || scrollState == 2) && refreshLayout.shouldLoadMoreOnAbsListView(refreshLayout.absListView)) {
            refreshLayout.beginLoadingMore();
        }

        OnScrollListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onScrollStateChanged(absListView, scrollState);
        }

    }
}
