/*
 * Adds an optional load-more callback to SwipeRefreshLayout's refresh listener, so an implementer
 * that does no paging overrides only onRefresh.
 */
package app.refresh.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Told when the list is pulled to refresh and when it wants its next page. A refresh-only list
 * keeps the empty onLoadMore.
 */
public interface OnRefreshLoadMoreListener extends SwipeRefreshLayout.OnRefreshListener {

    default void onLoadMore() {
    }
}
